/*
 * Decorates a RoadsideServices by passing each service that the delegate returns through a
 * function before handing it out. Callers therefore receive the EMS or tow function's result, not
 * the delegate's own service object.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoggingRoadsideServices implements RoadsideServices {
    private final RoadsideServices delegate;
    private final Function1 emsServiceLogger;
    private final Function1 towServiceLogger;

    /**
     * All three arguments are required. Each function must return an object of the matching
     * service type, or the casts in the getters throw ClassCastException.
     */
    public LoggingRoadsideServices(RoadsideServices roadsideServices, Function1 function1Like, Function1 function1Like2) {
        Intrinsics.checkNotNullParameter(roadsideServices, "delegate");
        Intrinsics.checkNotNullParameter(function1Like, "emsServiceLogger");
        Intrinsics.checkNotNullParameter(function1Like2, "towServiceLogger");
        this.delegate = roadsideServices;
        this.emsServiceLogger = function1Like;
        this.towServiceLogger = function1Like2;
    }

    @Override // com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
    public EmsService getEmsService() {
        // The delegate and the function both run on every call, so two calls can yield two
        // different objects.
        return (EmsService) this.emsServiceLogger.invoke(this.delegate.getEmsService());
    }

    @Override // com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
    public TowService getTowService() {
        // The tow getter works the same way, through its own function.
        return (TowService) this.towServiceLogger.invoke(this.delegate.getTowService());
    }
}
