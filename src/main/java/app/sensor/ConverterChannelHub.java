/*
 * Holds a converter and a shared flow with no replay and a one-slot buffer, and exposes that flow
 * read-only. Without replay, collectors see only values emitted after they subscribe. With
 * SUSPEND, an emitter waits while a slow collector leaves the buffer full.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;

import runtime.Checks;

public final class ConverterChannelHub implements FlowSource5 {
    public final RecordedPhoneDataStore converter;
    public final kotlinx.coroutines.flow.MutableSharedFlow flow;

    public ConverterChannelHub(RecordedPhoneDataStore recordedPhoneDataStore) {
        Checks.checkParameterNotNull(recordedPhoneDataStore, "converter");
        this.converter = recordedPhoneDataStore;
        this.flow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        kotlinx.coroutines.flow.MutableSharedFlow data = this.flow;
        // asSharedFlow hides emit, so observers cannot push values into the flow.
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(data);
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeSince(long timestamp) {
        kotlinx.coroutines.flow.MutableSharedFlow data = this.flow;
        // Returns the same read-only view as observe. The timestamp does not select anything, so
        // no earlier values are delivered.
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(data);
    }
}
