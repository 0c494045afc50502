/*
 * Gson fills field and detail from the error payload's "error_info" object; toString prints both,
 * showing null when absent.
 */
package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * Details of an app server error payload.
 */
public class AppServerErrorInfo {
    @SerializedName("field")
    public String field;
    @SerializedName("detail")
    public String detail;

    public AppServerErrorInfo() {
    }

    @Override
    public String toString() {
        return "AppServerErrorInfo{field=" + field + ", detail=" + detail + "}";
    }
}
