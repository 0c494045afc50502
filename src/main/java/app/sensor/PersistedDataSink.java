/*
 * Accepts persisted records and data store configurations through two Kotlin-style suspend calls
 * that each take a Continuation and return Object.
 */
package app.sensor;

import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted;

import kotlin.coroutines.Continuation;

public interface PersistedDataSink {
    Object savePersisted(Persisted d, Continuation<? super Unit> continuation);

    Object saveEvent(DataStoreConfig configuration, Continuation<? super Unit> continuation);
}
