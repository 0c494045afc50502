/*
 * Wraps an Android Location as a SensorReading2, with each accessor forwarding to one value or
 * has-flag of the wrapped fix. The only mutable state is the timestamp, which setTimestamp
 * replaces without touching the Location. Equality and hashing follow the wrapped Location alone,
 * so two wrappers with different timestamps can still compare equal.
 */
package app.sensor;

import android.location.Location;

import checks.Checks;

public final class AndroidLocation implements SensorReading2 {
   public final Location platformLocation;
   public long timestampNanos;

   public AndroidLocation(Location src) {
      Checks.checkParameterNotNull(src, "src");
      this.platformLocation = src;
      // Starts from the fix's elapsed-realtime nanoseconds, which count time since boot.
      // getTimestamp instead returns the fix's wall-clock milliseconds.
      this.timestampNanos = this.platformLocation.getElapsedRealtimeNanos();
   }

   @Override
   public long getElapsedTime() {
      return this.timestampNanos;
   }

   @Override
   public double getScale() {
      // Returns the fix's latitude in degrees.
      double latitude = this.platformLocation.getLatitude();
      return latitude;
   }

   @Override
   public boolean isMoving() {
      return this.platformLocation.hasBearing();
   }

   @Override
   public double getDuration() {
      // Returns the fix's altitude in meters.
      double altitude = this.platformLocation.getAltitude();
      return altitude;
   }

   @Override
   public boolean isStale() {
      return this.platformLocation.hasVerticalAccuracy();
   }

   @Override
   public boolean isCharging() {
      return this.platformLocation.hasAltitude();
   }

   @Override
   public boolean isEnabled() {
      return this.platformLocation.hasSpeed();
   }

   @Override
   public float getAltitude() {
      // Returns the fix's bearing in degrees.
      return this.platformLocation.getBearing();
   }

   @Override
   public long getTimestamp() {
      long time = this.platformLocation.getTime();
      return time;
   }

   @Override
   public float getAccuracy() {
      return this.platformLocation.getVerticalAccuracyMeters();
   }

   @Override
   public float getSpeed() {
      return this.platformLocation.getSpeedAccuracyMetersPerSecond();
   }

   @Override
   public boolean isValid() {
      return this.platformLocation.hasSpeedAccuracy();
   }

   @Override
   public double getThreshold() {
      double longitude = this.platformLocation.getLongitude();
      return longitude;
   }

   @Override
   public float getBearing() {
      // Returns the fix's speed in meters per second.
      return this.platformLocation.getSpeed();
   }

   @Override
   public String getLabel() {
      return this.platformLocation.getProvider();
   }

   @Override
   public float getVariance() {
      // Returns the fix's horizontal accuracy radius in meters.
      return this.platformLocation.getAccuracy();
   }

   @Override
   public float distanceTo(SensorReading2 location) {
      Checks.checkParameterNotNull(location, "location");
      // Only another AndroidLocation carries a platform Location to measure against, so any other
      // SensorReading2 type throws IllegalStateException.
      if (location instanceof AndroidLocation) {
         Location other = ((AndroidLocation)location).platformLocation;
         // Returns the approximate distance in meters, as computed by Location.distanceTo.
         return this.platformLocation.distanceTo(other);
      } else {
         throw new IllegalStateException("AndroidLocation can be compared only with AndroidLocation currently.Mixed playback and normal mode is not supported.".toString());
      }
   }

   @Override
   public boolean isSelected() {
      return this.platformLocation.hasAccuracy();
   }

   @Override
   public boolean isActive() {
      return this.platformLocation.hasBearingAccuracy();
   }

   @Override
   public float getHeading() {
      return this.platformLocation.getBearingAccuracyDegrees();
   }

   @Override
   public void setTimestamp(long timestampNanos) {
      this.timestampNanos = timestampNanos;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AndroidLocation) {
            AndroidLocation otherLocation = (AndroidLocation)other;
            // Only the wrapped Location is compared, so timestampNanos plays no part in equality.
            if (Checks.areEqual(this.platformLocation, otherLocation.platformLocation)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.platformLocation.hashCode();
   }

   @Override
   public String toString() {
      return "AndroidLocation(src=" + this.platformLocation + ")";
   }
}
