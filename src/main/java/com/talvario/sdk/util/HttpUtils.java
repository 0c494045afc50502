/*
 * Formats an OkHttp request or response as log text: a first line with the method or status and
 * the URL, then one "name: value" line per header, then the body text when one is given.
 */
package com.talvario.sdk.util;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Renders requests and responses for the log.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    public static String prettyPrint(Request request, String body, boolean includeBody) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method()).append(' ').append(request.url()).append('\n');
        appendHeaders(sb, request.headers());
        // The caller passes the body text in separately. Nothing is appended when includeBody is
        // false or body is null, so the output then ends after the header lines.
        if (includeBody && body != null) {
            sb.append(body);
        }
        return sb.toString();
    }

    public static String prettyPrint(Response response, String body) {
        StringBuilder sb = new StringBuilder();
        // The URL comes from the request that produced this response, so a 404 prints as 404
        // followed by that request's URL.
        sb.append(response.code()).append(' ').append(response.request().url()).append('\n');
        appendHeaders(sb, response.headers());
        if (body != null) {
            sb.append(body);
        }
        return sb.toString();
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        // Headers are walked by position, so a repeated header name gets one line per value, in
        // their order.
        for (int i = 0; i < headers.size(); i++) {
            sb.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
    }
}
