/*
 * Dagger factory that assembles a CrashAssistSender from the crash-assist API, a thread provider,
 * the identity provider and the coroutine dispatchers.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import com.talvario.mobilesdk.util.internal.ThreadProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CrashAssistSender.
 */
public final class CrashReporter implements Factory<CrashAssistSender> {
    private final Provider crashAssistApiProvider;
    private final ThreadProvider threadProvider;
    private final Provider idProvider;
    private final CoroutineDispatchersProvider dispatchersProvider;

    public CrashReporter(Provider crashAssistApiProvider, ThreadProvider threadProvider, Provider idProvider, CoroutineDispatchersProvider dispatchersProvider) {
        this.crashAssistApiProvider = crashAssistApiProvider;
        this.threadProvider = threadProvider;
        this.idProvider = idProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Casts the API and identity providers' values and takes the dispatcher from threadProvider as
     * the ioDispatcher that post switches to. It builds a new CrashAssistSender on every call.
     */
    @Override
    public CrashAssistSender get() {
        return new CrashAssistSender((CrashAssistApi) crashAssistApiProvider.get(), threadProvider.get(), (IdProvider) idProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
    }
}
