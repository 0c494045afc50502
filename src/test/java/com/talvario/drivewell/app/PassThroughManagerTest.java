/*
 * Tests that PassThroughManager fetches app-server responses and delivers them parsed on the main
 * thread. The stub server is primed with fixed bodies, one request is made by endpoint spec and
 * one by response class, and the test waits for both. It also checks that a single response
 * completes the stream, and that a class with no registered endpoint is refused.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.v2.AppServerResponseV2;
import com.talvario.drivewell.types.v2.GetStreaksResponse;
import com.talvario.sdk.StubServerProcess;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class PassThroughManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    /**
     * Builds an observer that records each response after checking it arrived on the main looper.
     * It records any error in the same list, so a failure also ends the await.
     */
    private static <T extends AppServerResponseV2> Observer<T> onMain(List<Object> results) {
        return new Observer<T>() {
            public void onSubscribe(Disposable d) { }
            public void onNext(T response) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                results.add(response);
            }
            public void onError(Throwable e) { results.add(e); }
            public void onComplete() { }
        };
    }

    @Test
    public void streaksAndRewardsBalanceArriveParsedOnTheMainThread() throws Exception {
        StubServerProcess.call("POST", "/_stub/reset", null);
        // PUT sets the body the stub returns for that path.
        StubServerProcess.call("PUT", "/mobile/v3/get_streaks", "{\"current\":4}");
        StubServerProcess.call("PUT", "/mobile/v3/get_rewards_balance_v2", "{\"balance\":120}");
        PassThroughManager manager = PassThroughManager.get();

        List<Object> streaks = new ArrayList<>();
        manager.requestAppServerData(PassThroughManager.EndpointSpec.STREAKS, onMain(streaks));
        List<Object> balance = new ArrayList<>();
        manager.requestAppServerData(RewardBalance.class, onMain(balance));
        StubServerProcess.await(() -> !streaks.isEmpty() && !balance.isEmpty());

        // rawBody keeps the server's text exactly as sent.
        assertEquals("{\"current\":4}", ((GetStreaksResponse) streaks.get(0)).rawBody);
        assertEquals("{\"balance\":120}", ((RewardBalance) balance.get(0)).rawBody);

        // An observer that takes one subscription gets the response and its completion.
        TestObserver<GetStreaksResponse> once = new TestObserver<>();
        manager.requestAppServerData(PassThroughManager.EndpointSpec.STREAKS, once);
        StubServerProcess.await(once::isTerminated);
        // Expects exactly one value followed by completion, with no error.
        once.assertNoErrors().assertValueCount(1).assertComplete();
    }

    @Test(expected = IllegalArgumentException.class)
    public void unregisteredResponseClassIsRefused() {
        // The base response class has no registered endpoint, so the request is rejected with
        // IllegalArgumentException.
        PassThroughManager.get().requestAppServerData(AppServerResponseV2.class, onMain(new ArrayList<>()));
    }
}
