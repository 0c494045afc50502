package app.sensor;

/**
 * Anything that reports a String name through getName.
 */
public interface Named {
    String getName();
}
