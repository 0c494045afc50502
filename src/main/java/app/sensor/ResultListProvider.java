package app.sensor;

import java.util.List;

import results.ResultItem;

/**
 * Supplies the current list of results.
 */
public interface ResultListProvider {
    List<ResultItem> getResults();
}
