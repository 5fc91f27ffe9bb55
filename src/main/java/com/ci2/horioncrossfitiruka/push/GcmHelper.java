/*
 * Registers the device's Firebase push id with the app's server during the splash screen, and
 * keeps the related settings in shared preferences. registerGcm decides whether a registration is
 * needed. If it is, a background task calls registroServidor, which builds the device description
 * and requests the identify URL through Ion. In the callback it keeps or clears the stored id and
 * then tells the splash activity to move on. The static getters and setters read and write the
 * preference keys declared here, and the two Firebase services in this package also use them.
 */
package com.ci2.horioncrossfitiruka.push;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.ci2.horioncrossfitiruka.activity.SplashActivity;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.comunications.ComunicationUtils;
import com.ci2.horioncrossfitiruka.model.Device;
import com.ci2.horioncrossfitiruka.model.GenericResponse;
import com.ci2.horioncrossfitiruka.model.UserData;
import com.ci2.horioncrossfitiruka.utility.AppConstants;
import com.ci2.horioncrossfitiruka.utility.Jsons;
import com.google.firebase.iid.FirebaseInstanceId;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Locale;

public class GcmHelper {

    private SplashActivity activity;
    private Context context;
    private String token;

    public GcmHelper(SplashActivity activity){
        this.activity = activity;
        this.context = activity.getApplicationContext();
        // The user token is read only once, here, so a later setToken does not change what this
        // instance sends to the server.
        this.token = getToken();
    }

    public void registerGcm(){
        String currentToken = FirebaseInstanceId.getInstance().getToken();
        // Registration runs only when Firebase has a non-empty token and no id is stored yet; a
        // stored id, even an old one, goes straight to navigation. The id is stored before the
        // task starts, so the setRegistrationId call in registroServidor finds it unchanged and
        // writes nothing.
        if(currentToken!=null && !currentToken.equals("") &&  (getRegistrationId() == null || getRegistrationId().equals(""))){
            setRegistrationId(activity, currentToken);
            new TareaRegistroGCM().execute("");
        } else {
            activity.navigateToCorrectWindow();
        }
    }

    /**
     * Preference keys; NOTIFICACIONES also decides whether HorionFirebaseMessagingService shows
     * notifications.
     */
    public static final String PROPERTY_APP_VERSION = "appVersion";
    public static final String PROPERTY_EXPIRATION_TIME = "onServerExpirationTimeMs";
    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String NOTIFICACIONES = "ver_notificaciones";
    public static final String LOCALE_STRING = "locale_string";
    public static final String HORION_USER_TOKEN = "horion_user_token";
    public static final String HORION_ENTORNO = "entorno";
    /**
     * One week in milliseconds: 1000 * 3600 * 24 * 7 = 604,800,000, which fits in an int before it
     * is widened to long.
     */
    public static final long EXPIRATION_TIME_MS = 1000 * 3600 * 24 * 7;

    public static final String GCM = "GCM";

    /**
     * Gives an empty string when no id is stored, which registerGcm treats as not registered.
     */
    public static String getRegistrationId() {
        return Prefs.getString(PROPERTY_REG_ID, "");
    }

