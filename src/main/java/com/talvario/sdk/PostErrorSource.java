/*
 * Source that fails at once with the stored error when subscribed. This lets PostBodyObserver move
 * a serialization failure onto the caller's scheduler; if the subscriber is already disposed, the
 * error is dropped with a warning.
 */
package com.talvario.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PostErrorSource implements ObservableOnSubscribe {
    final PostBodyObserver bodyObserver;
    final Throwable error;

    public PostErrorSource(PostBodyObserver bodyObserver, final Throwable error) {
        this.bodyObserver = bodyObserver;
        this.error = error;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        } else {
            CLog.w("PassThru", "POST to [" + bodyObserver.path + "] discarded due to observer disposed ");
        }
    }

}
