/*
 * Processes one file as a suspending call that completes with Unit.
 */
package app.sensor;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FileProcessor {
    Object process(File file, Continuation<? super Unit> continuation);
}
