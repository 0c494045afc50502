/*
 * Dagger factory that assembles a GpsSession from the crash-assist API, the crash-event and
 * roadside-for-crash DAOs, the identity provider and the coroutine dispatchers. Its five provider
 * fields are read only inside get.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for GpsSession.
 */
public final class CrashEventHandler implements Factory<GpsSession> {
    private final Provider crashAssistApiProvider;
    private final Provider consentDaoProvider;
    private final Provider roadsideForCrashDaoProvider;
    private final Provider idProvider;
    private final CoroutineDispatchersProvider dispatchersProvider;

    public CrashEventHandler(Provider crashAssistApiProvider, Provider consentDaoProvider, Provider roadsideForCrashDaoProvider, Provider idProvider, CoroutineDispatchersProvider dispatchersProvider) {
        this.crashAssistApiProvider = crashAssistApiProvider;
        this.consentDaoProvider = consentDaoProvider;
        this.roadsideForCrashDaoProvider = roadsideForCrashDaoProvider;
        this.idProvider = idProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Reads all five providers in constructor order and casts each raw value to the type
     * GpsSession expects. It builds a new GpsSession on every call, and a provider of the wrong
     * type fails with ClassCastException.
     */
    @Override
    public GpsSession get() {
        return new GpsSession((CrashAssistApi) crashAssistApiProvider.get(), (ConsentDao) consentDaoProvider.get(), (RoadsideForCrashDao) roadsideForCrashDaoProvider.get(), (IdProvider) idProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
    }
}
