/*
 * Turns each audio state snapshot into an AudioTuple and emits it downstream at once, picking one
 * output route and one mode from the snapshot and stamping the tuple with the time of mapping, not
 * a time carried by the snapshot.
 */
package app.sensor

import android.media.AudioManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.AudioTuple
import kotlinx.coroutines.flow.FlowCollector

class AudioTupleMapper(
    private val downstream: FlowCollector<AudioTuple>,
    private val audioConverter: AudioStateFilter,
) : FlowCollector<OsAudioState> {
    override suspend fun emit(value: OsAudioState) {
        downstream.emit(
            AudioTuple(
                route = when {
                    // Checks run in priority order and the first true flag wins, so with
                    // headphones and A2DP both set the route is HEADPHONES; a null flag fails its
                    // == true test just as false does.
                    value.headphonesConnected == true -> AudioTuple.AudioRoute.HEADPHONES
                    value.speakerphoneOn == true -> AudioTuple.AudioRoute.SPEAKERPHONE
                    value.bluetoothA2dpOn == true -> AudioTuple.AudioRoute.BLUETOOTHA_2DP
                    value.bluetoothHeadsetConnected == true -> AudioTuple.AudioRoute.BLUETOOTH_HEADSET
                    else -> AudioTuple.AudioRoute.DEFAULT
                },
                outputVolume = value.outputVolume,
                musicActive = value.musicPlaying,
                mode = when (value.audioMode) {
                    // Only these five platform mode constants get their own value; any other mode
                    // code maps to UNKNOWN.
                    AudioManager.MODE_NORMAL -> AudioTuple.AudioMode.NORMAL
                    AudioManager.MODE_RINGTONE -> AudioTuple.AudioMode.RINGTONE
                    AudioManager.MODE_IN_CALL -> AudioTuple.AudioMode.IN_CALL
                    AudioManager.MODE_IN_COMMUNICATION -> AudioTuple.AudioMode.IN_COMMUNICATION
                    AudioManager.MODE_CALL_SCREENING -> AudioTuple.AudioMode.CALL_SCREENING
                    else -> AudioTuple.AudioMode.UNKNOWN
                },
                ts = audioConverter.timeProvider.currentTime(),
            ),
        )
    }
}
