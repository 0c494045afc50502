/*
 * Writes a batch of records grouped by class. run walks the map in first and finds each class's
 * DAO through the database held by the DataStoreWriter in second. It then inserts each group as
 * one array whose element type is that class. No transaction is opened here, so atomicity and
 * rollback follow the caller's transaction.
 */
package callback;

import app.sensor.BaseDataDao;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/**
 * Merged transaction bodies, chosen by kind. Kind 26 is DataStoreWriter.saveChunk's body: each
 * group of records (keyed by record class) goes to the DAO of its table, inside the transaction
 * the caller opened.
 */
public final class DispatchingTask implements Runnable {
    public final int kind;
    /**
     * Map from record class to the list of records of exactly that class; each entry becomes one
     * insert call.
     */
    public final Object first;
    /**
     * The DataStoreWriter whose database field yields the SensorEngineDatabase through getValue.
     */
    public final Object second;

    public DispatchingTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        Map<Class<?>, List> groups = (Map<Class<?>, List>) this.first;
        // The database is fetched on every run, so the task holds only the writer.
        SensorEngineDatabase database = (SensorEngineDatabase) ((app.sensor.DataStoreWriter) this.second).database.getValue();
        for (Map.Entry<Class<?>, List> group : groups.entrySet()) {
            BaseDataDao dao = daoFor(database, group.getKey());
            List items = group.getValue();
            // Array.newInstance makes an array typed as the group's class, so the BaseData[] cast
            // holds; three AccelerometerData records give an AccelerometerData[3]. An empty list
            // gives a zero-length array, and a record of another class in the list makes toArray
            // throw ArrayStoreException.
            Object[] array = (Object[]) Array.newInstance(group.getKey(), items.size());
            dao.insert((BaseData[]) items.toArray(array));
        }
    }

    /**
     * Matches by class identity, so a subclass of a listed model finds no DAO; each of the fifteen
     * listed classes maps to its own table's DAO.
     */
    private static BaseDataDao daoFor(SensorEngineDatabase database, Class<?> cls) {
        if (cls == AccelerometerData.class) return database.accelerometerDao();
        if (cls == GravityData.class) return database.gravityDao();
        if (cls == GyroscopeData.class) return database.gyroscopeDao();
        if (cls == MagnetometerData.class) return database.magnetometerDao();
        if (cls == PressureData.class) return database.pressureDao();
        if (cls == QuaternionData.class) return database.quaternionDao();
        if (cls == SignificantMotionData.class) return database.significantMotionDao();
        if (cls == UserAccelerationData.class) return database.userAccelerationDao();
        if (cls == LocationData.class) return database.locationDao();
        if (cls == EventData.class) return database.eventDao();
        if (cls == InfractionData.class) return database.infractionDao();
        if (cls == GeofenceData.class) return database.geofenceDao();
        if (cls == ActivityRecognitionData.class) return database.activityDao();
        if (cls == StateData.class) return database.stateDao();
        if (cls == HeartbeatData.class) return database.heartbeatDao();
        // An unlisted class throws out of run after the groups iterated before it were already
        // inserted.
        throw new IllegalArgumentException("No table for " + cls.getName());
    }
}
