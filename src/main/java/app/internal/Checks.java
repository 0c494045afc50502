package app.internal;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null check, as the decompiled callers name it. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
