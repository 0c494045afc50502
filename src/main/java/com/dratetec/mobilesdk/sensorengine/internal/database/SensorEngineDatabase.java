package com.dratetec.mobilesdk.sensorengine.internal.database;

import androidx.room.RoomDatabase;

import app.sensor.AccelerometerDao2;
import app.sensor.ActivityDataDao;
import app.sensor.StateRepository;
import app.sensor.EventDataDao;
import app.sensor.GeofenceDataDao;
import app.sensor.GravityDataStore2;
import app.sensor.GyroscopeDataDao;
import app.sensor.HeartbeatDao;
import app.sensor.InfractionDao;
import app.sensor.LocationDao;
import app.sensor.MagnetometerDataDao;
import app.sensor.PressureDataDao;
import app.sensor.QuaternionDao;
import app.sensor.SignificantMotionDao;
import app.sensor.StateDataDao2;
import app.sensor.UserAccelerationDataDao;

/**
 * The sensor engine's Room database: one table per record type. Written by hand in the shape Room
 * generates (the implementation is {@link SensorEngineDatabase_Impl}, found by Room by name).
 */
public abstract class SensorEngineDatabase extends RoomDatabase {
    public static final String NAME = "sensor_engine_database";
    public static final int VERSION = 8;

    /** The shared instance; replaced when it is missing or closed. */
    public static SensorEngineDatabase instance;

    public abstract AccelerometerDao2 accelerometerDao();

    public abstract GravityDataStore2 gravityDao();

    public abstract GyroscopeDataDao gyroscopeDao();

    public abstract MagnetometerDataDao magnetometerDao();

    public abstract PressureDataDao pressureDao();

    public abstract QuaternionDao quaternionDao();

    public abstract SignificantMotionDao significantMotionDao();

    public abstract UserAccelerationDataDao userAccelerationDao();

    public abstract LocationDao locationDao();

    public abstract EventDataDao eventDao();

    public abstract InfractionDao infractionDao();

    public abstract GeofenceDataDao geofenceDao();

    public abstract ActivityDataDao activityDao();

    public abstract StateDataDao2 stateDao();

    public abstract HeartbeatDao heartbeatDao();

    public abstract StateRepository collectOnlyPeriodDao();

    /** The stored sensor events as the tick recorder reads them. */
    public app.sensor.SensorTickEventDao sensorTickSingleEventDao() {
        return new app.sensor.SensorTickEventDao(this);
    }
}
