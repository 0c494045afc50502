/*
 * Coroutine exception handler that logs each exception passed to handleException as an error,
 * tagged with PipelineRunner's class name, and does not rethrow it.
 */
package app.sensor;

import java.util.Map;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import app.sensor.LogBroadcaster;

public final class PipelineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Map it = kotlin.collections.MapsKt.emptyMap();
        LogBroadcaster.logError(
                PipelineRunner.class.getSimpleName(),
                "Pipeline error occurred",
                it,
                exception);
    }

    /**
     * For coroutines to find this element as their exception handler, the key passed here must be
     * CoroutineExceptionHandler.Key.
     */
    public PipelineExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

}
