/*
 * Checks that ContentUriSource.resolve throws IllegalStateException for a recording whose header
 * gives the platform iOS. The recording is a JSON file in the cache directory. It is served
 * through a content Uri registered on Robolectric's ShadowContentResolver, so resolve reads it
 * through the content resolver just as it would from a provider.
 */
package app.sensor;

import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackReaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    @Test
    public void recordingOfAnotherPlatformIsRefused() throws Exception {
        // The cache directory of the Robolectric application.
        File file = new File(context.getCacheDir(), "ios.json");
        try (FileWriter out = new FileWriter(file)) {
            // A header with start times, version 1 and platform iOS, followed by an empty data
            // array.
            out.write("{\"header\":{\"startMillis\":1,\"startElapsedRealtimeNanos\":2,\"platform\":\"iOS\",\"version\":1},\"data\":[]}");
        }
        ContentUriSource source = new ContentUriSource(context.getContentResolver(), gson);
        // Thrown by resolve itself, so resolve reads the header while resolving.
        assertThrows(IllegalStateException.class, () -> source.resolve(contentUri(file)));
    }

    /** A content Uri whose streams are the given file, as a provider would serve it. */
    private Uri contentUri(File file) {
        // The shadow resolver serves whatever is registered under this Uri, so the authority need
        // not belong to a real provider.
        Uri uri = Uri.parse("content://com.velrivik.safety360.recordings/" + file.getName());
        ShadowContentResolver resolver = Shadows.shadowOf(context.getContentResolver());
        // Each open gets a new stream on the file. An IOException from opening is rethrown as
        // UncheckedIOException, so the lambda needs no throws clause.
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // Input streams read the file as it was written above.
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }
}