    /**
     * Runs registroServidor off the main thread. The request itself finishes later in Ion's
     * callback, so the string returned here reflects only exceptions raised while building the
     * request.
     */
    private class TareaRegistroGCM extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                registroServidor(getRegistrationId());
            } catch (Exception ex) {
                Log.w("MASL_GCM", "Error registro en GCM:" + ex.getMessage());
                result = "error";
            }
            return result;
        }

    }

    private void registroServidor(final String regId) {
        Device deviceData = getDeviceData(activity, regId);
        setRegistrationId(context, regId);
        // The URL carries the Android id, the user token read at construction, the locale
        // preference (default "es"), the system version string and the push id.
        String ident = ComunicationUtils.getIdentificarUrl(deviceData.getAndroidId(), token, getLocale(), deviceData.getUserData().getSystemVersion(), regId);
        // Sends the request with JSON, UTF-8 headers and hands the body to the callback as a
        // string, or an exception if the request fails.
        Ion.with(activity).load(ident).addHeader("Content-Type", "application/json;charset=UTF-8").addHeader("Accept-Charset", "charset=UTF-8").addHeader("Accept", "application/json;charset=UTF-8").asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String s) {
                if (e == null && s != null) {
                    try {
                        GenericResponse genericResponse = Jsons.genericResponseFromJson(s);
                        // Only a code of exactly "0" counts as success. A failure clears the id so
                        // the next start retries; either way the splash screen moves on.
                        if(genericResponse.getCode()!=null && genericResponse.getCode().equals("0")) {
                            // Storing the same id again changes nothing, because of the change
                            // check in setRegistrationId.
                            setRegistrationId(context, regId);
                        }else{
                            setRegistrationId(activity, "");
                            Log.i("MASL_GCM", "error suscribing: " );
                        }
                    } catch (Exception errorException) {
                        // A body that cannot be parsed also counts as a failure and clears the id.
                        setRegistrationId(activity, "");
                        Log.i("MASL_GCM", "error suscribing: " + ((errorException != null) ? errorException.getMessage() : ""));
                    }
                } else {
                    // Reached on a network error or when the body is null.
                    setRegistrationId(activity, "");
                    Log.i("MASL_GCM", "error suscribing: " + ((e != null) ? e.getMessage() : "") + s);
                }
                // Runs after every branch above, so the splash screen moves on whether the server
                // accepted the id or not.
                activity.navigateToCorrectWindow();
            }
        });
    }

    /**
     * Builds the description sent to the server. versionName falls back to "1.0" if the package
     * lookup fails, and the system version reads like "Android: 8.1.0 (27)". The language comes
     * from the locale preference, while the copy in HorionFirebaseInstanceIdService uses the
     * device locale.
     */
    public static Device getDeviceData(Activity activity, String regId) {
        String versionCode = "1.0";
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GCM: device data", "Error registro en GCM:" + e.getMessage());
        }

        String systemVersion = "Android: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";

        String marca = Build.MANUFACTURER;
        String model = Build.MODEL;
        UserData userData = new UserData().setSystemVersion(systemVersion).setAppVersion(versionCode).setModel(marca + " " + model).setLanguage(getLocale()).setCountry(Locale.getDefault().getDisplayCountry());
        return new Device().setToken(regId).setPlatform(GCM).setIdApp(2).setAndroidId(getAndroidId(activity)).setUserData(userData);
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through this context's content resolver.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Defaults to true, so notifications show until the user turns them off.
     */
    public static boolean getVerNotificaciones() {
        return Prefs.getBoolean(NOTIFICACIONES, true);
    }

    public static void setVerNotificaciones(boolean verNotificaciones) {
        Prefs.putBoolean(NOTIFICACIONES, verNotificaciones);
    }

    /**
     * Defaults to "es" when no locale has been set.
     */
    public static String getLocale() {
        return Prefs.getString(LOCALE_STRING, "es");
    }

    public static void setLocale(String locale) {
        Prefs.putString(LOCALE_STRING, locale);
    }

    /**
     * Empty string until setToken stores a user token.
     */
    public static String getToken() {
        return Prefs.getString(HORION_USER_TOKEN, "");
    }

    public static void setToken(String token) {
        Prefs.putString(HORION_USER_TOKEN, token);
    }

    public static String getEntorno(){
        // Always returns this app's entorno. The value written by setEntorno is not read here.
        return String.valueOf(AppConstants.ENTORNO_IRUKA);
    }

    public static void setEntorno(final String s){
        Prefs.putString(HORION_ENTORNO,s);
    }



    // REGISTRATION_ID HANDLERS


    public static void setRegistrationId(Context context, String regId) {
        // The id, app version and expiry are written only when the id changes, an empty one
        // included. Storing the same id again leaves all three unchanged.
        if (!regId.equals(getRegistrationId())) {
            // regId must not be null, since equals is called on it first. The expiry is the
            // current time plus one week: at 1,000,000 ms it is stored as 605,800,000.
            int appVersion = getAppVersion(context);
            Prefs.putString(PROPERTY_REG_ID, regId);
            Prefs.putInt(PROPERTY_APP_VERSION, appVersion);
            long expirationTime = System.currentTimeMillis() + EXPIRATION_TIME_MS;
            Prefs.putLong(PROPERTY_EXPIRATION_TIME, expirationTime);
        }
    }

    /**
     * Gives the integer versionCode, or -1 when the package lookup fails; setRegistrationId stores
     * that value under PROPERTY_APP_VERSION.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("MASL_GCM", "Error al obtener versión: " + e);
            return -1;
        }

    }

    /**
     * Casts the splash activity's Application to HorionApp.
     */
    HorionApp getApp() {
        return (HorionApp) this.activity.getApplication();
    }
}
