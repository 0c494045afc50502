/*
 * Stateless configuration value: every instance equals every other, all instances share one hash,
 * and toString reports a 10-second poll interval.
 */
package app.sensor;

public final class TelephoneTupleConfiguration extends AbstractNoOp {

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof TelephoneTupleConfiguration;
   }

   @Override
   public int hashCode() {
      // Long.hashCode(10L) evaluates to 10, the same for every instance.
      return Long.hashCode(10L);
   }

   @Override
   public String toString() {
      return "TelephoneTupleConfiguration(pollIntervalSeconds=10)";
   }
}
