/*
 * Reports 1 when PowerManager says this app's package ignores battery optimizations and 0
 * otherwise, asking the system on each read with the package name from the stored Context.
 */
package app.sensor;

import android.content.Context;
import android.os.PowerManager;

public final class BatteryOptimizationChecker implements CodeProvider {

    public final PowerManager powerManager;
    public final Context context;

    public BatteryOptimizationChecker(PowerManager powerManager, Context context) {
        super();
        this.powerManager = powerManager;
        this.context = context;
    }

    @Override
    public final int read() {
        return this.powerManager.isIgnoringBatteryOptimizations(this.context.getPackageName()) ? 1 : 0;
    }

}
