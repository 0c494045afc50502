/*
 * Maps a CrashEvent's confirmation to a ConfirmationState: CONFIRMED gives TRUE, DISCONFIRMED
 * gives FALSE and UNSET gives null as the first argument, with the second argument null in all
 * three cases.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CrashConfirmationMappingKt {
    public static final ConfirmationState toConfirmationState(CrashEvent crashEvent) {
        // A null receiver throws here, before the switch is reached.
        Intrinsics.checkNotNullParameter(crashEvent, "<this>");
        switch (crashEvent.getConfirmation()) {
            case CONFIRMED:
                return new ConfirmationState(Boolean.TRUE, null, 2, null);
            case DISCONFIRMED:
                return new ConfirmationState(Boolean.FALSE, null, 2, null);
            case UNSET:
                return new ConfirmationState(null, null, 2, null);
            // Any confirmation value outside the three cases throws NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
