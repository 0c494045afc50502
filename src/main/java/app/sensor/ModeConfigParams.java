/*
 * Immutable value object that bundles the inputs used to pick a recording mode: the requested
 * mode, the enhanced trip recording state, the GPS state and the standby flag. The constructor
 * checks the three object fields for null, and equals, hashCode and toString cover all four
 * fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.GpsState;

public final class ModeConfigParams {
   public final RequestedMode requestedMode;
   public final config.EnhancedTripRecordingState enhancedTripRecordingState;
   public final GpsState gpsState;
   public final boolean isInStandby;

   public ModeConfigParams(RequestedMode requestedMode, config.EnhancedTripRecordingState enhancedTripRecordingState, GpsState gpsState, boolean isInStandby) {
      common.Checks.checkNotNullParameter(requestedMode, "requestedMode");
      common.Checks.checkNotNullParameter(enhancedTripRecordingState, "enhancedTripRecordingState");
      common.Checks.checkNotNullParameter(gpsState, "gpsState");
      this.requestedMode = requestedMode;
      this.enhancedTripRecordingState = enhancedTripRecordingState;
      this.gpsState = gpsState;
      this.isInStandby = isInStandby;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ModeConfigParams)) {
         return false;
      } else {
         ModeConfigParams other = (ModeConfigParams)o;
         if (!common.Checks.areEqual(this.requestedMode, other.requestedMode)) {
            return false;
         } else if (!common.Checks.areEqual(this.enhancedTripRecordingState, other.enhancedTripRecordingState)) {
            return false;
         } else if (this.gpsState != other.gpsState) {
            return false;
         } else {
            return this.isInStandby == other.isInStandby;
         }
      }
   }

   public int hashCode() {
      // Calls hashCode directly and relies on the constructor's not-null checks on these fields.
      int result = this.requestedMode.hashCode();
      // This is the standard 31-multiplier fold: ((h(mode) * 31 + h(state)) * 31 + h(gps)) * 31.
      result = ((result * 31 + this.enhancedTripRecordingState.hashCode()) * 31 + this.gpsState.hashCode()) * 31;
      // Example: if the three hashes are 1, 2 and 3, the result is ((1 * 31 + 2) * 31 + 3) * 31 =
      // 31806, plus 1 when in standby.
      int standby = this.isInStandby ? 1 : 0;
      return result + standby;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ModeConfigParams(requestedMode=");
      builder.append(this.requestedMode);
      builder.append(", enhancedTripRecordingState=");
      builder.append(this.enhancedTripRecordingState);
      builder.append(", gpsState=");
      builder.append(this.gpsState);
      builder.append(", isInStandby=");
      builder.append(this.isInStandby);
      builder.append(')');
      return builder.toString();
   }
}
