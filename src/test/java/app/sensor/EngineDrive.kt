package app.sensor

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.Sdk
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * A drive through the state machine of the engine that the application built, for a driver signed
 * in with the PIN: the device's sensors and permissions, GPS fixes through Robolectric's location
 * manager, the state timeouts on Robolectric's clock.
 */
object EngineDrive {
    private val app get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(LocationManager::class.java)
    internal val engine get() = Sdk.getSensorEngine() as SensorEngine2
    val state get() = ((engine.recordingManager as RecordingController).recordingManager as ModeManager).currentState?.stateName

    /** The device: motion sensors, the location and activity permissions, GPS on. */
    fun device(vararg more: Sensor) {
        val sensors = app.getSystemService(SensorManager::class.java)
        for (type in listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GRAVITY, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, Sensor.TYPE_GAME_ROTATION_VECTOR)) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type))
        }
        more.forEach { shadowOf(sensors).addSensor(it) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.READ_PHONE_STATE)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what (state $state)", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The rows of a query of the engine's database, each as its column values. */
    fun rows(sql: String): List<List<String?>> {
        val db = (engine.dataStore as DataStoreWriter).database.value as com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
        return db.openHelper.readableDatabase.query(sql).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList() }
    }

    /** Lets Robolectric's clock run on, as time passes for the engine's timers. */
    fun pass(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Signs the driver in and waits for the state machine's warm-up. */
    fun signIn() {
        DriverSignIn.signIn()
        warmUp()
    }

    fun warmUp() {
        // The GPS state is read once a minute: one read before the permissions were granted
        // starts the UBI mode by requesting a location, the next one restarts it warming up.
        await("the warm-up") {
            if (state == "UBI_REQUESTING") pass(Duration.ofSeconds(61))
            state == "UBI_WARMUP"
        }
    }

    /** A GPS fix, a while after the previous one (the location requests' interval). */
    fun location(speed: Float, accuracy: Float = 5f) = pass(Duration.ofSeconds(2)).also { shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 40.0
        longitude = -75.0
        this.accuracy = accuracy
        this.speed = speed
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }) }

    /**
     * From the warm-up to driving, on a fix at driving speed (the wake-up geofence planter asks for
     * fixes too: they go on until the state machine's location request has one).
     */
    fun drive() = await("driving") { location(speed = 20f); state == "UBI_DRIVING" }

    /** From driving through the cooldown to the end of the drive, on the states' timeouts. */
    fun end() {
        await("the cooldown") { pass(Duration.ofSeconds(5)); state == "UBI_COOLDOWN" }
        await("the end of the drive") { pass(Duration.ofSeconds(5)); state == "UBI_REQUESTING" }
    }
}
