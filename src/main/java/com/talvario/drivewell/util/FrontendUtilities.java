package com.talvario.drivewell.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Sdk;

import java.util.function.Consumer;

/**
 * Helpers for the app's screens.
 */
public final class FrontendUtilities {
    static final String TAG = "FrontendUtilities";

    private FrontendUtilities() {
    }

    /**
     * Opens the URL in the browser; a path is taken on the app server (see onEndpoint).
     */
    public static void gotoExternalUrl(Activity activity, String url) {
        url = onEndpoint(url);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            CLog.e(TAG, "no activity for " + url, e);
        }
    }

    /**
     * A link that is a path ("/legal/terms") on the app server that the endpoint setting names
     * (the SDK's configured endpoint); any other link as it is.
     */
    public static String onEndpoint(String url) {
        if (url == null || !url.startsWith("/")) {
            return url;
        }
        return Sdk.getConfiguration().getEndpoint().replaceAll("/+$", "") + url;
    }

    /**
     * Makes the two links of the text clickable: the first calls onFirstUrl, the second
     * onSecondUrl, each with the link's URL.
     */
    public static void configureOnClickForUrls(TextView textView, Consumer<String> onFirstUrl, Consumer<String> onSecondUrl) {
        SpannableString text = new SpannableString(textView.getText());
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (int i = 0; i < spans.length; i++) {
            final URLSpan span = spans[i];
            final Consumer<String> handler = i == 0 ? onFirstUrl : onSecondUrl;
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handler.accept(span.getURL());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The value with at most one decimal, e.g. 62.137 gives "62.1" and 62.0 gives "62".
     */
    public static String roundToString(float value) {
        return new java.text.DecimalFormat("0.#").format(value);
    }
}
