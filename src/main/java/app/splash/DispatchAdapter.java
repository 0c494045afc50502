/*
 * Packs many small unrelated callbacks into one class that implements a dozen single-method
 * interfaces, with the integer kind picking the behaviour inside apply, readValue, create and
 * formatValue. The same kind number means different things in each of those methods, so an
 * instance is only meaningful for the interface it is handed to. apply reads cursors over the
 * event store's SQLite tables and maps a few lists, readValue parses report JSON, and create
 * builds components from a dependency container. The remaining methods ignore kind.
 */
package app.splash;

import transport.TransportContextRecord;

import builders.ValueBuilder;

import eventstore.EventStore;
import eventstore.StoreFunction;

import components.InstanceFactory;
import components.LazyValue;
import components.QualifiedType;
import components.RegistrarProcessor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import callbacks.CallbackResult;
import callbacks.ResultListener;

import chartformat.EntryValueFormatter;

import com.talvario.drivewell.adapters.MetricsExpandableListAdapter;
import com.talvario.drivewell.cards.SelectDrivingPlanFragment;
import com.talvario.drivewell.types.drivingPlans.DrivingPlan;
import com.github.mikephil.charting.data.Entry;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import encoding.EncodingType;
import encoding.PayloadTransformer;

import function.MapFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import dependencies.DependencyContainer;

import priority.PriorityMapping;

import reactive.ItemFunction;
import reactive.ItemPredicate;

import reportjson.JsonObjectParser;
import reportjson.ReportJsonParser;

import serialization.ReportEncoder;

import validation.Preconditions;

import versions.LibraryVersionEntry;
import versions.UserAgentProvider;
import versions.VersionExtractor;
import versions.VersionRegistry;

import chartview.ViewPortState;

public final class DispatchAdapter implements KeepOnScreenCondition, MapFunction, EntryValueFormatter, ItemFunction, ItemPredicate, PayloadTransformer, StoreFunction, VersionExtractor, InstanceFactory, ResultListener, JsonObjectParser, RegistrarProcessor {

    // Selects which of the merged behaviours this instance performs.
    public final int kind;

    /**
     * The selector is stored unchecked; a value with no matching case falls through to each
     * method's default branch.
     */
    public DispatchAdapter(int selector) {
        this.kind = selector;
    }

    /**
     * Ignores kind: every instance filters driving plans through the fragment's static filterPlan,
     * and a non-DrivingPlan input fails the cast.
     */
    @Override
    public boolean test(Object input) {
        return SelectDrivingPlanFragment.filterPlan((DrivingPlan) input);
    }

