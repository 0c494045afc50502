/*
 * Sends the driver's crash answers and EMS requests through CrashAssistSender, then refetches the
 * accident list so the stored states follow the server.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager

class CrashTriageManagerImpl(
    private val gpsSession: GpsSession,
    private val sender: CrashAssistSender,
    private val crashRepository: CrashRepository,
) : CrashTriageManager {
    /**
     * isCrash true becomes CONFIRMED and false becomes DISCONFIRMED. The refresh runs only after
     * the verification POST returns, so an HTTP failure skips it.
     */
    override suspend fun confirmCrash(crashId: String, isCrash: Boolean) {
        val event = CrashEvent(crashId, 0L, if (isCrash) CrashConfirmation.CONFIRMED else CrashConfirmation.DISCONFIRMED)
        sender.sendVerification(crashId, CrashConfirmationMappingKt.toConfirmationState(event))
        crashRepository.refresh()
    }

    /**
     * Time is sent in whole seconds, so 12,345 ms becomes 12. A failed request throws before
     * fetchAccidents runs.
     */
    override suspend fun requestEms(crashId: String) {
        sender.requestEms(crashId, System.currentTimeMillis() / 1000)
        gpsSession.fetchAccidents()
    }
}
