package com.dratetec.recording.pablo;

/**
 * Stand-in for Pablo's delegate callback of the native recording library (libpablo.so), which no
 * registry serves. The app's delegate overrides none of its callbacks, so there are none here.
 */
public interface PabloDelegate {
}
