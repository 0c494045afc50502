/*
 * Drives PassThruRequester, taken from PassThroughManager, against StubServerProcess and checks
 * what the server receives and what comes back. It covers GET and POST with the CMT headers and
 * parsed replies, the cached GET that answers first from the cache and then from the network, and
 * the circuit that opens after server errors. Responses are set by a PUT on a path, and requestsTo
 * filters the requests the server recorded. The server starts once per class and is reset before
 * each test.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talvario.drivewell.app.PassThroughManager;
import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.Profile;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class PassThruRequesterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void resetServer() throws Exception {
        StubServerProcess.call("POST", "/_stub/reset", null);
    }

    /**
     * Values and errors go into one list in arrival order, so a test waits for the list to fill
     * and then checks the type of the first entry.
     */
    private static Observer<Object> collect(List<Object> results) {
        return new Observer<Object>() {
            public void onSubscribe(Disposable d) { }
            public void onNext(Object o) { results.add(o); }
            public void onError(Throwable e) { results.add(e); }
            public void onComplete() { }
        };
    }

    private static List<Map<String, Object>> requestsTo(String path) throws Exception {
        List<Map<String, Object>> all = new Gson().fromJson(StubServerProcess.call("GET", "/_stub/requests", null),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        List<Map<String, Object>> found = new ArrayList<>();
        // PUT requests are dropped because the test itself sets responses with PUT on the same
        // path, which leaves only the requester's calls.
        for (Map<String, Object> r : all) if (path.equals(r.get("path")) && !"PUT".equals(r.get("method"))) found.add(r);
        return found;
    }

    @Test
    public void getAndPostReachTheServerWithTheCmtHeadersAndComeBackParsed() throws Exception {
        StubServerProcess.call("PUT", "/api/v1/appusers/7/", "{\"short_user_id\":7}");
        PassThruRequester requester = PassThroughManager.get().getPassThruRequester();

        List<Object> got = new ArrayList<>();
        // The caller passes its own X-Cmt-Api-Key, and the server receives that value.
        requester.get("/api/v1/appusers/7/", null, Collections.singletonMap("X-Cmt-Api-Key", "caller-key"), null, Profile.class, collect(got), true, false);
        StubServerProcess.await(() -> !got.isEmpty());
        Profile profile = (Profile) got.get(0);
        assertEquals(Long.valueOf(7), profile.shortUserId);
        // httpCode on the parsed Profile holds the response status.
        assertEquals(200, profile.httpCode);

        List<Object> posted = new ArrayList<>();
        requester.post("/api/v1/drives/", null, Collections.singletonMap("user_id", 8), Map.class, null, null, AppServerResponse.class, collect(posted), true);
        StubServerProcess.await(() -> !posted.isEmpty());
        // The reply's raw body is kept on AppServerResponse and holds the id field from the
        // server.
        assertTrue(((AppServerResponse) posted.get(0)).rawBody.contains("\"id\""));

        Map<String, Object> get = requestsTo("/api/v1/appusers/7/").get(0);
        Map<String, String> headers = (Map<String, String>) get.get("headers");
        // The server records header names with only the first letter in upper case, hence the
        // X-cmt- spellings.
        assertEquals("caller-key", headers.get("X-cmt-api-key"));
        assertEquals("0/android/5.8.2", headers.get("X-cmt-version"));
        assertTrue(headers.containsKey("X-cmt-deviceid"));
        // No session is set up in this test, so no session header is sent.
        assertFalse(headers.containsKey("X-cmt-session-id"));
        Map<String, Object> post = requestsTo("/api/v1/drives/").get(0);
        // The map body is sent as compact JSON.
        assertEquals("{\"user_id\":8}", post.get("body"));
    }

    @Test
    public void cachedGetAnswersFromTheCacheFirstThenFromTheNetwork() throws Exception {
        PassThruRequester requester = PassThroughManager.get().getPassThruRequester();
        StubServerProcess.call("PUT", "/mobile/v3/cache_probe", "{\"v\":1}");
        // There is no cached answer on the first call, so only the network reply arrives.
        assertEquals(Collections.singletonList("{\"v\":1}"), requester.get("/mobile/v3/cache_probe", (Map<String, String>) null, null, true).toList().blockingGet());

        StubServerProcess.call("PUT", "/mobile/v3/cache_probe", "{\"v\":2}");
        Object second = requester.get("/mobile/v3/cache_probe", (Map<String, String>) null, null, true).toList().blockingGet();
        // With a cached copy, the cached value comes first and the changed network reply second.
        assertEquals(List.of("{\"v\":1}", "{\"v\":2}"), second);

        // unchanged content: one answer only
        assertEquals(Collections.singletonList("{\"v\":2}"), requester.get("/mobile/v3/cache_probe", (Map<String, String>) null, null, true).toList().blockingGet());
    }

    @Test
    public void circuitOpensAfterFiveServerErrorsAndClosesAfterASuccess() throws Exception {
        PassThruRequester requester = PassThroughManager.get().getPassThruRequester();
        StubServerProcess.call("PUT", "/mobile/v3/flaky", "{\"ok\":true}");
        // The server fails the next five requests to this path with 503.
        StubServerProcess.call("POST", "/_stub/fail?path=/mobile/v3/flaky&code=503&count=5", null);
        for (int i = 0; i < 5; i++) {
            try {
                requester.get("/mobile/v3/flaky", (Map<String, String>) null, null, false).blockingFirst();
                throw new AssertionError("expected a server error");
            } catch (NetworkException e) {
                // Each of the five failures surfaces as a NetworkException carrying the server's
                // 503.
                assertEquals(503, e.httpCode);
            }
        }
        try {
            requester.get("/mobile/v3/flaky", (Map<String, String>) null, null, false).blockingFirst();
            throw new AssertionError("expected the open circuit to refuse");
        } catch (AppServerResponseException e) {
            // Once the circuit is open, the requester refuses locally with
            // AppServerResponseException and code 500, and no sixth request reaches the server, as
            // the count of 5 shows.
            assertEquals(500, e.httpCode);
        }
        assertEquals(5, requestsTo("/mobile/v3/flaky").size());

        // After one simulated minute the circuit lets a request through, and the server's failures
        // are used up, so it succeeds.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertEquals("{\"ok\":true}", requester.get("/mobile/v3/flaky", (Map<String, String>) null, null, false).blockingFirst());
    }
}
