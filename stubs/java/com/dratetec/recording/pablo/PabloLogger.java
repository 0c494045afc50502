package com.dratetec.recording.pablo;

/**
 * Stand-in for Pablo's log callback of the native recording library (libpablo.so), which no
 * registry serves. The app's logger overrides nothing, so the one callback has a no-op default.
 */
public interface PabloLogger {
    default void log(int level, String message) {
    }
}
