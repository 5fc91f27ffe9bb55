/*
 * Calls the two push services directly under Robolectric, without Firebase delivering anything.
 * receive builds a new messaging service and hands it a RemoteMessage made from a plain map, since
 * the stub message carries only a data payload; posted reads back every notification held by the
 * shadow NotificationManager. The tests check that a token refresh registers the device with the
 * stub backend and replaces the stored id, that each message becomes its own notification opening
 * MainActivity with the message's action and url, and that nothing is posted for an empty payload
 * or while notifications are turned off.
 */
package com.ci2.horioncrossfitiruka.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ci2.horioncrossfitiruka.AppTest;
import com.ci2.horioncrossfitiruka.activity.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushServicesTest extends AppTest {

    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static void receive(Map<String, String> data) {
        // Each call creates a new service instance, so nothing kept on one service object carries
        // over from one message to the next.
        Robolectric.buildService(HorionFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void aRefreshedTokenRegistersTheDeviceAndReplacesTheStoredOne() throws Exception {
        // A different stored token and a device key of its own make sure that both the backend
        // record and the stored id can only come from this refresh.
        Prefs.putString(GcmHelper.PROPERTY_REG_ID, "older-token");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        Robolectric.buildService(HorionFirebaseInstanceIdService.class).create().get().onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        // The test waits for the backend's record for device-2 to appear instead of checking it at
        // once.
        waitFor(() -> backend.device("device-2") != null);
        assertEquals(token, backend.device("device-2").get("gcm"));
        assertEquals(token, GcmHelper.getRegistrationId());
    }

    @Test
    public void eachMessageBecomesANotificationThatOpensTheMainScreen() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Clase cancelada");
        data.put("message", "Hoy no hay clase de las 19:00");
        data.put("action", "abrir");
        data.put("url", "http://gestion.example/aviso.php");
        receive(data);
        receive(data);

        // Two identical messages must give two separate notifications, not one replacing the
        // other.
        assertEquals(2, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Clase cancelada", shadowOf(notification).getContentTitle().toString());
        assertEquals("Hoy no hay clase de las 19:00", shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent; action
        // and url are copied from the message data, and is_from_notification marks where the start
        // came from.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("abrir", opens.getStringExtra("action"));
        assertEquals("http://gestion.example/aviso.php", opens.getStringExtra("url"));
        assertTrue(opens.getBooleanExtra("is_from_notification", false));
        // A tap reuses the main screen on top instead of starting another task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, opens.getFlags());
    }

    @Test
    public void nothingIsPostedWithNotificationsOffOrWithoutData() {
        // The empty payload is sent while notifications are still on, so it shows on its own that
        // a message without data posts nothing; notifications are switched off only before the
        // titled message.
        receive(Collections.<String, String>emptyMap());
        GcmHelper.setVerNotificaciones(false);
        receive(Collections.singletonMap("title", "Aviso"));
        assertEquals(0, posted().size());
    }
}
