/*
 * Abstract configuration whose subclasses each supply one double value.
 */
package app.sensor;

public abstract class ScalarTupleConfiguration extends AbstractNoOp {
   public abstract double getValue();
}
