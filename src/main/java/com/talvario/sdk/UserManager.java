package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.RequestPinResponse;

import io.reactivex.Observer;

/**
 * The user's login: asks the app server for a PIN and holds the session secrets.
 */
public class UserManager extends AbstractManager {
    static final String TAG = "UserManager";
    public static final String REQUEST_PIN_PATH = "/mobile/v3/request_pin";

    private static UserManager instance;
    private final SecretsProvider secretsProvider;

    UserManager(Model model) {
        super(model);
        this.secretsProvider = new SecretsProvider(context);
    }

    /**
     * One manager per application.
     */
    public static synchronized UserManager get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserManager(new Model(context.getApplicationContext()));
        }
        return instance;
    }

    public SecretsProvider getSecretsProvider() {
        return secretsProvider;
    }

    /**
     * POSTs the request; the parsed RequestPinResponse or the server's error reaches the
     * observer on the main thread.
     */
    public void requestPin(RequestPinRequest request, Observer observer) {
        CLog.v(TAG, "requestPin");
        PassThruRequester.get(context).post(REQUEST_PIN_PATH, null, request, RequestPinRequest.class, null, null, RequestPinResponse.class, observer, true);
    }
}
