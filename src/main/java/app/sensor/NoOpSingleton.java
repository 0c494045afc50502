/*
 * Gives one shared AbstractNoOp instance, INSTANCE, created at class initialization.
 */
package app.sensor;

public final class NoOpSingleton extends AbstractNoOp {
    public static final NoOpSingleton INSTANCE = new NoOpSingleton();
}
