package hashing;

/** One step of a data-class hashCode for an int field: adds it to the hash and multiplies by 31. */
public final class IntHashUtil {
    /**
     * ServiceFactory2's static provider for the one kind the module builds from a class with no
     * inputs (as CollectorRegistryFactory.provider for kind 28): the activity result mapper that
     * kind 16's SensorEventStream maps with.
     */
    public static final inject.LazyProvider<app.sensor.ActivityResultMapper> provider = app.sensor.ActivityResultMapper::new;

    private IntHashUtil() {
    }

    public static int addIntHash(int value, int hash) {
        return (hash + value) * 31;
    }

    public static int combineIntHash(int value, int hash) {
        return (hash + value) * 31;
    }

    public static int combine(int value, int hash) {
        return (hash + value) * 31;
    }
}
