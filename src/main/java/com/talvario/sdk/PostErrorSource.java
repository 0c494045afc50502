package com.talvario.sdk;

import V3.p_2;
import V3.q_2;

/**
 * Re-emits a serialization error so it is delivered on the caller's chosen scheduler. After
 * disposal it is only logged.
 */
class PostErrorSource implements q_2 {
    final PostBodyObserver bodyObserver;
    final Throwable error;

    public PostErrorSource(PostBodyObserver bodyObserver, final Throwable error) {
        this.bodyObserver = bodyObserver;
        this.error = error;
    }

    @Override
    public void subscribe(p_2 emitter) {
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        } else {
            CLog.w("PassThru", "POST to [" + bodyObserver.path + "] discarded due to observer disposed ");
        }
    }

}
