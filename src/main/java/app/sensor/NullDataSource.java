/*
 * DataSource stub whose getSource returns null on every call.
 */
package app.sensor;

public final class NullDataSource implements DataSource {

    @Override
    public final Source getSource() {
        return null;
    }
}
