/*
 * Value holding a sampling rate in hertz, which it reports as its scalar value. Equality and
 * hashing go through Double.compare and Double.hashCode.
 */
package app.sensor;

public final class UserAccelerationConfig extends ScalarTupleConfiguration {
   public final double hertz;

   public UserAccelerationConfig(double hertz) {
      this.hertz = hertz;
   }

   @Override
   public double getValue() {
      return this.hertz;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UserAccelerationConfig)) {
         return false;
      } else {
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
         // Double.hashCode so equals and hashCode stay consistent.
         return Double.compare(this.hertz, ((UserAccelerationConfig) other).hertz) == 0;
      }
   }

   @Override
   public int hashCode() {
      return Double.hashCode(this.hertz);
   }

   @Override
   public String toString() {
      return "UserAccelerationConfiguration(hertz=" + this.hertz + ")";
   }
}
