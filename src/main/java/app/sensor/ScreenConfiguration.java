/*
 * Configuration value holding a timer flag and a fixed one-second interval. equals and hashCode
 * use both fields, and toString also reports an initial delay of zero.
 */
package app.sensor;

import hashing.HashUtil;
import strings.StringUtils;

public final class ScreenConfiguration extends SensorTaskBase {
   public final long seconds;
   public final boolean timerOn;

   public ScreenConfiguration(boolean timerOn, int defaultsMask) {
      // bit 0 set means timerOn was left at its default of false
      boolean resolvedTimerOn = (defaultsMask & 1) != 0 ? false : timerOn;
      this.timerOn = resolvedTimerOn;
      this.seconds = 1L;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScreenConfiguration)) {
         return false;
      } else {
         ScreenConfiguration otherConfiguration = (ScreenConfiguration)other;
         boolean ownTimerOn = this.timerOn;
         boolean otherTimerOn = otherConfiguration.timerOn;
         if (ownTimerOn != otherTimerOn) {
            return false;
         } else {
            return this.seconds == otherConfiguration.seconds;
         }
      }
   }

   @Override
   public int hashCode() {
      int timerOnHash = this.timerOn ? 1 : 0;
      // The seed is 31 when the timer is on and 0 when it is off.
      int seed = (timerOnHash != 0 ? 1 : timerOnHash) * 31;
      int combined = HashUtil.hashLong(this.seconds, seed);
      // Long.hashCode(0L) is 0, so the result equals the combined hash.
      return Long.hashCode(0L) + combined;
   }

   @Override
   public String toString() {
      return StringUtils.appendAndBuild(new StringBuilder("ScreenConfiguration(timerOn=").append(this.timerOn).append(", seconds="), this.seconds,
            ", initialDelaySeconds=0)");
   }
}
