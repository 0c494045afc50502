/*
 * Builds a lookup table from each purge-scope constant's ordinal to a case number. HOUSEKEEPING
 * maps to 1 and ALL maps to 2, and any other slot stays 0.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;

// Switch indices for TickFilePurgeScope constants.
public abstract class PurgeScopeSwitchMap {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$tickuploader$model$TickFilePurgeScope;

    static {
        int[] indices = new int[TickFilePurgeScope.values().length];
        try {
            // NoSuchFieldError is swallowed, so a constant that is absent at run time just leaves
            // its slot at 0.
            indices[TickFilePurgeScope.HOUSEKEEPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[TickFilePurgeScope.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$tickuploader$model$TickFilePurgeScope = indices;
    }
}
