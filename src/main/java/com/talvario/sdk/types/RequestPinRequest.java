package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the server to send a login PIN to an email address or a mobile number.
 */
public class RequestPinRequest {
    @SerializedName("email")
    public String email;
    @SerializedName("mobile")
    public String mobile;

    public static RequestPinRequest withEmail(String email) {
        RequestPinRequest request = new RequestPinRequest();
        request.email = email;
        return request;
    }

    public static RequestPinRequest withMobile(String mobile) {
        RequestPinRequest request = new RequestPinRequest();
        request.mobile = mobile;
        return request;
    }
}
