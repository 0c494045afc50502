package app.sensor;

import java.util.List;

import androidx.room.migration.Migration;

/**
 * Supplies the current list of results.
 */
public interface ResultListProvider {
    List<Migration> getResults();
}
