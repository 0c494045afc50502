package com.talvario.sdk;

import V3.p_2;
import V3.q_2;

/**
 * Runs one POST with the already serialized body when subscribed. Exceptions go to the subscriber,
 * or only to the log once it has disposed.
 */
class PostBodySource implements q_2 {
    final String body;
    final PostBodyObserver bodyObserver;

    public PostBodySource(PostBodyObserver bodyObserver, final String body) {
        this.bodyObserver = bodyObserver;
        this.body = body;
    }

    @Override
    public void subscribe(p_2 emitter) {
        try {
            CLog.d("PassThru", "POST onNext [" + bodyObserver.path + "], starting request");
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
