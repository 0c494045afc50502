/*
 * Fans each log call out to every registered EventLogger, so callers hold a single CmtLogger while
 * any number of sinks receive the same source, message, call-site map and throwable. The source,
 * message and map are null-checked before any logger runs; the throwable may be null and is passed
 * on unchanged. Loggers are called in the order they were added, and clearLoggers empties the set
 * so that later log calls reach no one.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.EventLogger;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeCmtLogger implements CmtLogger {
    /**
     * LinkedHashSet keeps registration order for dispatch and holds each logger once, compared by
     * equals.
     */
    private final Set<EventLogger> loggers = new LinkedHashSet();

    @Override // com.talvario.mobilesdk.crash.internal.CmtLogger
    public void addLogger(EventLogger eventLogger) {
        // Adding a logger that is already present leaves the set and its order unchanged.
        Intrinsics.checkNotNullParameter(eventLogger, "cmtLogger");
        this.loggers.add(eventLogger);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CmtLogger
    public void clearLoggers() {
        // Only the registrations are dropped; the removed loggers themselves are not touched.
        this.loggers.clear();
    }

    @Override // com.talvario.mobilesdk.crash.internal.CmtLogger
    public void logDebug(String str, String str2, Map<String, String> map, Throwable th) {
        Intrinsics.checkNotNullParameter(str, "logSource");
        Intrinsics.checkNotNullParameter(str2, "message");
        Intrinsics.checkNotNullParameter(map, "callSiteInfo");
        // With no loggers registered the loop runs zero times and the message is dropped. An
        // exception thrown by one logger propagates out of this method, so loggers later in the
        // set never receive that message.
        Iterator<EventLogger> it = this.loggers.iterator();
        while (it.hasNext()) {
            it.next().logDebug(str, str2, map, th);
        }
    }

    @Override // com.talvario.mobilesdk.crash.internal.CmtLogger
    public void logError(String str, String str2, Map<String, String> map, Throwable th) {
        Intrinsics.checkNotNullParameter(str, "logSource");
        Intrinsics.checkNotNullParameter(str2, "message");
        Intrinsics.checkNotNullParameter(map, "callSiteInfo");
        Iterator<EventLogger> it = this.loggers.iterator();
        while (it.hasNext()) {
            it.next().logError(str, str2, map, th);
        }
    }

    @Override // com.talvario.mobilesdk.crash.internal.CmtLogger
    public void logInfo(String str, String str2, Map<String, String> map, Throwable th) {
        Intrinsics.checkNotNullParameter(str, "logSource");
        Intrinsics.checkNotNullParameter(str2, "message");
        Intrinsics.checkNotNullParameter(map, "callSiteInfo");
        Iterator<EventLogger> it = this.loggers.iterator();
        while (it.hasNext()) {
            it.next().logInfo(str, str2, map, th);
        }
    }

    @Override // com.talvario.mobilesdk.crash.internal.CmtLogger
    public void logVerbose(String str, String str2, Map<String, String> map, Throwable th) {
        Intrinsics.checkNotNullParameter(str, "logSource");
        Intrinsics.checkNotNullParameter(str2, "message");
        Intrinsics.checkNotNullParameter(map, "callSiteInfo");
        Iterator<EventLogger> it = this.loggers.iterator();
        while (it.hasNext()) {
            it.next().logVerbose(str, str2, map, th);
        }
    }

    @Override // com.talvario.mobilesdk.crash.internal.CmtLogger
    public void logWarning(String str, String str2, Map<String, String> map, Throwable th) {
        Intrinsics.checkNotNullParameter(str, "logSource");
        Intrinsics.checkNotNullParameter(str2, "message");
        Intrinsics.checkNotNullParameter(map, "callSiteInfo");
        Iterator<EventLogger> it = this.loggers.iterator();
        while (it.hasNext()) {
            it.next().logWarning(str, str2, map, th);
        }
    }
}
