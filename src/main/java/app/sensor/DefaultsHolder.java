/*
 * Holds one shared defaults value, computed by LazyInitializers.DEFAULTS on first access and
 * reused afterwards.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LazyInitializers;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DefaultsHolder {
    public static final Lazy defaults = LazyKt.lazy(LazyInitializers.DEFAULTS);
}
