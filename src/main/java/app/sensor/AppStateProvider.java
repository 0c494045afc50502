/*
 * Reports the current process's importance as an AppImportance. It reads the code that
 * ActivityManager.getMyMemoryState writes into a freshly created RunningAppProcessInfo.
 */
package app.sensor;

import android.app.ActivityManager;

import com.dratetec.mobilesdk.sensorengine.internal.AppImportance;

public final class AppStateProvider implements SourceProvider {
    @Override // app.sensor.SourceProvider
    public final AppImportance provideSource() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        int importance = runningAppProcessInfo.importance;
        // Each listed code maps to one value, and both 150 and 325 lead to TOP_SLEEPING. 400 gives
        // CACHED, and any code not listed falls through to OTHER: for example, 500 fails every
        // test and returns OTHER.
        if (importance != 100) {
            if (importance != 125) {
                if (importance != 150) {
                    if (importance == 200) {
                        return AppImportance.VISIBLE;
                    }
                    if (importance == 230) {
                        return AppImportance.PERCEPTIBLE;
                    }
                    if (importance == 300) {
                        return AppImportance.SERVICE;
                    }
                    if (importance != 325) {
                        return importance != 400 ? AppImportance.OTHER : AppImportance.CACHED;
                    }
                }
                return AppImportance.TOP_SLEEPING;
            }
            return AppImportance.FOREGROUND_SERVICE;
        }
        return AppImportance.FOREGROUND;
    }
}
