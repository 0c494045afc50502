/*
 * Supplies one Source object; callers must allow null, as NullDataSource returns it.
 */
package app.sensor;

public interface DataSource {
    Source getSource();
}
