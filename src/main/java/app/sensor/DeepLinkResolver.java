/*
 * Declares one method that maps a Uri to a RecordingSession for callers.
 */
package app.sensor;

import android.net.Uri;

public interface DeepLinkResolver {
    RecordingSession resolve(Uri uri);
}
