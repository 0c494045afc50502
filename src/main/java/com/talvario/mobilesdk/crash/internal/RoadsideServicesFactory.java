/*
 * Dagger factory that combines an EmsService and a TowService into a new RoadsideServicesImpl on
 * each get().
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoadsideServicesFactory implements Factory {
    private final Provider emsServiceProvider;
    private final Provider towServiceProvider;

    /**
     * The first provider supplies the EMS service and the second the tow service; swapping them
     * makes the casts in get() throw ClassCastException.
     */
    public RoadsideServicesFactory(Provider lazyProvider, Provider lazyProvider2) {
        this.emsServiceProvider = lazyProvider;
        this.towServiceProvider = lazyProvider2;
    }

    public static RoadsideServicesFactory create(Provider lazyProvider, Provider lazyProvider2) {
        return new RoadsideServicesFactory(lazyProvider, lazyProvider2);
    }

    public static RoadsideServicesImpl provideRoadsideServices(EmsService emsService, TowService towService) {
        return new RoadsideServicesImpl(emsService, towService);
    }

    @Override // javax.inject.Provider
    public RoadsideServicesImpl get() {
        // Both providers are queried on every call, and RoadsideServicesImpl rejects a null from
        // either through its parameter checks.
        EmsService emsService = (EmsService) this.emsServiceProvider.get();
        TowService towService = (TowService) this.towServiceProvider.get();
        return new RoadsideServicesImpl(emsService, towService);
    }
}
