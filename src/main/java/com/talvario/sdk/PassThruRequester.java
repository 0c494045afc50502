/*
 * Sends HTTP requests to the configured app server through one shared OkHttp client with a disk
 * cache, and returns results in three ways: as raw strings from cold Observables, as deserialized
 * AppServerResponse objects pushed to a caller's Observer on a chosen scheduler, or as a blocking
 * SynchronousResponse. CmtRequestBuilder turns a path, which may carry an inline query string,
 * into a URL plus the standard X-Cmt headers. For cacheable GETs, executeRequest and
 * synchronousRequest first ask the cache alone and then the network, so a caller may see a stale
 * body before the fresh one. Error statuses become AppServerResponseException or NetworkException,
 * thrown unchecked through sneakyThrow, and each finished exchange is published as a
 * NetworkRequestEvent on a shared PublishSubject.
 */
package com.talvario.sdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorInfo;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.NetworkRequestEvent;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The static singleton holds a Context, which is what the lint suppression covers. The OkHttp
 * client below is static as well, so every instance shares one client and one disk cache.
 */
@SuppressLint("StaticFieldLeak")
public class PassThruRequester {

    /**
     * Created lazily by get(Context) under the class lock. Instances built directly through a
     * constructor are separate objects but still share the static httpClient.
     */
    private static PassThruRequester instance;
    private final InternalConfiguration internalConfiguration;

    /**
     * Used only when this instance is the one that first builds the shared client, to locate the
     * cache directory.
     */
    private final Context context;
    private final CmtRequestBuilder requestBuilder;
    /**
     * Oldest cached response, in days, that the only-if-cached GET will accept. A negative value
     * makes every cached GET throw IllegalArgumentException.
     */
    private final int maxStaleDays;
    /**
     * Disk cache size in megabytes. It takes effect only if this instance builds the static
     * client; the default 10 gives 10 * 1024 * 1024 = 10485760 bytes.
     */
    private final int cacheSizeMb;
    final public static MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    final public static MediaType TEXT_MEDIA_TYPE = MediaType.get("application/text; charset=utf-8");
    /**
     * Per-instance counter used only to number verbose log lines.
     */
    private int requestCount = 0;
    /**
     * Counts calls to logCacheStats so that cache statistics are logged on every tenth request.
     */
    private int taskCount = 0;
    /**
     * Receives one NetworkRequestEvent per finished exchange. Each onNext is wrapped in a
     * synchronized block because requests run on several threads and a subject needs its signals
     * serialized.
     */
    private final PublishSubject eventSubject = PublishSubject.create();

    /**
     * HTTP verbs handled by executeRequest, synchronousRequest and applyRequestBody, each paired
     * with the status code it expects on success: 201 for POST, 204 for DELETE and 200 for the
     * rest.
     */
    public enum REQUEST_METHOD {
        GET(200),
        POST(201),
        PUT(200),
        PATCH(200),
        DELETE(204);

        int successResponse;

        REQUEST_METHOD(int value) {
            successResponse = value;
        }

        public int getSuccessHttpResponseCode() {
            return successResponse;
        }
    }

    /**
     * Builds OkHttp requests for one endpoint: the URL from the endpoint plus the path, query
     * parameters from both the path and a map, and the X-Cmt identification headers from the
     * configuration and the current session id.
     */
    public static class CmtRequestBuilder {
        final SecretsProvider secretsProvider;
        final Configuration configuration;
        /**
         * Explicit endpoint override. When it is null, getRequestBuilder reads
         * configuration.getEndpoint() on every call, so a changed configuration endpoint takes
         * effect on the next request.
         */
        final String endpoint;

        public CmtRequestBuilder(
                Configuration configuration,
                SecretsProvider secretsProvider) {
            this.endpoint = null;
            this.configuration = configuration;
            this.secretsProvider = secretsProvider;
        }

        public CmtRequestBuilder(
                String endpoint,
                Configuration configuration,
                SecretsProvider secretsProvider) {
            this.endpoint = endpoint;
            this.configuration = configuration;
            this.secretsProvider = secretsProvider;
        }

        /**
         * Splits an inline query string off a relative path. For "/v1/trips/?limit=5&page=2" the
         * leading slash is dropped, the text after "/?" is split on '&' and '=' into {limit=5,
         * page=2}, and the path is cut just after the slash, leaving "v1/trips/". Only the "/?"
         * form is recognised, so "v1/trips?limit=5" stays in the path. Each parameter must contain
         * '=', and only the text between the first and second '=' is kept as the value.
         */
        private PathSpec parsePath(String pathArg) {
            String path = pathArg;
            if (path.startsWith("/"))
                path = path.substring(1);
            HashMap<String, String> queryParams = new HashMap<>();
            int indexOfQueryParams = path.indexOf("/?");
            if (indexOfQueryParams >= 0) {
                String rawParamString = path.substring(indexOfQueryParams+2);
                String[] params = rawParamString.split("&");
                for (String param : params) {
                    String thisParam[] = param.split("=");
                    queryParams.put(thisParam[0].trim(), thisParam[1].trim());
                }
                // Keeps the slash before '?' so that the segment loop in getRequestBuilder ends
                // with an empty segment, which becomes a trailing slash in the URL.
                path = path.substring(0,indexOfQueryParams+1);
            }
            return new PathSpec(path, queryParams);
        }

