/*
 * Each get call builds a new EventRecorder, so a caller that needs one recorder throughout must
 * keep the instance it gets.
 */
package com.talvario.mobilesdk.core.internal;

import provider.LazyProvider;

/**
 * The recorder the HTTP log writes to.
 */
public final class ApiFactory implements LazyProvider<EventRecorder> {
    private final LazyProvider locationApiProvider;

    public ApiFactory(LazyProvider locationApiProvider) {
        this.locationApiProvider = locationApiProvider;
    }

    @Override
    public EventRecorder get() {
        return new EventRecorder();
    }
}
