/*
 * Sends a refreshed Firebase push id to the app's server when Firebase reports a new token,
 * outside the splash flow. onTokenRefresh passes the new id to registroServidor. It stores the id,
 * builds the device description with getDeviceData and requests the identify URL through Ion. The
 * callback keeps the id on code "0" and clears it otherwise. Storage and the user token go through
 * GcmHelper's static preference helpers, so a cleared id makes GcmHelper.registerGcm register
 * again at the next splash screen.
 */
package com.ci2.horioncrossfitiruka.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.comunications.ComunicationUtils;
import com.ci2.horioncrossfitiruka.model.Device;
import com.ci2.horioncrossfitiruka.model.GenericResponse;
import com.ci2.horioncrossfitiruka.model.UserData;
import com.ci2.horioncrossfitiruka.utility.Jsons;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.Locale;

public class HorionFirebaseInstanceIdService extends FirebaseInstanceIdService{

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // The new id is read from FirebaseInstanceId here, since onTokenRefresh receives no
        // argument.
        registroServidor(FirebaseInstanceId.getInstance().getToken());
    }

    private static int index = 0;
    private static int NOTIF_ALERTA_ID = 1;

    private void registroServidor(final String regId) {
        Device deviceData = getDeviceData(getApp(), regId);
        // The refreshed id is saved before the server replies; a failure clears it below.
        GcmHelper.setRegistrationId(getApp(), regId);
        // Unlike in GcmHelper, the user token is read from preferences at call time, and the
        // language comes from the device locale rather than the locale preference.
        String ident = ComunicationUtils.getIdentificarUrl(deviceData.getAndroidId(), GcmHelper.getToken(), deviceData.getUserData().getLanguage(), deviceData.getUserData().getSystemVersion(), regId);
        // Uses the application context because no activity is involved, and nothing navigates
        // after the reply.
        Ion.with(getApp()).load(ident).addHeader("Content-Type", "application/json;charset=UTF-8").addHeader("Accept-Charset", "charset=UTF-8").addHeader("Accept", "application/json;charset=UTF-8").asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String s) {
                if (e == null && s != null) {
                    try {
                        GenericResponse genericResponse = Jsons.genericResponseFromJson(s);
                        // Only code "0" keeps the id; storing it again changes nothing, since it
                        // was already saved before the request.
                        if(genericResponse.getCode()!=null && genericResponse.getCode().equals("0")) {
                            GcmHelper.setRegistrationId(getApp(), regId);
                        }else{
                            GcmHelper.setRegistrationId(getApp(), "");
                            Log.i("MASL_GCM", "error suscribing: " );
                        }
                    } catch (Exception errorException) {
                        GcmHelper.setRegistrationId(getApp(), "");
                        Log.i("MASL_GCM", "error suscribing: " + ((errorException != null) ? errorException.getMessage() : ""));
                    }
                } else {
                    // Reached on a network error or when the body is null.
                    GcmHelper.setRegistrationId(getApp(), "");
                    Log.i("MASL_GCM", "error suscribing: " + ((e != null) ? e.getMessage() : "") + s);
                }
            }
        });
    }

    /**
     * Builds the same description as GcmHelper.getDeviceData but accepts any Context and takes the
     * language from Locale.getDefault(), for example "en".
     */
    public static Device getDeviceData(Context context, String regId) {
        String versionCode = "1.0";
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GCM: device data", "Error registro en GCM:" + e.getMessage());
        }

        String systemVersion = "Android: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";

        String marca = Build.MANUFACTURER;
        String model = Build.MODEL;
        UserData userData = new UserData().setSystemVersion(systemVersion).setAppVersion(versionCode).setModel(marca + " " + model).setLanguage(Locale.getDefault().getLanguage()).setCountry(Locale.getDefault().getDisplayCountry());
        return new Device().setToken(regId).setPlatform(GcmHelper.GCM).setIdApp(2).setAndroidId(GcmHelper.getAndroidId(context)).setUserData(userData);
    }


    public HorionApp getApp() {
        return (HorionApp) getApplication();
    }
}
