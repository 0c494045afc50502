package result.contract;

import checks.Checks;

import android.content.Intent;

import android.content.Context;

/**
 * Base for launch contracts. Subclasses build the intent from an input, then turn the returned
 * intent and result code into an output.
 */
public abstract class ResultContract {
    /**
     * Returns a result that is known without launching, or null.
     */
    public ResultHolder getSynchronousResult(Context context, Object input) {
        Checks.checkNotNullParameter(context, "context");
        return null;
    }

    /**
     * Creates an intent for a given input
     */
    public abstract Intent createIntent(Context context, Object input);

    /**
     * Convert the result to an output type.
     *
     * @param resultCode    the result code from the result.
     * @param intent        the [Intent] carrying the result data.
     */
    public abstract Object parseResult(Intent intent, int resultCode);
}
