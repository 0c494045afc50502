/*
 * Wraps one int so upload configurations compare, hash and print by value. Two TickEvents with the
 * same value are equal, and their hash is Integer.hashCode(value), which is the value itself.
 */
package engine;

/**
 * The engine's upload configuration (InternalEngineConfiguration.sensorEngineUploadConfiguration),
 * identified by its value.
 */
public final class TickEvent {
    public final int value;

    public TickEvent(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TickEvent && ((TickEvent) obj).value == this.value);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "TickEvent(value=" + this.value + ")";
    }
}
