/*
 * Immutable value type holding the base URL used for crash-assist calls, with equality, hashing
 * and a readable string all derived from that one field. The constructor and copy both reject a
 * null URL through Intrinsics, so the field is never null and hashCode can call it directly.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.jvm.internal.Intrinsics;

public final class CmtCrashConfiguration {
    private final String crashAssistBaseUrl;

    public CmtCrashConfiguration(String str) {
        Intrinsics.checkNotNullParameter(str, "crashAssistBaseUrl");
        this.crashAssistBaseUrl = str;
    }

    /**
     * Bit 0 of i decides the URL: when it is set, str is ignored and the current URL is reused, so
     * copy$default(c, "x", 1, null) returns a copy equal to c, while a mask of 0 uses "x".
     */
    public static CmtCrashConfiguration copy$default(CmtCrashConfiguration cmtCrashConfiguration, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = cmtCrashConfiguration.crashAssistBaseUrl;
        }
        return cmtCrashConfiguration.copy(str);
    }

    public final String component1() {
        return this.crashAssistBaseUrl;
    }

    public final CmtCrashConfiguration copy(String str) {
        Intrinsics.checkNotNullParameter(str, "crashAssistBaseUrl");
        return new CmtCrashConfiguration(str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CmtCrashConfiguration)) {
            return false;
        }
        // Two configurations are equal exactly when their URL strings are equal, which keeps
        // equals consistent with hashCode below.
        return Intrinsics.areEqual(this.crashAssistBaseUrl, ((CmtCrashConfiguration) obj).crashAssistBaseUrl);
    }

    public int hashCode() {
        return this.crashAssistBaseUrl.hashCode();
    }

    public String toString() {
        return util.StringUtils.appendWithSuffix(new StringBuilder("CmtCrashConfiguration(crashAssistBaseUrl="), this.crashAssistBaseUrl, ')');
    }

    public final String getCrashAssistBaseUrl() {
        return this.crashAssistBaseUrl;
    }
}
