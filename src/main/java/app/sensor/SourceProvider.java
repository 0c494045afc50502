/*
 * Declares a single method that yields an AppImportance value.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.AppImportance;

public interface SourceProvider {
    AppImportance provideSource();
}
