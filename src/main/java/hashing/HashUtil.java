package hashing;

import dagger.internal.Preconditions;

/** Stand-in for the dagger.internal.Preconditions call of generated factories. */
public final class HashUtil {
    private HashUtil() {
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }

    /** withContext(context, block) of a suspend function whose continuation is given first. */
    public static <T> Object runWithContext(kotlin.coroutines.Continuation<? super T> continuation,
            kotlin.coroutines.CoroutineContext context,
            kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super T>, ?> block) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation);
    }

    public static <K, V> java.util.Map<K, V> mapOfPair(kotlin.Pair<? extends K, ? extends V> pair) {
        return kotlin.collections.MapsKt.mapOf(pair);
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    /** The filter engine's clock (microseconds) in epoch milliseconds, or 0 while it is not reliable. */
    public static long hash(app.sensor.TimeSource filterEngineTimeProvider) {
        return helpers.HashUtil.readTime(filterEngineTimeProvider);
    }

    /** Data-class hashCode steps: fold the field into the hash, then multiply by 31. */
    public static int mixHash(int hash, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }

    public static int hashWith(int hash, Object value) {
        return mixHash(hash, value);
    }

    public static int hashString(int hash, Object value) {
        return mixHash(hash, value);
    }

    public static int addString(int hash, Object value) {
        return mixHash(hash, value);
    }

    public static int mixFloat(int hash, float value) {
        return (hash + Float.hashCode(value)) * 31;
    }

    public static int addFloat(int hash, float value) {
        return (hash + Float.hashCode(value)) * 31;
    }

    public static int mixLong(long value, int hash) {
        return (Long.hashCode(value) + hash) * 31;
    }

    public static int hashLong(long value, int hash) {
        return (Long.hashCode(value) + hash) * 31;
    }

    public static int addLong(long value, int hash) {
        return (Long.hashCode(value) + hash) * 31;
    }
}
