/*
 * Keeps one unique periodic WorkManager job that runs DailyRefreshWorker once a day while a device
 * identity is present. observeIdentity collects the identity flow. Each new non-null value
 * re-enqueues the job with a fresh random start delay, and a null value cancels it. Scheduling and
 * cancelling use the same unique work name, so both act on the same job.
 */
package com.talvario.mobilesdk.crash.internal

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.talvario.mobilesdk.crash.internal.settings.dailyrefresh.DailyRefreshWorker
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import java.security.SecureRandom
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A daily refresh scheduler implemented via [WorkManager].
 */
class DailyRefreshScheduler(
    private val idProvider: IdProvider,
    private val workManager: WorkManager,
    private val secureRandom: SecureRandom,
) : RefreshScheduler {

    companion object {
        /**
         * Upper bound of the random start delay: 86,400 seconds, so nextInt yields a jitter from 0
         * to 86,399 seconds.
         */
        private val maxJitter: Duration = Duration.ofDays(1)
        private val repeatInterval: Duration = Duration.ofDays(1)
        private val backoffDelay: Duration = Duration.ofMinutes(1)
    }

    /**
     * Does not return while the identity flow keeps emitting; distinctUntilChanged means an
     * identity equal to the previous one neither cancels nor reschedules the job.
     */
    override suspend fun observeIdentity() {
        idProvider
            .identityFlow
            .distinctUntilChanged()
            .collect { deviceIdentity ->
                when (deviceIdentity) {
                    null -> cancelRefresh()
                    else -> scheduleRefresh()
                }
            }
    }

    private fun cancelRefresh() {
        workManager.cancelUniqueWork("CrashSettingsDailyRefresh")
    }

    private fun computeJitter(): Duration {
        return Duration.ofSeconds(
            secureRandom.nextInt(maxJitter.seconds.toInt()).toLong()
        )
    }

    private fun scheduleRefresh() {
        val initialDelay = computeJitter()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val periodicRefreshRequest = PeriodicWorkRequest.Builder(
            DailyRefreshWorker::class.java,
            repeatInterval.seconds,
            TimeUnit.SECONDS
        )
            .setConstraints(constraints)
            .setInitialDelay(initialDelay.seconds, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffDelay.seconds, TimeUnit.SECONDS)
            .build()

        // REPLACE swaps out any job already under this name, so each new identity restarts the
        // schedule with a newly drawn jitter.
        workManager
            .enqueueUniquePeriodicWork(
                "CrashSettingsDailyRefresh",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicRefreshRequest
            )
    }
}
