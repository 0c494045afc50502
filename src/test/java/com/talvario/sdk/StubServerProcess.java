/*
 * Starts one StubServer child JVM per test JVM, takes its base URL from the banner line the child
 * prints and puts it in the sdk.endpoint system property. After that, call sends HTTP requests to
 * that URL, and await pumps Robolectric's main looper while a test waits. start must run before
 * call, because call builds each URL from the stored endpoint.
 */
package com.talvario.sdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the server stand-in stubs/server/StubServer.java (one per test JVM) and points the app at
 * it through the sdk.endpoint property, which DwApplication reads when the application starts.
 */
public final class StubServerProcess {
    /**
     * Null until the first start reads the banner; later starts reuse it, so the child is launched
     * only once.
     */
    private static String endpoint;
    private static final OkHttpClient client = new OkHttpClient();

    private StubServerProcess() {
    }

    public static synchronized String start() throws Exception {
        if (endpoint == null) {
            // The source path is relative, so tests must run from the folder that holds stubs/.
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process process = new ProcessBuilder(java, "stubs/server/StubServer.java", "0").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Skips output until the banner. readLine has no timeout, so a child that stalls
            // without printing also stalls start. A null line means the output ended before any
            // banner.
            while ((line = out.readLine()) != null && !line.startsWith("StubServer listening on ")) {
            }
            if (line == null) throw new IllegalStateException("StubServer did not start");
            endpoint = line.substring("StubServer listening on ".length()).trim();
            // Keeps reading the merged output so the child never blocks on a full pipe; as a
            // daemon thread it cannot keep the JVM alive.
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                    }
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
        }
        System.setProperty("sdk.endpoint", endpoint);
        return endpoint;
    }

    /** Sends a request to the stand-in (reset, holding documents, failures); returns the body. */
    public static String call(String method, String path, String json) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(json, MediaType.get("application/json"));
        // OkHttp rejects a POST or PUT without a body and a GET with one, so every method other
        // than GET gets an empty body.
        if (body == null && !method.equals("GET")) body = RequestBody.create("", null);
        try (Response response = client.newCall(new Request.Builder().url(endpoint + path).method(method, body).build()).execute()) {
            return response.body().string();
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
