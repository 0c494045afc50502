package com.talvario.sdk.types;

/**
 * The server's answer to a RequestPinRequest.
 */
public class RequestPinResponse extends AppServerResponse {
}
