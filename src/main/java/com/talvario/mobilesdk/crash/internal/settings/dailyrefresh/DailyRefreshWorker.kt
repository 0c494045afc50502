package com.talvario.mobilesdk.crash.internal.settings.dailyrefresh

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager

/**
 * The daily work "CrashSettingsDailyRefresh": refreshes the crash settings of the component that
 * the SDK registered in [crashSettingsManager]; retried later when none is registered yet or the
 * refresh fails.
 */
class DailyRefreshWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val manager = crashSettingsManager ?: return Result.retry()
        return try {
            manager.refresh()
            Result.success()
        } catch (t: Throwable) {
            Result.retry()
        }
    }

    companion object {
        @Volatile
        @JvmStatic
        var crashSettingsManager: CrashSettingsManager? = null
    }
}
