package com.dratetec.mobilesdk.sensorengine.internal.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.sensor.LogBroadcaster
import app.sensor.ServiceIdProvider

/**
 * The service that keeps the process recording in the foreground. It puts itself in the
 * foreground with the types the manifest declares and the permissions allow, and reports to the
 * engine's service starter: started, not allowed to start (Android 12+), or destroyed.
 */
class RecordingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val starter = RecordingServiceStarterReceiver.lastServiceStarter
        try {
            val notification = buildNotification()
            val types = serviceIdProvider?.getServiceId(this) ?: 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && types != 0) {
                startForeground(NOTIFICATION_ID, notification, types)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
            LogBroadcaster.logDebug(RecordingService::class.java.simpleName, "Started foreground", mapOf("types" to types.toString()))
            starter?.reset()
        } catch (e: Exception) {
            // Android 12+ refuses a foreground start from the background
            // (ForegroundServiceStartNotAllowedException); the starter stops this service and
            // retries.
            LogBroadcaster.logError(RecordingService::class.java.simpleName, "Start foreground failed", emptyMap(), e)
            starter?.resume()
        }
        return START_STICKY
    }

    override fun onDestroy() {
        RecordingServiceStarterReceiver.lastServiceStarter?.pause()
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, applicationInfo.loadLabel(packageManager), NotificationManager.IMPORTANCE_LOW))
        }
        return Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_menu_mylocation)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setOngoing(true)
            .build()
    }

    companion object {
        const val NOTIFICATION_ID = 4402
        private const val CHANNEL_ID = "sensor_engine_recording"

        /** Gives the foreground service types; set by the engine that creates its resolver. */
        @JvmStatic
        @Volatile
        var serviceIdProvider: ServiceIdProvider? = null
    }
}
