package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * Signs in with the PIN that the server sent to an email address or a mobile number.
 */
public class AuthPinRequest extends RequestPinRequest {
    @SerializedName("pin")
    public String pin;

    public static AuthPinRequest withEmail(String email, String pin) {
        AuthPinRequest request = new AuthPinRequest();
        request.email = email;
        request.pin = pin;
        return request;
    }

    public static AuthPinRequest withMobile(String mobile, String pin) {
        AuthPinRequest request = new AuthPinRequest();
        request.mobile = mobile;
        request.pin = pin;
        return request;
    }
}
