/*
 * Holds one process-wide RecordingConfiguration and hands out its coroutine scope; setInjector
 * must run before getScope, or getScope throws an uninitialized-property exception.
 */
package com.talvario.mobilesdk.util.internal;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ComponentLocator {
    private static RecordingConfiguration component;
    public static final ComponentLocator instance = new ComponentLocator();

    private ComponentLocator() {
    }

    public static final CoroutineScope getScope() {
        RecordingConfiguration recordingConfiguration = component;
        if (recordingConfiguration != null) {
            return recordingConfiguration.getScope();
        }
        // Reached only when setInjector has not been called; the Kotlin helper always throws, so
        // the following throw null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    public static void initialize() {
    }

    public final void setInjector(RecordingConfiguration recordingConfiguration) {
        Intrinsics.checkNotNullParameter(recordingConfiguration, "injector");
        component = recordingConfiguration;
    }
}
