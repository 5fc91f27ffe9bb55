/*
 * Holds the app-wide state for the process: the Entorno received from the server, whether the user
 * counts as logged in, and a flag asking for the menu to be rebuilt. onCreate sets up preferences,
 * crash reporting and vector drawable support before any screen runs. setEntorno stores the
 * Entorno and, when it carries a non-empty status, applies its colors and passes the status to
 * GcmHelper as the push token. Later reads go through getEntorno, isLogged, getUrlInicio and
 * getEntornoTema, which walk the Entorno's data chain.
 */
package com.ci2.horioncrossfitiruka.app;

import android.app.Application;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatDelegate;

import com.ci2.horioncrossfitiruka.model.Ent;
import com.ci2.horioncrossfitiruka.model.Entorno;
import com.ci2.horioncrossfitiruka.push.GcmHelper;
import com.crashlytics.android.Crashlytics;
import com.pixplicity.easyprefs.library.Prefs;

import io.fabric.sdk.android.Fabric;

import java.util.Date;

public class HorionApp extends Application {
    private Entorno entorno;
    private Ent entornoTema;
    /**
     * Starts false; set and read through the accessors below, with no other logic attached.
     */
    private boolean reconstruirMenu = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Prefs is built first so any later static Prefs call has a store; it uses the default
        // shared preferences in private mode, named after the package.
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        // Starts Crashlytics crash reporting through Fabric for the whole process.
        Fabric.with(this, new Crashlytics());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Entorno getEntorno() {
        return entorno;
    }

    /**
     * The Entorno must not be null, because its status is read right away; it is stored even when
     * the status is empty.
     */
    public void setEntorno(Entorno entorno) {
        this.entorno = entorno;

        // Checkeamos entorno
        if (entorno.getStatus() != null && !entorno.getStatus().equals("")) {
            // Checks colors
            entorno.checkColor();

            // Actualizamos el token con el status
            GcmHelper.setToken(entorno.getStatus());
        }
    }

    /**
     * True only when every link from Entorno to data to usu to clave is present and clave is
     * non-empty; any missing link counts as logged out.
     */
    public boolean isLogged() {
        return getEntorno() != null &&
                getEntorno().getData() != null &&
                getEntorno().getData().getUsu() != null &&
                getEntorno().getData().getUsu().getClave() != null &&
                !getEntorno().getData().getUsu().getClave().equals("");
    }

    /**
     * Falls back to "about:blank" when the Entorno, its data or its Ent is missing.
     */
    public String getUrlInicio() {
        if (entorno != null && entorno.getData() != null && entorno.getData().getEnt() != null) {
            return entorno.getData().getEnt().getUrlInicio();
        } else {
            return "about:blank";
        }
    }

    /**
     * Whole days from d1 to d2, with the division truncating toward zero: 36 hours is 129,600,000
     * ms, divided by 86,400,000 gives 1. The result is negative when d2 comes before d1.
     */
    public static int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }

    public String getVersionName() {
        return "1.2.0";
    }

    public boolean isReconstruirMenu() {
        return reconstruirMenu;
    }

    public void setReconstruirMenu(boolean reconstruirMenu) {
        this.reconstruirMenu = reconstruirMenu;
    }

    /**
     * Reads from the Entorno chain without null checks, so the Entorno and its data must already
     * be set.
     */
    public Ent getEntornoTema() {
        return getEntorno().getData().getEnt();
    }
}
