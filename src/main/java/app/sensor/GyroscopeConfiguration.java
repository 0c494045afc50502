/*
 * Scalar tuple configuration that carries a gyroscope sampling rate in hertz, exposes it through
 * getValue and compares by value.
 */
package app.sensor;

public final class GyroscopeConfiguration extends ScalarTupleConfiguration {
   public final double hertz;

   public GyroscopeConfiguration(double hertz) {
      this.hertz = hertz;
   }

   @Override
   public final double getValue() {
      return this.hertz;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof GyroscopeConfiguration)) {
         return false;
      } else {
         // Double.compare treats NaN as equal to itself, so two NaN rates are equal, which matches
         // Double.hashCode.
         return Double.compare(this.hertz, ((GyroscopeConfiguration)o).hertz) == 0;
      }
   }

   public int hashCode() {
      return Double.hashCode(this.hertz);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("GyroscopeConfiguration(hertz=");
      builder.append(this.hertz);
      builder.append(')');
      return builder.toString();
   }
}
