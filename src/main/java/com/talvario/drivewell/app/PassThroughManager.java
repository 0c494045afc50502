/*
 * Sends GET and POST calls through a PassThruRequester and turns each JSON reply into a response
 * object whose class is chosen by a lookup table. That table maps response classes to endpoint
 * settings; the constructor fills it from EndpointSpec, and registerEndpoint can add to or replace
 * it. Typed requests run on the io scheduler, and a relay Observer parses each reply body with
 * Gson. The relay then passes results, errors and completion to the caller's Observer on the
 * Android main thread through a PublishSubject. create must run before get, which otherwise
 * returns null.
 */
package com.talvario.drivewell.app;

import android.content.Context;

import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.v2.AppServerResponseV2;
import com.talvario.drivewell.types.v2.GetStreaksResponse;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public class PassThroughManager {
    public static final String TAG = "PassThroughManager";

    /**
     * Holds one endpoint's path and the class its JSON reply is parsed into, plus optional default
     * query parameters and headers.
     */
    public static class EndpointConfiguration {
        /**
         * This constructor leaves both default maps null.
         */
        public EndpointConfiguration(String path, Class klass) {
            _responseClass = klass;
            _endPointPath = path;
        }

        public EndpointConfiguration(String path, Class klass, HashMap<String, String> defaultQueryParams,
                                     HashMap<String, String> defaultRequestHeaders) {
            _responseClass = klass;
            _endPointPath = path;
            _defaultQueryParams = defaultQueryParams;
            _defaultRequestHeaders = defaultRequestHeaders;
        }

        private Class _responseClass;
        private String _endPointPath;
        private HashMap<String, String> _defaultQueryParams;
        private HashMap<String, String> _defaultRequestHeaders;

        public HashMap<String, String> getDefaultQueryParams() {
            return _defaultQueryParams;
        }

        public HashMap<String, String> getDefaultRequestHeaders() {
            return _defaultRequestHeaders;
        }

        public String getPath() {
            return _endPointPath;
        }

        public Class getResponseClass() {
            return _responseClass;
        }
    }

    /**
     * Built-in endpoints that the constructor registers; both constants use the two-argument
     * constructor, so their default query and header maps stay null.
     */
    public enum EndpointSpec {
        STREAKS(
                "/mobile/v3/get_streaks",
                GetStreaksResponse.class),
        REWARDS_BALANCE(
                "/mobile/v3/get_rewards_balance_v2",
                RewardBalance.class);

        private String endpoint;

        private HashMap<String, String> defaultQueryParams;
        private HashMap<String, String> defaultRequestHeaders;

        private Class responseClass;

        private EndpointSpec(String endpoint, Class responseClass) {
            this.responseClass = responseClass;
            this.endpoint = endpoint;
        }

        private EndpointSpec(String endpoint,
                             Class responseClass,
                             HashMap<String, String> defaultQueryParams,
                             HashMap<String, String> defaultRequestHeaders) {
            this.responseClass = responseClass;
            this.endpoint = endpoint;
            this.defaultQueryParams = defaultQueryParams;
            this.defaultRequestHeaders = defaultRequestHeaders;
        }

        /**
         * Builds a new EndpointConfiguration on each call, passing along the same map references
         * this constant holds.
         */
        public EndpointConfiguration getConfiguration() {
            return new EndpointConfiguration(endpoint, responseClass, defaultQueryParams, defaultRequestHeaders);
        }

        public String getPath() {
            return endpoint;
        }

        public Class getResponseClass() {
            return responseClass;
        }

    }

    private Model mModel;
    private Context mAppContext;
    private PassThruRequester mPTRequestor;
    /**
     * Keyed by response class, so each class maps to at most one endpoint, and a later
     * registration for the same class replaces the earlier one.
     */
    private HashMap<Class, EndpointConfiguration> mRequestHandlerMap;
    /**
     * Taken from the Model in the constructor and used both to serialize request bodies and to
     * parse replies.
     */
    private com.google.gson.Gson mGson;

    // normal requests
    public <T extends AppServerResponseV2> void postAppServerData(Class responseClass,
                                                                  String postData,
                                                                  HashMap<String, String> queryParams,
                                                                  HashMap<String, String> requestHeaders,
                                                                  Observer<T> observer) {
        // An unregistered class fails here with IllegalArgumentException before any request is
        // sent.
        EndpointConfiguration endPointConfig = mRequestHandlerMap.get(responseClass);
        if (endPointConfig == null) {
            throw new IllegalArgumentException("Unregistered pass through response class: " + responseClass.getName());
        }

        // Both scheduler hops use io; the relay observer moves final delivery to the main thread
        // itself.
        mPTRequestor.post(endPointConfig.getPath(), queryParams, requestHeaders, postData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(getPassthroughResultObserver(endPointConfig, observer));
    }

    public <T extends AppServerResponseV2, V> void postAppServerData(Class responseClass,
                                                                     V postData,
                                                                     HashMap<String, String> queryParams,
                                                                     HashMap<String, String> requestHeaders,
                                                                     Observer<T> observer) {
        // Serializes with the runtime class of postData, so a null postData throws
        // NullPointerException here, and a subclass passed as V is written with its own fields.
        String postDataJson = mGson.toJson(postData, postData.getClass());
        postAppServerData(responseClass, postDataJson, queryParams, requestHeaders, observer);
    }

    public void postAppServerData(String endpoint,
                                  String postData,
                                  HashMap<String, String> queryParams,
                                  HashMap<String, String> requestHeaders,
                                  Observer<String> observer) {
        // Sends to a literal path with no lookup and no parsing, handing the raw reply string
        // straight to the caller's observer on the main thread.
        mPTRequestor.post(endpoint, queryParams, requestHeaders, postData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public <T extends AppServerResponseV2> void requestAppServerData(EndpointSpec endpointSpec,
                                                                     Observer<T> observer) {
        // Resolves through the response class, so it uses whatever configuration is currently
        // registered for that class, not necessarily the spec's own path.
        requestAppServerData(endpointSpec.getResponseClass(), observer);
    }

    public <T extends AppServerResponseV2> void requestAppServerData(Class responseClass,
                                                                     Observer<T> observer) {
        // Sends no query parameters or extra headers.
        requestAppServerData(responseClass, null, null, observer);
    }

    public <T extends AppServerResponseV2> void requestAppServerData(Class responseClass,
                                                                     HashMap<String, String> queryParams,
                                                                     HashMap<String, String> requestHeaders,
                                                                     Observer<T> observer) {
        EndpointConfiguration endPointConfig = mRequestHandlerMap.get(responseClass);
        if (endPointConfig == null) {
            throw new IllegalArgumentException("Unregistered pass through response class: " + responseClass.getName());
        }

        // Sends a GET to the registered path; the reply string goes through the same parsing relay
        // as typed POSTs.
        mPTRequestor.get(endPointConfig.getPath(), queryParams, requestHeaders, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(getPassthroughResultObserver(endPointConfig, observer));
    }

    private PassThroughManager(Model model, Context appContext) {
        mModel = model;
        // Keeps the application context rather than the caller's context, so the manager does not
        // hold on to a shorter-lived one.
        mAppContext = appContext.getApplicationContext();
        mPTRequestor = new PassThruRequester(mAppContext);
        mRequestHandlerMap = new HashMap<>();
        // Registration only fills the map and does not touch mGson, so assigning mGson afterwards
        // is enough for requests made later.
        registerDefaultRequestHanders();
        mGson = mModel.getGson();
    }

    private static PassThroughManager mManager;

    public static PassThroughManager create(Model model,
                                            Context appContext) {
        // Each call builds a new manager and replaces the shared instance; instances obtained
        // earlier keep their own map and requester.
        mManager = new PassThroughManager(model, appContext);
        return mManager;
    }

    public static PassThroughManager get() {
        // Returns whichever instance create produced last.
        return mManager;
    }

    private <T extends AppServerResponseV2> Observer<String>
    getPassthroughResultObserver(final EndpointConfiguration endpoint,
                                 final Observer<T> finalObserver) {
        // Adapts the requester's String stream into parsed objects for finalObserver: it parses in
        // onNext and forwards every event through _subject.
        return new Observer<String>() {
            // Set on a parse failure so that later bodies and the completion signal are dropped
            // once an error has been sent.
            boolean _wasErrorP = false;
            // A new subject per request, so events from one call never reach another call's
            // observer.
            final PublishSubject<T> _subject = PublishSubject.create();

            @Override
            public void onNext(String rawBody) {
                if (!_wasErrorP) {
                    try {
                        // Gson builds the registered class; if that class is not an
                        // AppServerResponseV2, the cast throws and is reported below as a parse
                        // failure like malformed JSON.
                        T responseObj = (T) (AppServerResponseV2) mGson.fromJson(rawBody, endpoint.getResponseClass());
                        responseObj.rawBody = rawBody;
                        CLog.d(TAG, "Received: " + rawBody);
                        onNextExternal(responseObj);
                    } catch (Exception e) {
                        // For a body such as "abc" that Gson rejects, the observer receives an
                        // Exception whose message begins "Failed to parse JSON response: [abc]"
                        // followed by the cause's text.
                        _wasErrorP = true;
                        onErrorExternal(new Exception(new StringBuilder("Failed to parse JSON response: [")
                                .append(rawBody).append("]")
                                .append(e.toString())
                                .toString()));
                    }
                }
            }

            private void onErrorExternal(final Throwable e) {
                Observable observable = Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        } else {
                            CLog.d(TAG, "Error from [" +
                                    endpoint.getPath() + "] discarded due to observer disposed ");
                        }
                    }
                });
                // Each forwarded event builds a new one-shot Observable that feeds the subject.
                // finalObserver is subscribed to the subject once, on the main thread.
                observable.subscribe(_subject);
            }

            private void onNextExternal(final T response) {
                Observable observable = Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(response);
                        } else {
                            CLog.d(TAG, "Response to [" +
                                    endpoint.getPath() + "] discarded due to observer disposed ");
                        }
                    }
                });
                // This emitter never completes, so each response reaches the subject as a lone
                // onNext. Completion arrives later through a separate one-shot Observable from
                // onComplete.
                observable.subscribe(_subject);
            }

            @Override
            public void onComplete() {
                // Skipped after a parse error, so the caller never sees completion following the
                // error it already received.
                if (!_wasErrorP) {
                    Observable observable = Observable.create(new ObservableOnSubscribe() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            } else {
                                CLog.d(TAG, "onComplete from [" +
                                        endpoint.getPath() + "] discarded due to observer disposed ");
                            }
                        }
                    });
                    observable.subscribe(_subject);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are forwarded without setting _wasErrorP.
                onErrorExternal(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Attaches the caller's observer as soon as the upstream subscription starts,
                // before any reply can arrive, so PublishSubject does not drop early events. The
                // upstream Disposable is not passed on.
                _subject.observeOn(AndroidSchedulers.mainThread()).subscribe(finalObserver);
            }
        };
    }

    private void registerDefaultRequestHanders() {
        for (EndpointSpec endpointSpec : EndpointSpec.values()) {
            registerEndpoint(endpointSpec.getConfiguration());
        }
    }

    public PassThruRequester getPassThruRequester() {
        return mPTRequestor;
    }

    public void registerEndpoint(EndpointConfiguration endPointConfig) {
        // Uses the response class as the key, so a class's existing endpoint is overwritten rather
        // than added alongside.
        mRequestHandlerMap.put(endPointConfig.getResponseClass(), endPointConfig);
    }

    public static final String APP_USERS_BASE = "/api/v1/appusers/";
}
