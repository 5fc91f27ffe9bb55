package com.ci2.horioncrossfitiruka.activity;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.ci2.horioncrossfitiruka.push.GcmHelper;

import java.util.Locale;

/**
 * Base of every screen: shows it in the language stored with GcmHelper.setLocale, so recreate()
 * after a change of language shows the new one.
 */
public class MaslAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(new Locale(GcmHelper.getLocale()));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        // The title was read in the device's language before this ran.
        try {
            setTitle(getPackageManager().getActivityInfo(getComponentName(), 0).labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("MASL", "Sin título: " + e.getMessage());
        }
    }
}
