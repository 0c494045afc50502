package app.sensor;

import java.util.List;

/**
 * Supplies the current list of names.
 */
public interface NameListProvider {
    List<String> getNames();
}
