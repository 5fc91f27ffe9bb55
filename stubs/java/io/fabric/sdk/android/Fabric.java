/*
 * Stand-in for the Fabric crash-reporting host (not served here): it only lets the app start.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
