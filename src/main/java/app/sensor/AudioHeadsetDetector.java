/*
 * Answers isActive by asking the AudioManager for its device list on every call and reporting true
 * when any listed device has type code 4 or 3; nothing is cached between calls.
 */
package app.sensor;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class AudioHeadsetDetector implements StateCheck {

    public final AudioManager audioManager;

    public AudioHeadsetDetector(AudioManager audioManager) {
        checks.Checks.requireParameter(audioManager, "audioManager");
        this.audioManager = audioManager;
    }

    @Override
    public final boolean isActive() {
        boolean hasHeadset = false;

        // A null array or null entries count as no match, so a missing or empty list yields false;
        // the loop stops at the first match.
        AudioDeviceInfo[] devices = audioManager.getDevices(3);
        if (devices != null) {
            for (AudioDeviceInfo info : devices) {
                if ((info != null && info.getType() == 4) || (info != null && info.getType() == 3)) {
                    hasHeadset = true;
                    break;
                }
            }
        }

        return hasHeadset;
    }
}
