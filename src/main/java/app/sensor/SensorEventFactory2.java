/*
 * Creates SensorEvent instances by reflection through SensorEvent's declared int constructor. The
 * constructor is looked up and made accessible once, when the factory is built, and reused for
 * every create call.
 */
package app.sensor;

import android.hardware.SensorEvent;

import util.Checks;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class SensorEventFactory2 implements SensorEventFactory {
    public final Constructor eventConstructor;

    public SensorEventFactory2() {
        try {
            Constructor<?> declaredConstructor = SensorEvent.class.getDeclaredConstructor(Integer.TYPE);
            declaredConstructor.setAccessible(true);
            this.eventConstructor = declaredConstructor;
        } catch (Throwable thrown) {
            // A failed lookup, for example when the constructor is absent, escapes unchecked from
            // here, so no factory exists without a usable constructor.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final SensorEvent create(int valueSize) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // valueSize is boxed and passed as the only argument. Reflection failures propagate as the
        // declared checked exceptions.
        Object newInstance = this.eventConstructor.newInstance(Integer.valueOf(valueSize));
        Checks.checkNotNullExpressionValue(newInstance, "constructor.newInstance(valueSize)");
        return (SensorEvent) newInstance;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
