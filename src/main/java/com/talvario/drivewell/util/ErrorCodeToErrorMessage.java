/*
 * Fills a screen's error banner from a server response. showError looks the error code's ordinal
 * up in two string-array resources, one for the header and one for the message. It falls back to
 * showDefaultErrorBanner when there is no error, no code, or an ordinal past the end of either
 * array. That fallback sets the general title and clears the message; showError then writes the
 * exception's own message into it when there is one. Both paths make the banner layout visible.
 */
package com.talvario.drivewell.util;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;

/**
 * Shows a server error in a screen's error banner. The header and message arrays are indexed by
 * the server's error code (AppServerErrorCode order); a response without a known code gets the
 * general title and the server's message.
 */
public class ErrorCodeToErrorMessage<T extends AppServerResponse> {
    private final String tag;

    public ErrorCodeToErrorMessage(String tag) {
        this.tag = tag;
    }

    public void showError(Activity activity, T response, RelativeLayout errorLayout, TextView errorHeader, TextView errorMessage,
                          int headersArrayResId, int generalTitleResId, int messagesArrayResId) {
        // response must not be null; its errorResult may be, and that case takes the fallback
        // path.
        AppServerResponseException error = response.errorResult;
        String[] headers = activity.getResources().getStringArray(headersArrayResId);
        String[] messages = activity.getResources().getStringArray(messagesArrayResId);
        CLog.v(tag, "showError " + response);
        // Both arrays are bounds-checked because their lengths can differ. For example, ordinal 5
        // with six headers but five messages takes the fallback.
        if (error != null && error.errorCode != null && error.errorCode.ordinal() < headers.length && error.errorCode.ordinal() < messages.length) {
            errorHeader.setText(headers[error.errorCode.ordinal()]);
            errorMessage.setText(messages[error.errorCode.ordinal()]);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        showDefaultErrorBanner(activity, errorLayout, errorHeader, errorMessage, generalTitleResId);
        if (error != null && error.getMessage() != null) {
            errorMessage.setText(error.getMessage());
        }
    }

    public static void showDefaultErrorBanner(Activity activity, RelativeLayout errorLayout, TextView errorHeader, TextView errorMessage, int generalTitleResId) {
        errorHeader.setText(activity.getString(generalTitleResId));
        errorMessage.setText("");
        errorLayout.setVisibility(View.VISIBLE);
    }
}
