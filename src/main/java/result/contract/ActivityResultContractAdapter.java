package result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * A ResultContract in the form the AndroidX activity result API takes (registerForActivityResult):
 * the intent, the result known without launching and the parsed output are the contract's own.
 */
public final class ActivityResultContractAdapter extends ActivityResultContract<Object, Object> {
    private final ResultContract contract;

    public ActivityResultContractAdapter(ResultContract contract) {
        this.contract = contract;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        ResultHolder known = contract.getSynchronousResult(context, input);
        return known == null ? null : new SynchronousResult<>(known.value);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(intent, resultCode);
    }
}
