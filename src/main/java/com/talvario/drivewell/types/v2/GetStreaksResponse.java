package com.talvario.drivewell.types.v2;

/**
 * Response of /mobile/v3/get_streaks.
 */
public class GetStreaksResponse extends AppServerResponseV2 {
}
