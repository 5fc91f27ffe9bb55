package com.ci2.horioncrossfitiruka.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Launcher: registers the push token with the server, then opens the screen the user is due.
 */
public class SplashActivity extends MaslAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new GcmHelper(this).registerGcm();
    }

    /**
     * The legal notice until it was accepted; then the main screen when logged in, else the list
     * of entornos.
     */
    public void navigateToCorrectWindow() {
        Class<?> next;
        if (!Prefs.contains("first_time_use")) {
            next = DisclaimerActivity.class;
        } else if (((HorionApp) getApplication()).isLogged()) {
            next = MainActivity.class;
        } else {
            next = SeleccionEntornoActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
