package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.RequestPinResponse;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The user's login: asks the app server for a PIN and holds the session secrets.
 */
public class UserManager extends AbstractManager {
    static final String TAG = "UserManager";
    public static final String REQUEST_PIN_PATH = "/mobile/v3/request_pin";
    public static final String AUTH_PIN_PATH = "/mobile/v3/auth_pin";
    /** The signed-in profile (JSON), kept beside the session id for a later start. */
    public static final String KEY_PROFILE = "profile";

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

    /**
     * Signs in with the PIN: POSTs it; with the server's session the driver is signed into the core
     * SDK (user id: the profile's short user id, secret: the session id), then the session id is
     * stored where SecretsProvider reads it. The AuthPinResponse, or the server's or the sign-in's
     * error, reaches the observer on the main thread.
     */
    public void authPin(AuthPinRequest request, Observer observer) {
        CLog.v(TAG, "authPin");
        PassThruRequester.get(context).post(AUTH_PIN_PATH, null, null, GsonHelper.getGson().toJson(request))
                .subscribeOn(Schedulers.io())
                .map(body -> signIn(GsonHelper.getGson().fromJson((String) body, AuthPinResponse.class)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private AuthPinResponse signIn(AuthPinResponse response) throws InterruptedException {
        String userId = String.valueOf(response.profile.getShortUserId());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                Sdk.getCoreComponent().getAuthenticationManager().authenticate(userId, response.sessionId, continuation));
        secretsProvider.setSessionId(response.sessionId);
        Sp.getPersisted(context).edit().putString(KEY_PROFILE, GsonHelper.getGson().toJson(response.profile)).apply();
        response.httpCode = 200;
        return response;
    }

    /** The profile of the last sign-in; null before one. */
    public Profile getProfile() {
        String json = Sp.getPersisted(context).getString(KEY_PROFILE, null);
        return json == null ? null : GsonHelper.getGson().fromJson(json, Profile.class);
    }
}
