/*
 * Supplies the app's version as the key and its id as the value of a KeyValueSource. Each is
 * computed lazily on first access and then reused.
 */
package app.sensor;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.AppIdInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.AppVersionInitializer;

import support.Checks;

public final class AppInfo implements KeyValueSource {
    public final Context context;
    public final kotlin.Lazy appId;
    public final kotlin.Lazy appVersion;

    public AppInfo(Context context) {
        Checks.checkParam(context, "context");
        this.context = context;
        // Both initializers receive this instance. A kotlin lazy in its default mode runs each
        // initializer at most once and synchronizes that run across threads.
        this.appId = kotlin.LazyKt.lazy(new AppIdInitializer(this));
        this.appVersion = kotlin.LazyKt.lazy(new AppVersionInitializer(this));
    }

    @Override
    public String getKey() {
        Object value = appVersion.getValue();
        Checks.checkNotNullValue(value, "<get-appVersion>(...)");
        return (String) value;
    }

    @Override
    public String getValue() {
        Object value = appId.getValue();
        Checks.checkNotNullValue(value, "<get-appId>(...)");
        return (String) value;
    }
}
