/*
 * Firebase push-message service that logs each received message and each notification-helper
 * request, then defers to the parent service. It hands back this app's AppNotificationHelper from
 * getNotificationHelper.
 */
package com.velrivik.safety360;

import notification.AppNotificationHelper;

import android.content.Context;

import com.talvario.drivewell.app.DwPushMessageIntentService;
import com.talvario.sdk.CLog;
import com.talvario.sdk.NotificationHelper;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Firebase Messaging listener service.
 */
public class PushMessageIntentService extends DwPushMessageIntentService {

    @Override
    public final NotificationHelper getNotificationHelper(Context context) {
        CLog.i("FleetGuardPushNotification", "FleetGuard Push Notification");
        return new AppNotificationHelper(context);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        CLog.i("FleetGuardPushNotification", "Push Message Received");
        // The message itself is processed only by the parent.
        super.onMessageReceived(remoteMessage);
    }
}
