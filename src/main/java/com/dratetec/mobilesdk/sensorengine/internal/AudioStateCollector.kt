package com.dratetec.mobilesdk.sensorengine.internal

import android.bluetooth.BluetoothProfile
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.sensor.AudioStateSource
import app.sensor.OsAudioState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Body of the audio state flow: reads the audio route, volume, playback and mode from the
 * AudioManager every [intervalMillis] for as long as the flow is collected. The Bluetooth headset
 * counts as disconnected without an adapter, or on API 31+ without BLUETOOTH_CONNECT.
 */
internal class AudioStateCollector(
    private val source: AudioStateSource,
    private val intervalMillis: Long,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        while (true) {
            collector.emit(read())
            delay(intervalMillis)
        }
    }

    private fun read(): OsAudioState {
        val audioManager = source.audioManager
        val headphones = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
        }
        val adapter = source.bluetoothAdapter
        // isAtLeastS is true from API 31 on, where reading profile state needs BLUETOOTH_CONNECT.
        val mayReadBluetooth = !source.buildMaster.isAtLeastS ||
            source.permissionChecker.isGranted("android.permission.BLUETOOTH_CONNECT")
        val headset = adapter != null && mayReadBluetooth &&
            adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        @Suppress("DEPRECATION")
        return OsAudioState(
            headphones,
            audioManager.isSpeakerphoneOn,
            audioManager.isBluetoothA2dpOn,
            headset,
            audioManager.isMusicActive,
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
            audioManager.mode,
        )
    }
}
