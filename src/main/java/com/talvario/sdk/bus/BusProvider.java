package com.talvario.sdk.bus;

import com.squareup.otto.Bus;

/**
 * The process-wide event bus (Otto) that managers and screens register on.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
