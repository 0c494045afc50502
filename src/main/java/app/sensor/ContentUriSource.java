/*
 * Resolves a content URI into a recording session by reading it through the content resolver and
 * Gson with a PlaybackReader.
 */
package app.sensor;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.gson.Gson;

import checks.Checks;

public final class ContentUriSource implements DeepLinkResolver {
    public final ContentResolver contentResolver;
    public final Gson gson;

    public ContentUriSource(ContentResolver contentResolver, Gson gson) {
        Checks.checkParameter(contentResolver, "contentResolver");
        Checks.checkParameter(gson, "gson");
        this.contentResolver = contentResolver;
        this.gson = gson;
    }

    @Override // app.sensor.DeepLinkResolver
    public final RecordingSession resolve(Uri uri) {
        Checks.checkParameter(uri, "uri");
        PlaybackReader playbackReader = new PlaybackReader(this.contentResolver, this.gson, uri);
        // finish() runs before the reader is returned, so callers always get it after that step;
        // each call builds a new reader and nothing is cached.
        playbackReader.finish();
        return playbackReader;
    }
}
