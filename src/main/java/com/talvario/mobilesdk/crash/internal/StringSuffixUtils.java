/*
 * Appends c unless the string already ends with it: ensureSuffix("v1", '/') gives "v1/", while
 * "v1/" is returned unchanged.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.text.StringsKt;

public final class StringSuffixUtils {

    private static final String appendIfMissing(String str, char c) {
        // An empty string makes last() throw NoSuchElementException.
        return StringsKt.last(str) == c ? str : str + c;
    }

    public static final String ensureSuffix(String str, char c) {
        return appendIfMissing(str, c);
    }
}
