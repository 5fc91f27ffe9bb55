/*
 * A static helper that stops a WebView from reacting to long presses.
 */
package com.ci2.horioncrossfitiruka.utility;

import android.view.View;
import android.webkit.WebView;

public class WebiewUtils {

    private WebiewUtils() {
    }

    /**
     * A long press no longer starts a text selection.
     */
    public static void disableSelectionOnWv(WebView webView) {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own handling never
                // runs.
                return true;
            }
        });
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }
}
