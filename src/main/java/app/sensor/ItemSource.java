/*
 * Supplies a list of TimestampedValues on request through getItems.
 */
package app.sensor;

import java.util.List;

public interface ItemSource {
    List<TimestampedValues> getItems();
}
