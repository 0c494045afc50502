/*
 * Creates RecordingFlowWrapper sessions from the two given parts plus a RecordedPhoneDataStore
 * taken from the holder.
 */
package app.sensor;

public final class RecordingFlowWrapperFactory implements SessionFactory4 {
    public final DependencyHolder holder;

    public RecordingFlowWrapperFactory(DependencyHolder dependencyHolder) {
        this.holder = dependencyHolder;
    }

    @Override // app.sensor.SessionFactory4
    public final RecordingFlowWrapper createSession(FlowSource5 sessionManager, PayloadSink recordedPhoneDataStore) {
        // holder.source is read on every call, and its value must be a RecordedPhoneDataStore or
        // the cast throws.
        return new RecordingFlowWrapper(
                sessionManager,
                recordedPhoneDataStore,
                (RecordedPhoneDataStore) this.holder.source.get()
        );
    }
}
