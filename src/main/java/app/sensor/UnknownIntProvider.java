/*
 * Stateless Counter that holds no fields and always gives the same answer.
 */
package app.sensor;

/**
 * Always reports -1.
 */
public final class UnknownIntProvider implements Counter {
    @Override
    public int count() {
        return -1;
    }
}
