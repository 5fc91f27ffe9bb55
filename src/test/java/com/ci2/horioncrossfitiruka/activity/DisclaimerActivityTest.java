/*
 * Robolectric tests of DisclaimerActivity: accepting the notice, switching to English, and the
 * page shown when loading fails.
 */
package com.ci2.horioncrossfitiruka.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Button;

import com.ci2.horioncrossfitiruka.AppTest;
import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DisclaimerActivityTest extends AppTest {

    @Test
    public void acceptStoresFirstUseAndOpensTheGymList() {
        DisclaimerActivity activity = Robolectric.setupActivity(DisclaimerActivity.class);
        // With no language chosen yet, the screen is expected in Spanish.
        assertEquals("Aviso legal", activity.getTitle().toString());
        assertEquals("Aceptar", ((Button) activity.findViewById(R.id.accept_btn)).getText().toString());

        activity.findViewById(R.id.accept_btn).performClick();

        // SplashActivity checks this key, so the notice is skipped on later launches.
        assertTrue(Prefs.contains("first_time_use"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeleccionEntornoActivity.class.getName(), next.getComponent().getClassName());
        // The list of entornos is opened with a "first_time" extra set to true.
        assertTrue(next.getBooleanExtra("first_time", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingEnglishStoresItAndShowsTheEnglishScreen() {
        ActivityController<DisclaimerActivity> controller = Robolectric.buildActivity(DisclaimerActivity.class).setup();
        controller.get().findViewById(R.id.language_btn).performClick();
        // The language button opens a dialog, and this takes the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test expects "en" afterwards, so item 1 of this list is English.
        dialog.getListView().setItemChecked(1, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button so the choice is stored before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("en", GcmHelper.getLocale());
        // recreate runs MaslAppCompatActivity.onCreate again. It applies the stored locale and
        // reloads the title, so English texts are expected.
        DisclaimerActivity recreated = controller.recreate().get();
        assertEquals("Legal notice", recreated.getTitle().toString());
        assertEquals("Accept", ((Button) recreated.findViewById(R.id.accept_btn)).getText().toString());
        assertEquals("Language", ((Button) recreated.findViewById(R.id.language_btn)).getText().toString());
    }

    @Test
    public void aLoadErrorShowsTheErrorPage() {
        DisclaimerActivity activity = Robolectric.setupActivity(DisclaimerActivity.class);
        WebView webview = activity.findViewById(R.id.modal_webview);
        // Calls the client's error hook directly to act as a failed load. The bundled error.html
        // asset should be loaded in its place.
        shadowOf(webview).getWebViewClient().onReceivedError(webview, -2, "host lookup", "http://gestion.example/app/avisolegal.html");
        assertEquals("file:///android_asset/error.html", shadowOf(webview).getLastLoadedUrl());
    }
}
