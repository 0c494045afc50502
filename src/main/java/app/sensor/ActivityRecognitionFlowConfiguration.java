package app.sensor;

/**
 * Configuration of the activity recognition tuple collector (ActivityRecognitionFlow). Stateless,
 * so every instance is equal.
 */
public final class ActivityRecognitionFlowConfiguration extends AbstractNoOp {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ActivityRecognitionFlowConfiguration;
    }

    @Override
    public final int hashCode() {
        return ActivityRecognitionFlowConfiguration.class.getSimpleName().hashCode();
    }

    @Override
    public final String toString() {
        return "ActivityRecognitionFlowConfiguration()";
    }
}