        /**
         * Returns a builder with URL and headers set but no method or body. Callers add those
         * through applyRequestBody and may set cache control before build().
         */
        public Request.Builder getRequestBuilder(String path, Map<String, String> queryParams, Map<String, String> headers) {
            Request.Builder requestBuilder = new Request.Builder();

            HttpUrl.Builder httpBuilder = new HttpUrl.Builder();
            PathSpec parsedPath = parsePath(path);
            path = parsedPath.path;
            Map parsedQueryParams = parsedPath.queryParams;
            // Inline parameters are copied into the caller's map. That map is therefore modified,
            // and an inline value overwrites a map value with the same key.
            if (queryParams != null) {
                queryParams.putAll(parsedQueryParams);
            } else {
                queryParams = parsedQueryParams;
            }

            String endpoint = this.endpoint != null ? this.endpoint : configuration.getEndpoint();
            if (endpoint.startsWith("http://")) {
                String[] splitEndpoint = endpoint.replace("http://", "").replace("/", "").split(":");
                httpBuilder.scheme("http");
                httpBuilder.host(splitEndpoint[0]);
                if (splitEndpoint.length > 1)
                    httpBuilder.port(Integer.parseInt(splitEndpoint[1]));
            } else {
                httpBuilder.scheme("https");
                httpBuilder.host(endpoint.replace("https://", ""));
            }

            // add the path segment by segment, splitting on '/' and '\'
            int i = 0;
            // delimiterOffset returns the index of the first '/' or '\' at or after i, or
            // path.length() when none remains. For "v1/trips/" the loop adds "v1", "trips" and
            // then, with i equal to the length, an empty segment, giving "/v1/trips/". An empty
            // path adds one empty segment, giving "/".
            do {
                int segmentEnd = okhttp3.internal.Util.delimiterOffset(path, "/\\", i, path.length());
                boolean addTrailingSlash = segmentEnd < path.length();
                httpBuilder.addPathSegment(path.substring(i, segmentEnd));
                i = segmentEnd + 1;
            } while (i <=  path.length());

            // Parameters are appended in the map's iteration order, which for a HashMap is
            // unspecified.
            if (queryParams != null) {
                Iterator<Map.Entry<String, String>> iter = queryParams.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> queryParam = iter.next();
                    httpBuilder.addQueryParameter(queryParam.getKey(), queryParam.getValue());
                }
            }

            requestBuilder.url(httpBuilder.build());

