package app.sensor;

/**
 * Reading contract with accessors for bearing, speed, accuracy, timing and status flags, plus a
 * distance to another reading. setTimestamp is its only setter.
 */
public interface SensorReading2 {
    float distanceTo(SensorReading2 other);
    double getDuration();
    float getBearing();
    float getHeading();
    float getVariance();
    long getTimestamp();
    long getElapsedTime();
    double getScale();
    double getThreshold();
    String getLabel();
    float getAltitude();
    float getSpeed();
    float getAccuracy();
    boolean isActive();
    boolean isCharging();
    boolean isEnabled();
    boolean isMoving();
    boolean isSelected();
    boolean isStale();
    void setTimestamp(long timestamp);
    boolean isValid();
}
