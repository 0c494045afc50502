package com.talvario.sdk;

import V3.o_2;
import V3.s_2;
import V3.v_2;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Receives the serialized body from PassThruRequester.post and starts the HTTP POST for it; every
 * body received starts a separate request.
 */
class PostBodyObserver implements s_2 {
    final PassThruRequester requester;
    final String path;
    final Map queryParams;
    final Map headers;
    final Type responseType;
    final Gson gson;
    final s_2 observer;
    final v_2 scheduler;

    public PostBodyObserver(PassThruRequester requester, final String path, final Map queryParams, final Map headers, final Type responseType, Gson gson, s_2 observer, final v_2 scheduler) {
        this.requester = requester;
        this.path = path;
        this.queryParams = queryParams;
        this.headers = headers;
        this.responseType = responseType;
        this.gson = gson;
        this.observer = observer;
        this.scheduler = scheduler;
    }

    public void postBody(String body) {
        CLog.d("PassThru", "POST onNext [" + path + "] body=[" + body + "]");
        PostBodySource source = new PostBodySource(this, body);
        o_2 sendRequest = new io.reactivex.internal.operators.observable.b_2(0, source);
        // The response is delivered on the scheduler captured at construction, which is passed on
        // to createResponseObserver.
        sendRequest.g(e4.e_2.c).b(e4.e_2.c).e(PassThruRequester.createResponseObserver(requester, path, responseType, gson, observer, scheduler));
    }

    @Override
    public void onSubscribe(X3.b_2 d) {
        CLog.d("PassThru", "POST onSubscribe");
    }

    @Override
    public void onNext(Object body) {
        postBody((String) body);
    }

    /**
     * Serialization errors skip the request and go straight to observer on the chosen scheduler.
     */
    @Override
    public void onError(final Throwable e) {
        CLog.d("PassThru", "POST onError " + e.getMessage());
        PostErrorSource source = new PostErrorSource(this, e);
        o_2 jsonifyBody1 = new io.reactivex.internal.operators.observable.b_2(0, source);
        jsonifyBody1.g(e4.e_2.c).b(scheduler).e(observer);
    }

    /**
     * Nothing is forwarded here; observer's completion comes from the request chain started in
     * postBody.
     */
    @Override
    public void onComplete() {
        CLog.d("PassThru", "POST onComplete");
    }
}
