package app.sensor;

/**
 * Configuration base that adds nothing to TupleConfiguration.
 */
public abstract class AbstractNoOp extends TupleConfiguration {
}
