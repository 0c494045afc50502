/*
 * Declares a suspending filter that maps a list of files to another list of files.
 */
package app.sensor;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface FileSelector {
    Object filter(List<? extends File> files, Continuation<? super List<? extends File>> continuation);
}
