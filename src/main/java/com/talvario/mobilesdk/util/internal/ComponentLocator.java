package com.talvario.mobilesdk.util.internal;

import Z2.X_2;

import kotlinx.coroutines.A_2;

public final class ComponentLocator {
    /**
     * This stays null until setInjector runs.
     */
    private static RecordingConfiguration component;
    public static final ComponentLocator instance = new ComponentLocator();

    private ComponentLocator() {
    }

    public static final A_2 getScope() {
        RecordingConfiguration recordingConfiguration = component;
        if (recordingConfiguration != null) {
            return recordingConfiguration.getScope();
        }
        // Calling getScope before setInjector never returns normally. The throw null below raises
        // NullPointerException if M returns.
        X_2.M("component");
        throw null;
    }

    public static void initialize() {
    }

    public final void setInjector(RecordingConfiguration recordingConfiguration) {
        X_2.r(recordingConfiguration, "injector");
        // A later call replaces the earlier component.
        component = recordingConfiguration;
    }
}
