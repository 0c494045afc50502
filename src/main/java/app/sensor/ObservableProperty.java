/*
 * Property delegate that holds one value, initially null, and persists each assignment. getValue
 * returns the stored value. setValue stores the new value and then saves it, cast to
 * RecordingConfiguration, through the owner's settingsRepository.
 */
package app.sensor;

import checks.Checks;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ObservableProperty implements ReadWriteProperty {

    public final SensorEngineController2 owner;
    public Object value;

    public ObservableProperty(SensorEngineController2 owner) {
        this.owner = owner;
        this.value = null;
    }

    public final String describe() {
        return "ObservableProperty(value=" + this.value + ")";
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        Checks.checkNotNullParameter(property, "property");
        return this.value;
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object newValue) {
        Checks.checkNotNullParameter(property, "property");
        Object old = this.value;
        // The field is updated before the cast and the save. A value of another type therefore
        // replaces the stored one before the ClassCastException is thrown, and a null value passes
        // the cast and is handed to save.
        this.value = newValue;
        RecordingConfiguration recordingConfiguration = (RecordingConfiguration) newValue;
        RecordingConfiguration recordingConfiguration2 = (RecordingConfiguration) old;
        this.owner.settingsRepository.save(recordingConfiguration);
    }

    @Override
    public final String toString() {
        return describe();
    }
}
