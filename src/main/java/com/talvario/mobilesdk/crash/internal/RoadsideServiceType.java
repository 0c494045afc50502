/*
 * Enumerates the two roadside service kinds; each carries a text label identical to its constant
 * name.
 */
package com.talvario.mobilesdk.crash.internal;

public enum RoadsideServiceType {
    EMS("EMS"),
    TOW("TOW");

    private final String label;

    RoadsideServiceType(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }
}
