/*
 * Plain holder that returns the EMS and tow services it was built with, the same instances on
 * every call.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

import kotlin.jvm.internal.Intrinsics;

public final class RoadsideServicesImpl implements RoadsideServices {
    private final EmsService emsService;
    private final TowService towService;

    /**
     * Both services are required: Intrinsics.checkNotNullParameter throws at construction on null,
     * so the getters never return null and need no checks of their own.
     */
    public RoadsideServicesImpl(EmsService emsService, TowService towService) {
        Intrinsics.checkNotNullParameter(emsService, "emsService");
        Intrinsics.checkNotNullParameter(towService, "towService");
        this.emsService = emsService;
        this.towService = towService;
    }

    @Override // com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
    public EmsService getEmsService() {
        return this.emsService;
    }

    @Override // com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
    public TowService getTowService() {
        return this.towService;
    }
}
