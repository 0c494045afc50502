/*
 * Declares a suspending processor that takes a list of files plus a FileStore and completes with
 * Unit.
 */
package app.sensor;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface FileBatchProcessor {
    Object processFiles(List<? extends File> files, FileStore store, Continuation<? super kotlin.Unit> continuation);
}
