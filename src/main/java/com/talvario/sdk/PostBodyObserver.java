/*
 * Takes the single JSON body produced by PassThruRequester.post and turns it into the request.
 * onNext starts a POST through a PostBodySource on the io pool and pipes the raw response through
 * PassThruRequester.createResponseObserver, which deserializes it to responseType and delivers it
 * to observer on scheduler. A serialization error arriving in onError is re-emitted through a
 * PostErrorSource, so it also reaches observer on scheduler.
 */
package com.talvario.sdk;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class PostBodyObserver implements Observer {
    final PassThruRequester requester;
    final String path;
    final Map queryParams;
    final Map headers;
    final Type responseType;
    final Gson gson;
    final Observer observer;
    /**
     * Scheduler on which observer receives both results and errors, as chosen by
     * PassThruRequester.selectScheduler.
     */
    final Scheduler scheduler;

    public PostBodyObserver(PassThruRequester requester, final String path, final Map queryParams, final Map headers, final Type responseType, Gson gson, Observer observer, final Scheduler scheduler) {
        this.requester = requester;
        this.path = path;
        this.queryParams = queryParams;
        this.headers = headers;
        this.responseType = responseType;
        this.gson = gson;
        this.observer = observer;
        this.scheduler = scheduler;
    }

    /**
     * Each body received through onNext starts its own request, so the one body emitted by post
     * yields one POST.
     */
    public void postBody(String body) {
        CLog.d("PassThru", "POST onNext [" + path + "] body=[" + body + "]");
        PostBodySource source = new PostBodySource(this, body);
        Observable sendRequest = Observable.create(source);
        sendRequest.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(PassThruRequester.createResponseObserver(requester, path, responseType, gson, observer, scheduler));
    }

    @Override
    public void onSubscribe(Disposable d) {
        CLog.d("PassThru", "POST onSubscribe");
    }

    @Override
    public void onNext(Object body) {
        postBody((String) body);
    }

    @Override
    public void onError(final Throwable e) {
        CLog.d("PassThru", "POST onError " + e.getMessage());
        PostErrorSource source = new PostErrorSource(this, e);
        Observable jsonifyBody1 = Observable.create(source);
        jsonifyBody1.subscribeOn(Schedulers.io()).observeOn(scheduler).subscribe(observer);
    }

    @Override
    public void onComplete() {
        CLog.d("PassThru", "POST onComplete");
    }
}
