package impact

import com.talvario.mobilesdk.crash.internal.network.impact.ImpactApiModel
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A sequence of impacts the engine detected, [offsetSeconds] before it was handed over at
 * [createdAtMillis], during the trip [tripId] (null outside a trip). Not worth sending once
 * [EXPIRY_MILLIS] have passed since then.
 */
data class ImpactSequence(
    val id: UUID,
    val createdAtMillis: Long,
    val offsetSeconds: Long,
    val magnitude: Double,
    val latitude: Double?,
    val longitude: Double?,
    val tripId: String? = null,
) {
    fun isExpired(nowMillis: Long): Boolean = nowMillis - createdAtMillis > EXPIRY_MILLIS

    fun toApiModel(): ImpactApiModel =
        ImpactApiModel(TimeUnit.MILLISECONDS.toSeconds(createdAtMillis) - offsetSeconds, magnitude, latitude, longitude, tripId)

    companion object {
        val EXPIRY_MILLIS: Long = TimeUnit.MINUTES.toMillis(10)
    }
}
