package sensorengine

/**
 * The manual driving-state control of the engine.
 */
interface DrivingStateListener {
    /** Sets the driving state by hand. */
    fun setState(state: com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState)
}
