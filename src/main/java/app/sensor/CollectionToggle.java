/*
 * Adds an on/off flag, both readable and writable, to the StatsSink contract.
 */
package app.sensor;

public interface CollectionToggle extends StatsSink {
    boolean isEnabled();

    void setEnabled(boolean z);

}
