package app.sensor;

/**
 * A source of engine input that a DataSource supplies (AppComponents.getConfigLoader); none when
 * the DataSource returns null, as NullDataSource does.
 */
public interface Source {
}
