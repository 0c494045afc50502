/*
 * Routes one call to one of six static suspend bodies. The selector picks the body, receiver and
 * argument become its first two parameters, and the continuation given to invoke becomes the
 * third. All three fields are final and set only by the constructor, so one instance always
 * targets the same body with the same objects.
 */
package com.talvario.mobilesdk.core.internal.database;

import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity;
import com.talvario.mobilesdk.crash.internal.CrashEventSink;
import com.talvario.mobilesdk.crash.internal.CrashReportUploader;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceDaoImpl;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDaoImpl;
import com.talvario.mobilesdk.crash.internal.SessionUploader;

import java.util.List;

import functions.Function1Like;

/**
 * Function object that forwards the continuation to one of several suspend bodies, chosen by {@code selector}.
 */
public final class SuspendCallDispatcher implements Function1Like {

    /**
     * Values 0 through 4 each pick a specific body; every other value, negatives included, falls
     * through to RoadsideServiceDaoImpl.invokeInsertDefault.
     */
    public final int selector;
    public final Object receiver;
    public final Object argument;

    public SuspendCallDispatcher(int selector, Object receiver, Object argument) {
        this.selector = selector;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (selector) {
            case 0: return InstallIdDaoImpl.runSuspend((InstallIdDaoImpl) receiver, (InstallIdEntity) argument, (kotlin.coroutines.Continuation) arg);
            case 1: return com.talvario.mobilesdk.crash.internal.SessionUploader.runSuspend((SessionUploader) receiver, (List) argument, (kotlin.coroutines.Continuation) arg);
            case 2: return com.talvario.mobilesdk.crash.internal.CrashReportUploader.runSuspend((CrashReportUploader) receiver, (List) argument, (kotlin.coroutines.Continuation) arg);
            case 3: return com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDaoImpl.callInsertRequestsSuspend((RoadsideServiceRequestDaoImpl) receiver, (List) argument, (kotlin.coroutines.Continuation) arg);
            case 4: return com.talvario.mobilesdk.crash.internal.CrashEventSink.runSuspend((CrashEventSink) receiver, (List) argument, (kotlin.coroutines.Continuation) arg);
            default: return com.talvario.mobilesdk.crash.internal.RoadsideServiceDaoImpl.invokeInsertDefault((RoadsideServiceDaoImpl) receiver, (List) argument, (kotlin.coroutines.Continuation) arg);
        }
    }
}
