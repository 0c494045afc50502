/*
 * Holds the settings for a primary and a backup circular geofence: for each, a radius in metres, a
 * notification response time in milliseconds and a request id. It behaves as a value type, since
 * equals, hashCode and toString all cover the six fields.
 */
package app.sensor;

import support.HashUtil;
import utilities.IntHashUtil;

public final class GeofenceConfiguration extends TupleConfiguration {
   public final float circularRadiusMeters;
   public final float backupCircularRadiusMeters;
   public final int notificationResponseTimeMs;
   public final int backupNotificationResponseTimeMs;
   public final String requestId;
   public final String backupRequestId;

   public GeofenceConfiguration() {
      // Defaults are a 100 m primary radius, a 500 m backup radius and a fixed request id for each
      // of the two fences.
      this(100.0F, 500.0F, "TMO_GEOFENCE", "TMO_GEOFENCE_BACKUP");
   }

   public GeofenceConfiguration(float circularRadiusMeters, float backupCircularRadiusMeters, String requestId, String backupRequestId) {
      this.circularRadiusMeters = circularRadiusMeters;
      this.backupCircularRadiusMeters = backupCircularRadiusMeters;
      // Both response times are fixed at 30000 ms (30 s). Both constructors end here, and no
      // parameter sets these times.
      this.notificationResponseTimeMs = 30000;
      this.backupNotificationResponseTimeMs = 30000;
      this.requestId = requestId;
      this.backupRequestId = backupRequestId;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof GeofenceConfiguration)) {
         return false;
      } else {
         GeofenceConfiguration other = (GeofenceConfiguration)o;
         // Float.compare, not ==, so NaN equals NaN and 0.0 differs from -0.0, in line with how
         // Float.hashCode treats them.
         if (Float.compare(this.circularRadiusMeters, other.circularRadiusMeters) != 0) {
            return false;
         } else if (Float.compare(this.backupCircularRadiusMeters, other.backupCircularRadiusMeters) != 0) {
            return false;
         } else if (this.notificationResponseTimeMs != other.notificationResponseTimeMs) {
            return false;
         } else if (this.backupNotificationResponseTimeMs != other.backupNotificationResponseTimeMs) {
            return false;
         } else if (!common.Checks.areEqual(this.requestId, other.requestId)) {
            return false;
         } else {
            return common.Checks.areEqual(this.backupRequestId, other.backupRequestId);
         }
      }
   }

   public int hashCode() {
      // Fields are folded in declaration order, starting from the primary radius hash times 31,
      // and each later field is mixed in by the helper calls.
      int radiusHash = HashUtil.hashWithFloat(Float.hashCode(this.circularRadiusMeters) * 31, this.backupCircularRadiusMeters);
      int responseHash = IntHashUtil.hashWithInt(this.notificationResponseTimeMs, radiusHash);
      int requestHash = HashUtil.hashWithString(IntHashUtil.hashWithInt(this.backupNotificationResponseTimeMs, responseHash), this.requestId);
      // The backup request id's hash is added last, with no further multiply.
      return this.backupRequestId.hashCode() + requestHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("GeofenceConfiguration(circularRadiusMeters=");
      builder.append(this.circularRadiusMeters);
      builder.append(", backupCircularRadiusMeters=");
      builder.append(this.backupCircularRadiusMeters);
      builder.append(", notificationResponseTimeMs=");
      builder.append(this.notificationResponseTimeMs);
      builder.append(", backupNotificationResponseTimeMs=");
      builder.append(this.backupNotificationResponseTimeMs);
      builder.append(", requestId=");
      builder.append(this.requestId);
      builder.append(", backupRequestId=");
      builder.append(this.backupRequestId);
      builder.append(')');
      return builder.toString();
   }
}
