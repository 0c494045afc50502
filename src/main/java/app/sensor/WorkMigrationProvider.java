/*
 * Builds a new array on every call of seven y_2 objects typed as Room Migration, created with the
 * arguments 6, 7, 1, 2, 3, (4, 0) and 5 in that order, and returns them as a list through
 * IntHashUtil.toList.
 */
package app.sensor;

import java.util.List;

public final class WorkMigrationProvider implements ResultListProvider {

    @Override
    public final List getResults() {
        androidx.room.migration.Migration[] elements = {
            new androidx.work.impl.y_2(6),
            new androidx.work.impl.y_2(7),
            new androidx.work.impl.y_2(1),
            new androidx.work.impl.y_2(2),
            new androidx.work.impl.y_2(3),
            new androidx.work.impl.y_2(4, 0),
            new androidx.work.impl.y_2(5),
        };
        return arrays.IntHashUtil.toList(elements);
    }
}
