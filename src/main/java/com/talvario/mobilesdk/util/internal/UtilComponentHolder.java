/*
 * Lazily builds the shared RecordingConfiguration on first request and registers it with
 * ComponentLocator, so ComponentLocator.getScope works once getUtilComponent has run.
 */
package com.talvario.mobilesdk.util.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UtilComponentHolder {
    private static RecordingConfiguration utilComponent;
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final RecordingConfiguration createUtilComponent() {
        // Each direct call builds another component and replaces the one ComponentLocator holds,
        // but leaves utilComponent unchanged.
        RecordingConfiguration create = ComponentFactory.provide().create();
        ComponentLocator.instance.setInjector(create);
        return create;
    }

    public static final synchronized RecordingConfiguration getUtilComponent() {
        // Only the first successful call builds the component. Later calls return the stored one.
        if (!initialized.get()) {
            utilComponent = createUtilComponent();
            // The flag is set only after creation returns, so a throwing creation is retried on
            // the next call; synchronized keeps two threads from building at once.
            initialized.set(true);
        }
        RecordingConfiguration recordingConfiguration = utilComponent;
        if (recordingConfiguration != null) {
            return recordingConfiguration;
        }
        Intrinsics.throwUninitializedPropertyAccessException("utilComponent");
        throw null;
    }
}
