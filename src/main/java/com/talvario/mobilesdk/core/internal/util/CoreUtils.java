/*
 * Supplies the default locale as a BCP 47 tag, such as "en-US", read again on each get.
 */
package com.talvario.mobilesdk.core.internal.util;

import java.util.Locale;
import provider.LazyProvider;

/**
 * Provides the locale sent in X-Cmt-Locale.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static LazyProvider<String> create() {
        return () -> Locale.getDefault().toLanguageTag();
    }
}