            // The configured API key is sent unless the caller supplies its own X-Cmt-Api-Key,
            // which is then added with the other caller headers below. Caller headers are added
            // next to the standard ones, so a repeated name is sent twice rather than replaced.
            if (headers == null || !headers.containsKey("X-Cmt-Api-Key"))
                requestBuilder.addHeader("X-Cmt-Api-Key", configuration.getApiKey());
            requestBuilder.addHeader("X-Cmt-Deviceid", configuration.getDeviceID());
            requestBuilder.addHeader("X-Cmt-Version", configuration.getAppVersion() + "/android/" + configuration.getSdkVersion());
            requestBuilder.addHeader("X-Cmt-Locale", Locale.getDefault().toString());
            // Without a session id the request is still built and sent; it only lacks the session
            // header.
            String sessionId = secretsProvider.getSessionId();
            if (sessionId != null) {
                requestBuilder.addHeader("X-Cmt-Session-id", sessionId);
            } else {
                CLog.w("PassThru", "Session id is null -- Request.Builder does not include the required headers");
            }
            if (headers != null) {
                Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> header = iter.next();
                    requestBuilder.addHeader(header.getKey(), header.getValue());
                }
            }
            return requestBuilder;
        }
    }

    /**
     * Result of parsePath: the path with any inline query string removed, plus the parameters
     * taken from it.
     */
    public static class PathSpec {
        String path;
        Map queryParams;

        public PathSpec(String path, Map<String, String> queryParams) {
            this.path = path;
            this.queryParams = queryParams;
        }
    }

    /**
     * Picks the scheduler on which results reach the caller's Observer: true means the Android
     * main thread and false the io pool. Null follows the calling thread, choosing main only when
     * called on the main looper.
     */
    private Scheduler selectScheduler(Boolean useMain) {
        Scheduler scheduler = null;
        if (useMain == null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                scheduler = AndroidSchedulers.mainThread();
            } else {
                scheduler = Schedulers.io();
            }
        } else {
            if (useMain) {
                scheduler = AndroidSchedulers.mainThread();
            } else {
                scheduler = Schedulers.io();
            }
        }
        return scheduler;
    }


    /**
     * GET with no extra query parameters or headers, the default Gson and a scheduler inferred
     * from the calling thread.
     */
    public <T extends AppServerResponse> void get(final String path, Type responseType, Observer downstream, boolean useCache) {
        get(path, null, null, null, responseType, downstream, null, useCache);
    }


    /**
     * Serializes the body, sends it as a POST and delivers the deserialized response to observer
     * on the scheduler chosen by useMain. The work runs on io threads, so this method returns
     * before the request is sent.
     */
    public <S, T extends AppServerResponse> void post(final String path, Gson gson, final S body, final Type bodyType, final Map<String, String> queryParams, final Map<String, String> headers, final Type responseType, Observer observer, Boolean useMain) {
        CLog.d("PassThru", "post " + path);
        final Scheduler scheduler = selectScheduler(useMain);

        // emit stringified body then use the string body to drive an HTTP POST
        // it's harder to do this the other way around (POST body above)
        Observable jsonifyBody = Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                try {
                    if (body != null && bodyType != null) {
                        if (bodyType.equals(String.class)) {
                            // include verbatim
                            CLog.d("PassThru"
                                    , "POST string " + body);
                            emitter.onNext((String) body);
                        } else {
                            Gson g = gson;
                            if (null==g) {
                                g = GsonHelper.getGson();
                            }
                            String jsonified = g.toJson(body, bodyType);
                            CLog.d("PassThru"
                                    , "POST jsonified " + jsonified);
                            emitter.onNext(jsonified);
                        }
                    } else {
                        CLog.d("PassThru"
                                , "POST empty body");
                        emitter.onNext("{}");
                    }
                    // complete the outer source
                    emitter.onComplete();
                } catch (Exception ex) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(ex);
                    } else {
                        CLog.w("PassThru"
                                , "POST but no active subscriber");
                    }
                }
            }
        });

        // PostBodyObserver receives the JSON string in onNext and starts the request; it passes
        // results and errors on to observer on scheduler.
        PostBodyObserver requestor = new PostBodyObserver(this, path, queryParams, headers, responseType, gson, observer, scheduler);
        // wire up the requestor which will initiate the HTTP request once a body is delivered, then wire up the returned (wrapping) observable to the
        // external observer
        jsonifyBody.observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(requestor);
    }

    /**
     * Process-wide instance built with the app configuration, the user's secrets provider, a 3-day
     * stale limit and a 10 MB cache. The method is synchronized so that concurrent first calls
     * build only one instance.
     */
    public static synchronized PassThruRequester get(Context context) {
        if (instance == null) {
            instance = new PassThruRequester(context);
        }
        return instance;
    }


    /**
     * Delegates to the full constructor, with configuration from AppConfiguration, the secrets
     * provider from UserManager and defaults of 3 days and 10 MB.
     */
    public PassThruRequester(Context c) {
        this(c, AppConfiguration.getConfiguration(c), UserManager.get(c).getSecretsProvider(), 3, 10);
    }

    public PassThruRequester(Context c, int maxStaleDays, int cacheSizeMb) {
        this(c, AppConfiguration.getConfiguration(c), UserManager.get(c).getSecretsProvider(), maxStaleDays, cacheSizeMb);
    }

    public PassThruRequester(Context c, Configuration configuration, SecretsProvider secretsProvider) {
        this(c, configuration, secretsProvider, 3, 10);
    }

    /**
     * Sdk.throwIfNotInitialized runs before any field is set, so the SDK must be initialised
     * before an instance can be built.
     */
    public PassThruRequester(Context c, Configuration configuration, SecretsProvider secretsProvider, int maxStaleDays, int cacheSizeMb) {
        Sdk.throwIfNotInitialized();
        this.context = c;
        this.internalConfiguration = InternalConfiguration.get(c);
        this.maxStaleDays = maxStaleDays;
        this.cacheSizeMb = cacheSizeMb;
        this.requestBuilder = new CmtRequestBuilder(configuration, secretsProvider);
    }

    /**
     * Result of synchronousRequest: the body text, whether it came from the only-if-cached lookup,
     * and the HTTP status code of the response it was read from.
     */
    public static class SynchronousResponse {
        public final String response;
        public final boolean isCached;
        public final int httpCode;

        public static SynchronousResponse create(String r, boolean b, int code) { return new SynchronousResponse(r, b, code); }

        private SynchronousResponse(String r, boolean b, int code) {
            this.response = r;
            this.isCached = b;
            this.httpCode = code;
        }
    }

    /**
     * Should not call in the main thread
     */
    public SynchronousResponse synchronousRequest(final REQUEST_METHOD method,
                                                  String path,
                                                  final Map<String, String> queryParams,
                                                  final Map<String, String> headers,
                                                  final String body,
                                                  boolean useCache) {
        // For a GET with useCache, first asks the cache alone and then always goes to the network.
        // The cached result is kept when the network answers 304 or returns the same body;
        // otherwise the network result replaces it. Error statuses whose body parses as a server
        // error with an error code are thrown unchecked, and other error bodies are returned with
        // their status code.
        requestCount++;

        Response cacheResponse = null;
        Response userSuppliedRequest = null;

        String cacheString = null;
        String userSuppliedString= null;

        CLog.v("PassThru", requestCount + " " + method + " " + path);

        boolean cacheResponseOk = false;
        SynchronousResponse synchronousResponse = null;

        try {
            final OkHttpClient httpClient = getHttpClient();
            logCacheStats(httpClient);
            // Only GET uses the cache lookup; every other method goes straight to the network.
            if (method == REQUEST_METHOD.GET && useCache) {
                Request.Builder cachedGetBuilder = requestBuilder.getRequestBuilder(path, queryParams, headers);

                // only-if-cached, accepting a cached response up to maxStaleDays old
                if (maxStaleDays < 0) {
                    throw new IllegalArgumentException("maxStale < 0: " + maxStaleDays);
                }
                // Days are converted to seconds and clamped to int for CacheControl. The default
                // of 3 days gives 259200 seconds, and anything above Integer.MAX_VALUE seconds is
                // capped there.
                long maxStaleSeconds = TimeUnit.DAYS.toSeconds(maxStaleDays);
                int maxStale = maxStaleSeconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) maxStaleSeconds;
                // onlyIfCached keeps OkHttp off the network. On a cache miss, or when the copy is
                // older than allowed, OkHttp answers with a synthetic 504, which fails
                // isSuccessful below.
                cachedGetBuilder.cacheControl(new CacheControl.Builder().maxStale(maxStale, TimeUnit.SECONDS).onlyIfCached().build());

                // Make an initial request that may only be answered from the cache
                cachedGetBuilder.build();
                applyRequestBody(method, cachedGetBuilder, body);
                final Request cachedRequest = cachedGetBuilder.build();

                if (internalConfiguration.isFullHttpHeaderLoggingEnabled()) {
                    CLog.i("PassThru", "Making first HTTP request: " + HttpUtils.prettyPrint(cachedRequest, body, internalConfiguration.isFullHttpBodyLoggingEnabled()));
                }
                cacheResponse = httpClient.newCall(cachedRequest).execute();

                // Reaching this point means the cache held an acceptable copy. It is stored as the
                // result now so that it survives a later network failure.
                if (cacheResponse.isSuccessful()) {
                    cacheString = cacheResponse.body().string();

                    if (internalConfiguration.isFullHttpBodyLoggingEnabled())
                        CLog.i("PassThru", "Receiving first HTTP response: " + HttpUtils.prettyPrint(cacheResponse, cacheString));
                    cacheResponseOk = true;
                    int httpResponseCode = cacheResponse.code();
                    synchronousResponse = SynchronousResponse.create(cacheString, true, httpResponseCode);
                }
            }

            // The second request is built again without the only-if-cached directive, so OkHttp's
            // normal cache rules apply and the cache may revalidate with the server.
            Request.Builder requestBuilder = this.requestBuilder.getRequestBuilder(path, queryParams, headers);
            applyRequestBody(method, requestBuilder, body);
            final Request request = requestBuilder.build();
            if (internalConfiguration.isFullHttpHeaderLoggingEnabled()) {
                CLog.i("PassThru", "Making second HTTP request: " + HttpUtils.prettyPrint(request, body, internalConfiguration.isFullHttpBodyLoggingEnabled()));
            }
            userSuppliedRequest = httpClient.newCall(request).execute();
            ResponseBody responseBody = userSuppliedRequest.body();

            final int httpResponseCode = userSuppliedRequest.code();
            // Codes 200 to 399 count as success here, a wider range than isSuccessful, which stops
            // at 299.
            if (httpResponseCode >= 200 && httpResponseCode < 400) {
                // success
                userSuppliedString = responseBody.string();

                if (internalConfiguration.isFullHttpBodyLoggingEnabled())
                    CLog.i("PassThru", "Receiving second HTTP response: " + HttpUtils.prettyPrint(userSuppliedRequest, userSuppliedString));

                // A 304 on the underlying network response, or an identical body, keeps the cached
                // result marked isCached; any other success replaces it.
                if ((synchronousResponse != null) && method == REQUEST_METHOD.GET && ((userSuppliedRequest.networkResponse() != null && userSuppliedRequest.networkResponse().code() == 304) || (userSuppliedString.equals(cacheString)))) {
                    CLog.d("PassThru", "contents unchanged, returning cached response");
                } else {
                    synchronousResponse = SynchronousResponse.create(userSuppliedString, false, httpResponseCode);
                }
            } else {
                // Error path: the body is read once and then tried as AppServerResponseException
                // JSON.
                String responseString = responseBody.string();
                Exception serverException;
                try {
                    AppServerResponseException failureException = (AppServerResponseException) GsonHelper.getGson().fromJson(responseString, AppServerResponseException.class);
                    serverException = failureException;
                    // Gson returns null for an empty body and leaves errorCode null when the JSON
                    // lacks it. Both cases are turned into JsonParseException so they fall into
                    // the raw-body branch, where malformed JSON also lands because Gson's syntax
                    // errors extend JsonParseException.
                    if (serverException == null || failureException.errorCode == null) {
                        throw new JsonParseException(responseString);
                    }
                    failureException.httpCode = httpResponseCode;
                } catch (JsonParseException e) {
                    // not a server error payload, hand the raw body back to the caller
                    serverException = null;
                    // The caller gets the error body and status as a normal result instead of an
                    // exception; for example, a 404 with an HTML body returns that HTML with
                    // httpCode 404.
                    synchronousResponse = SynchronousResponse.create(responseString, false, httpResponseCode);
                } catch (Exception e) {
                    // Any other failure while parsing is thrown in place of a server error.
                    serverException = e;
                }
                if (serverException != null) {
                    throw sneakyThrow(serverException);
                }
            }
        } catch (final IOException ex) {
            // A network failure after a cache hit is swallowed and the cached result is returned.
            // Without a cache hit, the IOException propagates unchecked.
            if (cacheResponseOk) {
                Log.w("PassThru", "ignoring because cache OK " + ex.toString());
            } else {
                throw sneakyThrow(ex);
            }
        } finally {
            // Both response bodies are closed here on every path, including when an exception is
            // thrown.
            if (cacheResponse != null) {
                ResponseBody responseBody = cacheResponse.body();
                if (responseBody != null) responseBody.close();
            }
            // Exactly one event is published per call: for the network response when one was
            // received, otherwise for the cached one.
            if (userSuppliedRequest != null) {
                NetworkRequestEvent event = new NetworkRequestEvent(userSuppliedRequest, path);
                synchronized (eventSubject) {
                    eventSubject.onNext(event);
                }

                ResponseBody responseBody = userSuppliedRequest.body();
                if (responseBody != null) responseBody.close();
            } else if (cacheResponse != null) {
                NetworkRequestEvent event = new NetworkRequestEvent(cacheResponse, path);
                synchronized (eventSubject) {
                    eventSubject.onNext(event);
                }
            }
        }
        return synchronousResponse;
    }

    /**
     * Runs a GET through executeRequest on the io pool and passes each emitted body through
     * createResponseObserver, which deserializes it to responseType and delivers it to downstream
     * on the chosen scheduler. With useCache, downstream may receive two responses: the cached
     * one, then the fresh one if it differs.
     */
    public <T extends AppServerResponse> void get(final String path,
                                                  final Map<String, String> queryParams,
                                                  final Map<String, String> headers,
                                                  final Gson gson,
                                                  final Type responseType,
                                                  Observer downstream,
                                                  Boolean useMain,
                                                  boolean useCache) {
        final Scheduler scheduler = selectScheduler(useMain);

        Observable httpGetBody = get(path, queryParams, headers, useCache);

        httpGetBody.observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(createResponseObserver(path, responseType, gson, downstream, scheduler));
    }

    /**
     * Static bridge that lets PostBodyObserver reach the private factory.
     */
    public static Observer createResponseObserver(PassThruRequester requester, String path, Type responseType, Gson gson, Observer downstream, Scheduler provider) {
        return requester.createResponseObserver(path, responseType, gson, downstream, provider);
    }

    /**
     * Adapts a stream of raw body strings to downstream. Each body gets its own one-item
     * Observable that deserializes on io and is observed on provider, and downstream subscribes to
     * each one. Downstream therefore sees a full onSubscribe, onNext, onComplete sequence per
     * body, and the outer onComplete is ignored.
     */
    private Observer createResponseObserver(String path, Type responseType, Gson gson, Observer downstream, Scheduler provider) {
        return new Observer() {
            @Override
            public void onSubscribe(final Disposable d) {
            }

            @Override
            public void onNext(Object stringRequest) {
                handleBody((String) stringRequest);
            }

            public void handleBody(final String body) {
                // handle json deserialization on a background thread explicitly
                Observable observableDeserialized = Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) {
                        Gson g = gson;
                        if (null==g) {
                            g = GsonHelper.getGson();
                        }
                        // A failure here, including a null result from an empty body at the next
                        // line, is caught by Observable.create and reaches downstream as onError.
                        AppServerResponse deserialized = (AppServerResponse) g.fromJson(body, responseType);
                        // The status is set to 200 whatever the real code was, because only the
                        // body string reaches this observer.
                        deserialized.httpCode = 200;
                        // keep the raw body around in case the caller wants it
                        deserialized.rawBody = body;
                        CLog.d("PassThru", "[" + path + "] received: " + body);
                        if (!emitter.isDisposed()) {
                            emitter.onNext(deserialized);
                            emitter.onComplete();
                        } else {
                            CLog.d("PassThru", "Response to [" + path + "] discarded due to observer disposed ");
                        }
                    }
                });
                Observable deliverOnChosenThread = observableDeserialized.subscribeOn(Schedulers.io()).observeOn(provider);
                deliverOnChosenThread.subscribe(downstream);
            }

            // Upstream errors are re-emitted through a new Observable so that they also arrive on
            // provider rather than on the io thread that failed.
            @Override
            public void onError(final Throwable e) {
                ObservableOnSubscribe source = new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        } else {
                            CLog.d("PassThru", "Error from [" + path + "] discarded due to observer disposed ");
                        }
                    }
                };
                Observable observableDeserialized = Observable.create(source);
                Observable deliverOnChosenThread = observableDeserialized.subscribeOn(Schedulers.io()).observeOn(provider);
                deliverOnChosenThread.subscribe(downstream);
            }

            @Override
            public void onComplete() {
            }

        };
    }

    /**
     * Static bridge used by PostBodySource to call the private sendRequest.
     */
    public static void sendRequest(PassThruRequester requester,
                                   REQUEST_METHOD method,
                                   ObservableEmitter emitter,
                                   String path,
                                   Map queryParams,
                                   Map headers,
                                   String jsonString) {
        requester.sendRequest(method, emitter, path, queryParams, headers, jsonString);
    }

    /**
     * Always passes useCache as true. executeRequest consults the cache only for GET, so for POST
     * and the other methods this has no effect.
     */
    private void sendRequest(REQUEST_METHOD method,
                             ObservableEmitter emitter,
                             String path,
                             Map queryParams,
                             Map headers,
                             String jsonString) {
        executeRequest(method, emitter, path, queryParams, headers, jsonString, true);
    }

    /**
     * Static bridge to the private executeRequest, for callers in the same package.
     */
    public static void executeRequest(PassThruRequester requester,
                                      REQUEST_METHOD method,
                                      ObservableEmitter emitter,
                                      String path,
                                      Map queryParams,
                                      Map headers,
                                      String jsonString,
                                      boolean useCache) {
        requester.executeRequest(method, emitter, path, queryParams, headers, jsonString, useCache);
    }

    /**
     * Core asynchronous request; it runs on the subscribing thread and reports through emitter. A
     * cacheable GET may emit the cached body first. Unless the circuit breaker is open, it then
     * emits the network body if that differs, followed by onComplete. Error statuses, an open
     * circuit, and network failures without a cache hit are thrown unchecked, and the caller's
     * catch turns them into onError.
     */
    private void executeRequest(final REQUEST_METHOD method,
                             ObservableEmitter emitter,
                             String path,
                             Map queryParams,
                             Map headers,
                             String jsonString,
                             boolean useCache) {
        requestCount++;

        Response cacheResponse = null;
        Response userSuppliedResponse = null;

        String cacheString = null;

        CLog.v("PassThru", requestCount + " " + method + " " + path);

        boolean cacheResponseOk = false;
        try {
            final OkHttpClient httpClient = getHttpClient();
            logCacheStats(httpClient);
            if (method == REQUEST_METHOD.GET && useCache) {
                Request.Builder cachedGetBuilder = requestBuilder.getRequestBuilder(path, queryParams, headers);

                // only-if-cached, accepting a cached response up to maxStaleDays old
                if (maxStaleDays < 0) {
                    throw new IllegalArgumentException("maxStale < 0: " + maxStaleDays);
                }
                long maxStaleSeconds = TimeUnit.DAYS.toSeconds(maxStaleDays);
                int maxStale = maxStaleSeconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) maxStaleSeconds;
                cachedGetBuilder.cacheControl(new CacheControl.Builder().maxStale(maxStale, TimeUnit.SECONDS).onlyIfCached().build());

                applyRequestBody(method, cachedGetBuilder, jsonString);
                final Request request = cachedGetBuilder.build();
                if (internalConfiguration.isFullHttpHeaderLoggingEnabled()) {
                    CLog.di("PassThru", "request", "Making HTTP request: " + HttpUtils.prettyPrint(request, jsonString, internalConfiguration.isFullHttpBodyLoggingEnabled()));
                }
                cacheResponse = httpClient.newCall(request).execute();

                CLog.d("PassThru", "code1=" + cacheResponse.code());
                // A disposed subscriber ends processing before the cached body is read. The
                // finally block still closes the responses and publishes the event.
                if (cacheResponse.isSuccessful()) {
                    // check current subscriber before going forward
                    if (emitter.isDisposed()) {
                        CLog.d("PassThru", "Finishing passthru processing due to subscriber disposal");
                        return;
                    }
                    cacheString = cacheResponse.body().string();
                    if (internalConfiguration.isFullHttpBodyLoggingEnabled())
                        CLog.di("PassThru", "response", "Receiving HTTP response: " + HttpUtils.prettyPrint(cacheResponse, cacheString));
                    // Emitted immediately so the caller can use cached data while the network
                    // request is running.
                    emitter.onNext(cacheString);
                    cacheResponseOk = true;
                }
            }

            // An open circuit fails the request with a synthetic 500 INTERNAL_ERROR without
            // contacting the server, even when a cached body has already been emitted.
            if (!CircuitBreaker.get(internalConfiguration).isCircuitClosed()) {
                CLog.v("PassThru", "Could not make request because circuit is open");
                throw sneakyThrow(new AppServerResponseException(500, AppServerErrorCode.INTERNAL_ERROR, new AppServerErrorInfo(), "Internal Server Error", ""));
            }

            Request.Builder requestBuilder = this.requestBuilder.getRequestBuilder(path, queryParams, headers);
            applyRequestBody(method, requestBuilder, jsonString);
            final Request request = requestBuilder.build();
            if (internalConfiguration.isFullHttpHeaderLoggingEnabled()) {
                CLog.di("PassThru", "request", "Making HTTP request: " + HttpUtils.prettyPrint(request, jsonString, internalConfiguration.isFullHttpBodyLoggingEnabled()));
            }
            userSuppliedResponse = httpClient.newCall(request).execute();

            final int code = userSuppliedResponse.code();
            CLog.d("PassThru", "code2=" + code);
            ResponseBody responseBody = userSuppliedResponse.body();
            // As in synchronousRequest, 200 to 399 counts as success. The circuit breaker is told
            // every received status code, success or not.
            if (code >= 200 && code < 400) {

                // check current subscriber before going forward
                if (emitter.isDisposed()) {
                    CLog.d("PassThru", "Finishing passthru processing due to subscriber disposal");
                } else {
                    // success
                    String userSuppliedString = responseBody.string();

                    if (internalConfiguration.isFullHttpBodyLoggingEnabled())
                        CLog.di("PassThru", "response", "Receiving HTTP response: " + HttpUtils.prettyPrint(userSuppliedResponse, userSuppliedString));

                    // An identical body is not delivered twice. cacheString is null when there was
                    // no cache hit, and in that case the body is always emitted.
                    if (!userSuppliedString.equals(cacheString)) {
                        emitter.onNext(userSuppliedString);
                    } else {
                        CLog.d("PassThru", "contents unchanged");
                    }
                    emitter.onComplete();
                }
                CircuitBreaker.get(internalConfiguration).onServerRequestComplete(code);
            } else {
                NetworkException serverException;
                try {
                    // An empty error body makes Gson return null, so the httpCode assignment
                    // throws. That case, like any unparsable body, falls back to a
                    // NetworkException that carries only the status code.
                    AppServerResponseException failureException = (AppServerResponseException) GsonHelper.getGson().fromJson(responseBody.string(), AppServerResponseException.class);
                    failureException.httpCode = code;
                    serverException = failureException;
                } catch (Exception e) {
                    serverException = new NetworkException(code);
                }
                CircuitBreaker.get(internalConfiguration).onServerRequestComplete(code);
                throw sneakyThrow(serverException);
            }

        } catch (final IOException ex) {
            // Data has already been delivered from the cache, so a network failure completes the
            // stream instead of raising an error. Otherwise the IOException is thrown on to the
            // caller's catch.
            if (cacheResponseOk) {
                Log.w("PassThru", "ignoring because cache OK " + ex.toString());
                // we already notified, so can ignore
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                } else {
                    CLog.d("PassThru", "Finishing passthru processing due to subscriber disposal");
                }
            } else {
                throw sneakyThrow(ex);
            }
        } finally {
            // Same cleanup and event publishing as in synchronousRequest. This also runs after the
            // early return for a disposed subscriber.
            if (cacheResponse != null) {
                ResponseBody body = cacheResponse.body();
                if (body != null) body.close();
            }

            if (userSuppliedResponse != null) {
                NetworkRequestEvent event = new NetworkRequestEvent(userSuppliedResponse, path);
                synchronized (eventSubject) {
                    eventSubject.onNext(event);
                }

                ResponseBody bodyS = userSuppliedResponse.body();
                if (bodyS != null) bodyS.close();
            } else if (cacheResponse != null) {
                NetworkRequestEvent event = new NetworkRequestEvent(cacheResponse, path);
                synchronized (eventSubject) {
                    eventSubject.onNext(event);
                }
            }
        }

    }

    /**
     * POST, PATCH and PUT carry the JSON body. GET never carries one, so the body passed for a
     * cached GET is ignored. DELETE carries the JSON only when jsonBody is non-null, otherwise
     * okhttp3.internal.Util.EMPTY_REQUEST.
     */
    private void applyRequestBody(final REQUEST_METHOD method, final Request.Builder requestBuilder, final String jsonBody) {
        switch (method) {
            case POST:
                requestBuilder.method("POST", RequestBody.create(jsonBody, JSON_MEDIA_TYPE));
                break;
            case PATCH:
                requestBuilder.method("PATCH", RequestBody.create(jsonBody, JSON_MEDIA_TYPE));
                break;
            case PUT:
                requestBuilder.method("PUT", RequestBody.create(jsonBody, JSON_MEDIA_TYPE));
                break;
            case DELETE:
                if (jsonBody != null)
                    requestBuilder.method("DELETE", RequestBody.create(jsonBody, JSON_MEDIA_TYPE));
                else
                    requestBuilder.method("DELETE", okhttp3.internal.Util.EMPTY_REQUEST);
                break;
            // Request.Builder defaults to GET, so leaving it untouched yields a GET with no body.
            case GET:
                break;
            default:
                CLog.w("PassThru", "Unexpected request method " + method);
                break;
        }
    }

    /**
     * Guards creation of the static httpClient across all instances.
     */
    private static final Object lock = new Object();

    /**
     * Logs only on every tenth call. The hit, request and network counts are the cache's running
     * totals since it was created.
     */
    private void logCacheStats(OkHttpClient httpClient) {
        taskCount++;
        if (taskCount % 10 == 0) {
            Cache cache = httpClient.cache();
            if (cache != null) {
                int hitCount;
                synchronized (cache) {
                    hitCount = cache.hitCount();
                }
                int cacheRequestCount;
                synchronized (cache) {
                    cacheRequestCount = cache.requestCount();
                }
                int networkCount;
                synchronized (cache) {
                    networkCount = cache.networkCount();
                }
                CLog.i("PassThru", "cache taskCount=" + taskCount + " hitCount=" + hitCount + " requestCount=" + cacheRequestCount + " networkCount=" + networkCount);
            }
        }
    }

    /**
     * Shared by every instance. The first instance that needs it decides the cache directory and
     * size.
     */
    private static OkHttpClient httpClient = null;
    private OkHttpClient getHttpClient() {
        synchronized (lock) {
            if (httpClient == null) {
                CLog.v("PassThru", "creating http client");
                try {
                    // The cache lives in a private app directory. If creating or initialising it
                    // fails, a client without a cache is used instead, and only-if-cached lookups
                    // then always miss.
                    File baseDir = context.getDir("react_okhttp_cache", Context.MODE_PRIVATE);
                    Cache cache = new Cache(baseDir, cacheSizeMb * 1024 * 1024);
                    cache.initialize();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    builder.cache(cache);
                    httpClient = builder.build();
                    CLog.v("PassThru", "created http client");
                } catch (Exception e) {
                    httpClient = new OkHttpClient();
                    CLog.e("PassThru", "getHttpClient", e);
                }
            }
            return httpClient;
        }
    }

    /**
     * Empties the disk cache of the shared client, creating the client first if needed; failures
     * are only logged.
     */
    public void clearHttpCache() {
        Cache cache = getHttpClient().cache();
        if (cache != null) {
            try {
                cache.evictAll();
            } catch (IOException e) {
                CLog.e("PassThru", "clearHttpCache", e);
            }
        }
    }


    /**
     * Cold Observable of raw GET body strings. Nothing is sent until subscription, and each
     * subscription sends the request again on the subscribing thread. Exceptions become onError,
     * or are only logged if the subscriber has already gone.
     */
    public Observable get(final String path,
                            final Map<String, String> queryParams,
                            final Map<String, String> headers,
                            final boolean useCache) {

        ObservableOnSubscribe source = new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                try {
                    executeRequest(REQUEST_METHOD.GET, emitter, path, queryParams, headers, null, useCache);
                } catch (Exception ex) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(ex);
                    } else {
                        CLog.e("PassThru", "Exceptions from passthrurequester on GET but no active subscriber", ex);
                    }
                }
            }

        };
        Observable fetchIt = Observable.create(source);
        return fetchIt;
    }



    /**
     * POST with the default Gson, no extra parameters or headers, and a scheduler inferred from
     * the calling thread.
     */
    public <S, T extends AppServerResponse> void post(final String path, S body, final Type bodyType, final Type responseType, Observer downstream) {
        post(path, null, body, bodyType, null, null, responseType, downstream, null);
    }

    /**
     * Cold Observable for a POST of an already serialized body; it emits the raw response string.
     */
    public Observable post(final String path, final Map<String, String> queryParams, final Map<String, String> headers, final String body) {
        ObservableOnSubscribe source = new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                try {
                    sendRequest(REQUEST_METHOD.POST, emitter, path, queryParams, headers, body);
                } catch (Exception ex) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(ex);
                    } else {
                        CLog.e("PassThru", "Exceptions from passthrurequester on POST but no active subscriber", ex);
                    }
                }
            }

        };
        Observable fetchIt = Observable.create(source);
        return fetchIt;
    }


    /**
     * Cold Observable for any method. As with get, a GET with useCache may emit a cached body and
     * then a fresh one.
     */
    public Observable request(final REQUEST_METHOD method,
                                final String path,
                                final Map<String, String> queryParams,
                                final Map<String, String> headers,
                                final String body,
                                final boolean useCache) {

        ObservableOnSubscribe source = new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                try {
                    executeRequest(method, emitter, path, queryParams, headers, body, useCache);
                } catch (Exception ex) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(ex);
                    } else {
                        CLog.e("PassThru", "Exceptions from passthrurequester from " + method + " but no active subscriber", ex);
                    }
                }
            }

        };
        Observable fetchIt = Observable.create(source);
        return fetchIt;
    }

    /**
     * Events are delivered only for requests that finish after this subscription; earlier events
     * are not replayed.
     */
    public void subscribeToFutureEvents(Observer observer) {
        eventSubject.subscribe(observer);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original exception is thrown unchanged.
        // T is inferred as RuntimeException at call sites, so callers need no throws clause. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(e); the
        // method never returns normally.
        throw (T) thrown;
    }

}
