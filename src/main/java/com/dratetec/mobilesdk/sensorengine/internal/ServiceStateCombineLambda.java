package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.ConfiguredState;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;

/**
 * ForegroundServiceController's combine of its four inputs, in this order: the SDK configuration,
 * the recording state, whether the wake-up geofence is planted, and the wakeup count.
 */
public final class ServiceStateCombineLambda implements Function5<Object, Object, Object, Object, Continuation, Object> {
    public ServiceStateCombineLambda(int arity, Continuation continuation) {
    }

    @Override
    public Object invoke(Object configuration, Object recordingState, Object planted, Object wakeups, Continuation continuation) {
        // A missing or non-boolean wakeup_always_foreground counts as true (as AlwaysForegroundMapper).
        Object alwaysForeground = configuration instanceof Map ? ((Map) configuration).get("wakeup_always_foreground") : null;
        boolean always = !"false".equals(String.valueOf(alwaysForeground));
        boolean recordingForeground = recordingState instanceof ConfiguredState && ((ConfiguredState) recordingState).isForeground;
        int wakeupCount = wakeups instanceof Number ? ((Number) wakeups).intValue() : 0;
        return new State(always, recordingForeground, Boolean.TRUE.equals(planted), wakeupCount);
    }

    /**
     * The combined inputs and the action they call for.
     */
    public static final class State {
        public final boolean alwaysForeground;
        public final boolean recordingForeground;
        public final boolean geofencePlanted;
        public final int wakeups;
        public final ForegroundServiceAction action;

        public State(boolean alwaysForeground, boolean recordingForeground, boolean geofencePlanted, int wakeups) {
            this.alwaysForeground = alwaysForeground;
            this.recordingForeground = recordingForeground;
            this.geofencePlanted = geofencePlanted;
            this.wakeups = wakeups;
            // A recording state that needs the foreground starts it even when the app is in the
            // background; otherwise the service stays in the foreground while configured to, or
            // until the wake-up geofence is planted to wake the engine later.
            if (recordingForeground) {
                this.action = ForegroundServiceAction.StartImmediate;
            } else if (alwaysForeground || !geofencePlanted) {
                this.action = ForegroundServiceAction.Start;
            } else {
                this.action = ForegroundServiceAction.Stop;
            }
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof State)) {
                return false;
            }
            State state = (State) other;
            return alwaysForeground == state.alwaysForeground && recordingForeground == state.recordingForeground && geofencePlanted == state.geofencePlanted && wakeups == state.wakeups;
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(alwaysForeground, recordingForeground, geofencePlanted, wakeups);
        }

        @Override
        public String toString() {
            return "State(alwaysForeground=" + alwaysForeground + ", recordingForeground=" + recordingForeground + ", geofencePlanted=" + geofencePlanted + ", wakeups=" + wakeups + ", action=" + action + ")";
        }
    }
}
