/*
 * Shows a system notification for each incoming Firebase data message while the user's
 * notification preference is on. onMessageReceived reads the title, message, action and url fields
 * and passes them to mostrarNotification. That method builds the notification and a tap intent
 * that opens MainActivity, carrying the action, the url and a from-notification flag as extras.
 */
package com.ci2.horioncrossfitiruka.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.activity.MainActivity;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class HorionFirebaseMessagingService extends FirebaseMessagingService{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Drops messages with an empty data map, and every message while
        // GcmHelper.getVerNotificaciones is false; keys missing from the map arrive as null.
        if(!remoteMessage.getData().isEmpty() && GcmHelper.getVerNotificaciones()) {
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            String action = remoteMessage.getData().get("action");
            String url = remoteMessage.getData().get("url");
            mostrarNotification(title, message, action, url);
        }
    }

    /**
     * Counters shared by all notifications in this process. index gives each PendingIntent its own
     * request code, and NOTIF_ALERTA_ID gives each notification its own id, so new notifications
     * add to earlier ones instead of replacing them. Both counters start over when the process
     * restarts.
     */
    private static int index = 0;
    private static int NOTIF_ALERTA_ID = 1;

    private void mostrarNotification(final String title, final String text, final String action, final String url) {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The second setDefaults call replaces the first, so only the vibrate default stays; the
        // sound comes from setSound.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(true);
        // setColor tints the notification only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getResources().getColor(R.color.colorSecondaryDark));
        }
        Intent contentActivity = new Intent(getApplicationContext(), MainActivity.class);
        contentActivity.putExtra("action",action);
        contentActivity.putExtra("url",url);
        contentActivity.putExtra("is_from_notification",true);
        // NEW_TASK lets a service start an activity; CLEAR_TOP together with SINGLE_TOP reuses a
        // running MainActivity instead of stacking a new one.
        contentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A new request code for each notification, together with FLAG_UPDATE_CURRENT, keeps one
        // notification's extras from being overwritten by the next.
        PendingIntent pendingIntent = PendingIntent.getActivity(HorionFirebaseMessagingService.this,
                index++, contentActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        mNotificationManager.notify(NOTIF_ALERTA_ID++, notificationBuilder.build());
    }



    public HorionApp getApp() {
        return (HorionApp) getApplication();
    }
}
