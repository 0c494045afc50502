/*
 * Suspending upload of the given tag file strings, completing with Unit.
 */
package app.sensor;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TagFileUploader {

    Object uploadFiles(List<String> tagFiles, Continuation<? super Unit> continuation);
}
