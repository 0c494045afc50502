/*
 * Exposes a version as a boxed Integer, so implementations may return null.
 */
package app.sensor;

public interface VersionInfo
{
    Integer getVersion();
}
