/*
 * Abstract class that adds no members of its own to AbstractNoOp.
 */
package app.sensor;

public abstract class BaseSink extends AbstractNoOp {
}
