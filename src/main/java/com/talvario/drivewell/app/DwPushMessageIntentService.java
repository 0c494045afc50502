/*
 * Turns each incoming push message into a local notification and only logs a token refresh.
 */
package com.talvario.drivewell.app;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvario.sdk.CLog;
import com.talvario.sdk.NotificationHelper;

import java.util.Map;

/**
 * Receives the app's push messages (Firebase messaging) and shows each through the brand's
 * notification helper: the message's notification title and body, or its "title" and "body"
 * data.
 */
public class DwPushMessageIntentService extends FirebaseMessagingService {
    static final String TAG = "DwPushMessage";

    /**
     * Public and overridable, so a subclass can supply a different helper. A new helper is made
     * for each message.
     */
    public NotificationHelper getNotificationHelper(Context context) {
        return new NotificationHelper(context);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = null;
        String body = null;
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
        }
        // The data fields fill only what the notification payload left null. When both are
        // present, the notification's title and body win.
        Map<String, String> data = remoteMessage.getData();
        if (title == null) title = data.get("title");
        if (body == null) body = data.get("body");
        CLog.v(TAG, "message from " + remoteMessage.getFrom() + " title=" + title);
        // A message with neither a title nor a body, for example a data-only message without those
        // keys, shows nothing.
        if (title == null && body == null) {
            return;
        }
        getNotificationHelper(this).showNotification(title, body);
    }

    /**
     * The new token is only logged, and the token text itself never reaches the log.
     */
    @Override
    public void onNewToken(String token) {
        CLog.v(TAG, "new token");
    }
}
