/*
 * Immutable snapshot of five boolean audio flags plus an output volume and an audio mode, stored
 * as given with no range checks. Equality and hashing cover all seven fields, so two snapshots are
 * equal only if every value matches.
 */
package app.sensor;

import hashing.HashCodes;
import text.StringBuilders;

public final class OsAudioState {
    public final boolean headphonesConnected;
    public final boolean speakerphoneOn;
    public final boolean bluetoothA2dpOn;
    public final boolean bluetoothHeadsetConnected;
    public final boolean musicPlaying;
    public final int outputVolume;
    public final int audioMode;

    public OsAudioState(boolean headphonesConnected, boolean speakerphoneOn, boolean bluetoothA2dpOn, boolean bluetoothHeadsetConnected, boolean musicPlaying, int outputVolume, int audioMode) {
        this.headphonesConnected = headphonesConnected;
        this.speakerphoneOn = speakerphoneOn;
        this.bluetoothA2dpOn = bluetoothA2dpOn;
        this.bluetoothHeadsetConnected = bluetoothHeadsetConnected;
        this.musicPlaying = musicPlaying;
        this.outputVolume = outputVolume;
        this.audioMode = audioMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OsAudioState)) {
            return false;
        }
        OsAudioState osAudioState = (OsAudioState) obj;
        // Fields are compared in declaration order, and the first mismatch ends the check.
        return this.headphonesConnected == osAudioState.headphonesConnected && this.speakerphoneOn == osAudioState.speakerphoneOn && this.bluetoothA2dpOn == osAudioState.bluetoothA2dpOn && this.bluetoothHeadsetConnected == osAudioState.bluetoothHeadsetConnected && this.musicPlaying == osAudioState.musicPlaying && this.outputVolume == osAudioState.outputVolume && this.audioMode == osAudioState.audioMode;
    }

    @Override
    public final int hashCode() {
        // The five flags fold as 0 or 1 in a base-31 chain, and the sum is multiplied by 31.
        // HashCodes.addInt then mixes in outputVolume, and the audioMode hash is added last. With
        // all flags true, the chain is 31^4+31^3+31^2+31+1 = 954305, which gives 29583455 before
        // outputVolume is mixed in.
        return Integer.hashCode(this.audioMode) + HashCodes.addInt(this.outputVolume, (((((this.headphonesConnected ? 1 : 0) * 31 + (this.speakerphoneOn ? 1 : 0)) * 31 + (this.bluetoothA2dpOn ? 1 : 0)) * 31 + (this.bluetoothHeadsetConnected ? 1 : 0)) * 31 + (this.musicPlaying ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Lists each field as name=value in declaration order, with audioMode last and the text
        // closed by finishWithInt.
        StringBuilder sb = new StringBuilder("OsAudioState(headphonesConnected=");
        sb.append(this.headphonesConnected);
        sb.append(", speakerphoneOn=");
        sb.append(this.speakerphoneOn);
        sb.append(", bluetoothA2dpOn=");
        sb.append(this.bluetoothA2dpOn);
        sb.append(", bluetoothHeadsetConnected=");
        sb.append(this.bluetoothHeadsetConnected);
        sb.append(", musicPlaying=");
        sb.append(this.musicPlaying);
        sb.append(", outputVolume=");
        sb.append(this.outputVolume);
        sb.append(", audioMode=");
        return StringBuilders.finishWithInt(sb, this.audioMode, ')');
    }
}
