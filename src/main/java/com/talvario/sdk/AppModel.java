package com.talvario.sdk;

import android.content.Context;

/**
 * The application's model, built once the SDK is initialized.
 */
public class AppModel extends Model {

    public AppModel(Context context) {
        super(context);
        Sdk.throwIfNotInitialized();
    }
}
