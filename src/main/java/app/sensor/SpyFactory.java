/*
 * Builds a TriggeredSensorFlow around a given flow source and recorder sink. Each create call
 * pulls a fresh TriggerEventMapper from the holder's source.
 */
package app.sensor;

public final class SpyFactory implements ComponentFactory6 {
    public final DependencyHolder holder;

    public SpyFactory(DependencyHolder dependencyHolder) {
        this.holder = dependencyHolder;
    }

    @Override
    public final TriggeredSensorFlow create(FlowSource4 flowSource4, PayloadSink recorder) {
        TriggerEventMapper triggerEventMapper = (TriggerEventMapper) this.holder.source.get();
        return new TriggeredSensorFlow(flowSource4, recorder, triggerEventMapper);
    }
}
