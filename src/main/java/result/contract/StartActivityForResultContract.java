/*
 * Pass-through contract: the input Intent is launched as given, and the returned result code and
 * data Intent are wrapped unchanged in an ActivityResult.
 */
package result.contract;

import checks.Checks;

import android.content.Intent;

import android.content.Context;
import androidx.activity.result.ActivityResult;

public final class StartActivityForResultContract extends ResultContract {

    @Override
    public final Intent createIntent(Context context, Object input) {
        Intent intent = (Intent) input;
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new ActivityResult(resultCode, intent);
    }
}
