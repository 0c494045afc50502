/*
 * Fetches an Intent for the given mode string.
 */
package app.sensor;

import android.content.Intent;

public interface StickyIntentFetcher {
    Intent fetchStickyIntent(String mode);
}
