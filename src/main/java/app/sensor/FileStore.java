/*
 * Cache file access: one fixed file, plus suspending calls that list files and save one by name.
 */
package app.sensor;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface FileStore {
    File getCacheFile();

    Object listFiles(Continuation<? super List<? extends File>> continuation);

    Object saveFile(String fileName, Continuation<? super File> continuation);
}
