/*
 * Cold source that, when subscribed, sends one POST of the stored body on the subscribing thread
 * through the static PassThruRequester.sendRequest bridge and emits the raw response strings it
 * produces.
 */
package com.talvario.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PostBodySource implements ObservableOnSubscribe {
    final String body;
    final PostBodyObserver bodyObserver;

    public PostBodySource(PostBodyObserver bodyObserver, final String body) {
        this.bodyObserver = bodyObserver;
        this.body = body;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            CLog.d("PassThru", "POST onNext [" + bodyObserver.path + "], starting request");
            // Exceptions thrown unchecked by sendRequest, such as server errors, become onError;
            // if the subscriber has already gone, they are only logged.
            PassThruRequester.sendRequest(bodyObserver.requester, PassThruRequester.REQUEST_METHOD.POST, emitter, bodyObserver.path, bodyObserver.queryParams, bodyObserver.headers, body);
        } catch (Exception ex) {
            if (!emitter.isDisposed()) {
                emitter.onError(ex);
            } else {
                CLog.w("PassThru", "POST but no active subscriber");
            }
        }
    }
}
