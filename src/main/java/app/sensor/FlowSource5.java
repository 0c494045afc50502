/*
 * Supplies a Kotlin flow, either through observe with no argument or through observeSince with a
 * timestamp.
 */
package app.sensor;

public interface FlowSource5 {
   kotlinx.coroutines.flow.Flow observe();

   kotlinx.coroutines.flow.Flow observeSince(long timestamp);
}
