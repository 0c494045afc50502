/*
 * Holds a recorded location fix for playback and stands in for a live fix wherever the engine
 * reads a SensorReading2. An optional value is stored as NaN when absent. Each is* predicate tests
 * one field for NaN, and each guarded getter returns its field only when its predicate holds,
 * otherwise 0. build makes a shifted copy for replay, and distanceTo measures only against another
 * recorded fix.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import android.location.Location;

import app.sensor.SensorReading2;

/**
 * A location fix: wall-clock time, elapsed-realtime nanoseconds, position, motion and accuracies
 * (NaN where the fix has none), and the stream it came from (null when unknown). As a
 * SensorReading2 it answers as AndroidLocation does for a live fix: a value the fix has none of
 * reads as 0, as android.location.Location gives it.
 */
public final class RecordedLocationData implements Payload, SensorReading2 {
    public final PayloadType type = PayloadType.LOCATION;
    public final RecordedLocationStream stream;
    public final String provider;
    public final long time;
    /**
     * Not final: setTimestamp overwrites it in place, while the other fields change only through a
     * new instance from build.
     */
    public long elapsedRealtimeNanos;
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final float speed;
    public final float bearing;
    public final float accuracy;
    public final float verticalAccuracy;
    public final float speedAccuracy;
    public final float bearingAccuracy;

    public RecordedLocationData(RecordedLocationStream stream, String provider, long time, long elapsedRealtimeNanos, double latitude, double longitude, double altitude, float speed, float bearing, float accuracy, float verticalAccuracy, float speedAccuracy, float bearingAccuracy) {
        this.stream = stream;
        this.provider = provider;
        this.time = time;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.speedAccuracy = speedAccuracy;
        this.bearingAccuracy = bearingAccuracy;
    }

    public RecordedLocationStream stream() {
        return stream;
    }

    @Override
    public PayloadType getType() {
        return type;
    }

    @Override
    public Payload build(long offsetMillis, long offsetNanos) {
        // Wall-clock time moves by offsetMillis and elapsed realtime by offsetNanos, so time 1000
        // and 2_000_000 ns with offsets 500 and 3_000 give 1500 and 2_003_000. Every other field
        // is copied unchanged.
        return new RecordedLocationData(stream, provider, time + offsetMillis, elapsedRealtimeNanos + offsetNanos, latitude, longitude, altitude, speed, bearing, accuracy, verticalAccuracy, speedAccuracy, bearingAccuracy);
    }

    @Override
    public float distanceTo(SensorReading2 other) {
        // Any other SensorReading2, including null, is rejected with an exception, so recorded and
        // live fixes never meet in one distance.
        if (!(other instanceof RecordedLocationData)) {
            throw new IllegalStateException("RecordedLocationData can be compared only with RecordedLocationData. Mixed playback and normal mode is not supported.");
        }
        RecordedLocationData location = (RecordedLocationData) other;
        float[] results = new float[1];
        // distanceBetween writes the distance in meters into results[0], so a one-element array is
        // all it needs.
        Location.distanceBetween(latitude, longitude, location.latitude, location.longitude, results);
        return results[0];
    }

    @Override
    public double getDuration() {
        // For example, an altitude of NaN reads as 0.0, and any other altitude reads as itself.
        // The float getters below follow the same pattern, each with its own predicate.
        return isCharging() ? altitude : 0.0;
    }

    @Override
    public float getBearing() {
        return isEnabled() ? speed : 0f;
    }

    @Override
    public float getHeading() {
        return isActive() ? bearingAccuracy : 0f;
    }

    @Override
    public float getVariance() {
        return isSelected() ? accuracy : 0f;
    }

    @Override
    public long getTimestamp() {
        return time;
    }

    @Override
    public long getElapsedTime() {
        // Elapsed-realtime nanoseconds, as shifted by build or overwritten by setTimestamp.
        return elapsedRealtimeNanos;
    }

    @Override
    public double getScale() {
        return latitude;
    }

    @Override
    public double getThreshold() {
        return longitude;
    }

    @Override
    public String getLabel() {
        return provider;
    }

    @Override
    public float getAltitude() {
        return isMoving() ? bearing : 0f;
    }

    @Override
    public float getSpeed() {
        return isValid() ? speedAccuracy : 0f;
    }

    @Override
    public float getAccuracy() {
        return isStale() ? verticalAccuracy : 0f;
    }

    @Override
    public boolean isActive() {
        // NaN marks an absent value, so this is true exactly when bearingAccuracy holds one. The
        // other is* methods test their own field the same way.
        return !Float.isNaN(bearingAccuracy);
    }

    @Override
    public boolean isCharging() {
        return !Double.isNaN(altitude);
    }

    @Override
    public boolean isEnabled() {
        return !Float.isNaN(speed);
    }

    @Override
    public boolean isMoving() {
        return !Float.isNaN(bearing);
    }

    @Override
    public boolean isSelected() {
        return !Float.isNaN(accuracy);
    }

    @Override
    public boolean isStale() {
        return !Float.isNaN(verticalAccuracy);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // Writes elapsedRealtimeNanos in this instance and leaves the wall-clock time unchanged,
        // so getElapsedTime reads the new value.
        elapsedRealtimeNanos = timestamp;
    }

    @Override
    public boolean isValid() {
        return !Float.isNaN(speedAccuracy);
    }
}
