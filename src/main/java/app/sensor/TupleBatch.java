/*
 * A timestamped list of PairedValues items.
 */
package app.sensor;

import java.util.List;

public interface TupleBatch {
    List<PairedValues> getItems();

    long getTimestamp();

}