    /**
     * Ignores kind and returns whatever component list the registrar declares.
     */
    @Override
    public List components(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public Object apply(Object input) {
        // Kinds 10 and 11 never return; every other kind returns a value built from its input,
        // which must be of the type that case casts it to.
        switch (kind) {
            case 5: {
                ArrayList list = (ArrayList) input;
                // A null list is rejected here with the message "source is null" before it is
                // passed on.
                Preconditions.requireNonNull(list, "source is null");
                return new io.reactivex.internal.operators.observable.b_2(1, list);
            }
            case 7: {
                return SelectDrivingPlanFragment.mapPlans((List) input);
            }
            case 10: {
                Throwable error = (Throwable) input;
                EncodingType encodingType = EventStore.defaultEncoding;
                // Rethrows the failure as a SynchronizationException that keeps the original
                // throwable as its cause.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", error);
            }
            case 11: {
                Throwable error = (Throwable) input;
                EncodingType encodingType = EventStore.defaultEncoding;
                // Same as kind 10, but the message reports a failed database open.
                throw new SynchronizationException("Timed out while trying to open db.", error);
            }
            case 12: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                EncodingType encodingType = EventStore.defaultEncoding;
                String[] selectionArgs = new String[0];
                // Joining contexts to events returns only contexts that have at least one stored
                // event; distinct collapses the one row per event that the join would otherwise
                // give each context.
                String sQuery = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                Cursor cursor = database.rawQuery(sQuery, selectionArgs);
                // The result rows are turned into records by a kind-14 instance passed to
                // withCursor.
                return (List) EventStore.withCursor(cursor, new DispatchAdapter(14));
            }
            case 13: {
                Cursor cursor = (Cursor) input;
                EncodingType encodingType = EventStore.defaultEncoding;
                // Reads the first column of the first row; an empty cursor yields 0, unlike kind
                // 16.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 14: {
                Cursor cursor = (Cursor) input;
                EncodingType encodingType = EventStore.defaultEncoding;
                ArrayList arrayList = new ArrayList<>();
                // Column 0 (_id) is selected but not read; columns 1 to 3 must keep the order of
                // the kind-12 query.
                while (cursor.moveToNext()) {
                    ValueBuilder builder = TransportContextRecord.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The priority column holds an integer code that PriorityMapping.fromCode
                    // turns back into a priority value.
                    builder.setPriority(PriorityMapping.fromCode(cursor.getInt(2)));
                    String str = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0, the default
                    // settings; a null column leaves the extras null rather than empty.
                    builder.second = str == null ? null : Base64.decode(str, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            case 15: {
                // True only if the cursor has at least one more row.
                return ((Cursor) input).moveToNext();
            }
            case 16: {
                Cursor cursor = (Cursor) input;
                EncodingType encodingType = EventStore.defaultEncoding;
                // Like kind 13, but an empty cursor gives null, so a missing row can be told apart
                // from a stored zero.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            case 17: {
                Cursor cursor = (Cursor) input;
                EncodingType encodingType = EventStore.defaultEncoding;
                // Checks the row count without moving the cursor.
                return cursor.getCount() > 0;
            }
            default: {
                Cursor cursor = (Cursor) input;
                EncodingType encodingType = EventStore.defaultEncoding;
                // Collects the column 0 blob of each row, then joins them in row order; each blob
                // must be non-null because its length is read.
                ArrayList parts = new ArrayList();
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    parts.add(blob);
                    totalLength += blob.length;
                }
                // Example: blobs of 3 and 5 bytes give totalLength 8; the first is copied to
                // offsets 0 to 2 and the second starts at offset 3. A cursor with no rows gives an
                // empty array.
                byte[] combined = new byte[totalLength];
                int offset = 0;
                for (int i = 0; i < parts.size(); i++) {
                    byte[] part = (byte[]) parts.get(i);
                    System.arraycopy(part, 0, combined, offset, part.length);
                    offset += part.length;
                }
                return combined;
            }
        }
    }

    @Override
    public Object readValue(JsonReader reader) throws IOException {
        // Kinds 25 to 28 have their own cases; every other kind parses a single element.
        switch (kind) {
            case 25: {
                ReportEncoder encoder = ReportJsonParser.encoder;
                ValueBuilder builder = new ValueBuilder(29);
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    // A null name fails here with NullPointerException.
                    key.getClass();
                    // Field order in the object does not matter, and unknown keys are passed to
                    // skipValue so their nested values are consumed too.
                    switch (key) {
                        case "arch": {
                            String value = reader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null arch");
                            }
                            // arch fills first, libraryName fills second and buildId fills third.
                            builder.first = value;
                            break;
                        }
                        case "buildId": {
                            String value = reader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            builder.third = value;
                            break;
                        }
                        case "libraryName": {
                            String value = reader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            builder.second = value;
                            break;
                        }
                        default: {
                            reader.skipValue();
                            break;
                        }
                    }
                }
                // endObject must follow the loop so the reader is left just past this object for
                // the caller.
                reader.endObject();
                return builder.buildLibraryInfo();
            }
            // Kinds 26 and 27 both delegate to parseValue.
            case 26: {
                return ReportJsonParser.parseValue(reader);
            }
            case 27: {
                return ReportJsonParser.parseValue(reader);
            }
            case 28: {
                return ReportJsonParser.parseGroup(reader);
            }
            default: {
                return ReportJsonParser.parseElement(reader);
            }
        }
    }

    @Override
    public Object create(DependencyContainer container) {
        // Each kind returns one component, either built from the container or a shared instance;
        // kinds 0 to 3 do not use the container.
        switch (kind) {
            case 0: {
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            }
            case 1: {
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            }
            case 2: {
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            case 3: {
                LazyValue lazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            case 4: {
                return TransportRegistrar.a(container);
            }
            case 5: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            case 6: {
                return FirebaseMessagingRegistrar.a(container);
            }
            case 7: {
                // Collects every LibraryVersionEntry registered in the container.
                Set entries = container.getSet(QualifiedType.of(LibraryVersionEntry.class));
                VersionRegistry registry = VersionRegistry.instance;
                // The shared VersionRegistry is created on first use, and the null check is
                // repeated under the class lock so a thread that waited for the lock reuses the
                // instance another thread just stored.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentProvider(entries, registry);
            }
            case 8: {
                return FirebaseSessionsRegistrar.e(container);
            }
            case 9: {
                return FirebaseSessionsRegistrar.f(container);
            }
            case 10: {
                return FirebaseSessionsRegistrar.a(container);
            }
            case 11: {
                return FirebaseSessionsRegistrar.b(container);
            }
            case 12: {
                return FirebaseSessionsRegistrar.d(container);
            }
            default: {
                return FirebaseSessionsRegistrar.c(container);
            }
        }
    }

    /**
     * Failures passed to this listener are ignored, and results are ignored as well.
     */
    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onResult(CallbackResult result) {
    }

    /**
     * Never keeps the splash screen showing, whatever kind is.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }

    @Override
    public String formatValue(float value, Entry entry, int dataSetIndex, ViewPortState viewPortHandler) {
        // Kind 3 uses the secondary formatter; all other kinds use the primary one.
        switch (kind) {
            case 3: {
                return MetricsExpandableListAdapter.formatSecondaryValue(value, entry, dataSetIndex, viewPortHandler);
            }
            default: {
                return MetricsExpandableListAdapter.formatPrimaryValue(value, entry, dataSetIndex, viewPortHandler);
            }
        }
    }
}
