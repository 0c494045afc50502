package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the util component from the scope factory of the util module.
 */
public final class ComponentFactory {
    public static ComponentFactory provide() {
        return new ComponentFactory();
    }

    public RecordingConfiguration create() {
        CoroutineScope scope = Provider.create().create();
        return () -> scope;
    }
}
