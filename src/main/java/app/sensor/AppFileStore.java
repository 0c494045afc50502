/*
 * Gives file operations rooted in a directory that is looked up only when first needed.
 * getCacheFile reads that directory from a lazy holder filled by a CacheDirProvider built with
 * this store. saveFile and listFiles each hand a task object (SaveFileTask with the given string,
 * or ListFilesTask) to HashUtil.withContext, together with the caller's continuation and
 * store.getBatteryFlow(), and return that call's result.
 */
package app.sensor;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.CacheDirProvider;
import com.dratetec.mobilesdk.sensorengine.internal.ListFilesTask;
import com.dratetec.mobilesdk.sensorengine.internal.SaveFileTask;

import java.io.File;

import helpers.HashUtil;
import kotlin.coroutines.Continuation;
import util.Checks;

public final class AppFileStore implements FileStore {
    public final Context context;
    public final String fileName;
    public final FlowProvider store;
    public final kotlin.Lazy dir;

    public AppFileStore(Context context, String fileName, FlowProvider store) {
        this.context = context;
        this.fileName = fileName;
        this.store = store;
        // kotlin.LazyKt.lazy with only an initializer is synchronized, so the provider runs at
        // most once even under concurrent first calls.
        this.dir = kotlin.LazyKt.lazy(new CacheDirProvider(this));
    }

    @Override
    public final File getCacheFile() {
        Object value = this.dir.getValue();
        Checks.checkNotNullExpressionValue(value, "<get-dir>(...)");
        return (File) value;
    }

    @Override
    public final Object saveFile(String str, Continuation cVar) {
        return HashUtil.withContext(cVar, store.getBatteryFlow(),
            new SaveFileTask(this, str));
    }

    @Override
    public final Object listFiles(Continuation cVar) {
        return HashUtil.withContext(cVar, store.getBatteryFlow(),
            new ListFilesTask(this));
    }
}
