/*
 * Posts auto-cancelling notifications on the single "sdk_messages" channel, creating that channel
 * before each post. Subclasses may override the channel name and small icon. Ids come from one
 * static counter shared by all instances, so successive posts in a process get increasing ids.
 */
package com.talvario.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Shows the SDK's and the app's notifications on one channel.
 */
public class NotificationHelper {
    static final String TAG = "NotificationHelper";
    public static final String CHANNEL_ID = "sdk_messages";

    protected final Context context;
    private static int nextId = 1;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    protected String getChannelName() {
        return "Messages";
    }

    protected int getSmallIcon() {
        return android.R.drawable.stat_notify_chat;
    }

    /**
     * Posts a notification with the title and text; returns its id.
     */
    public int showNotification(String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android does not duplicate a channel whose id already exists; it only updates the
        // channel's name, so repeating this call on every post is harmless.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getChannelName(), NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build();
        // The first post in a process gets id 1, the next gets 2, and so on.
        int id = nextId++;
        manager.notify(id, notification);
        CLog.v(TAG, "shown " + id + " " + title);
        return id;
    }
}
