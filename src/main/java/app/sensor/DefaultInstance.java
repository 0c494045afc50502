/*
 * Shared AbstractNoOp object; callers reuse INSTANCE instead of allocating their own.
 */
package app.sensor;

public final class DefaultInstance extends AbstractNoOp {

    public static final DefaultInstance INSTANCE = new DefaultInstance();

}
