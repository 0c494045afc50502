package com.talvario.drivewell.types;

import com.talvario.drivewell.types.v2.AppServerResponseV2;

/**
 * Response of /mobile/v3/get_rewards_balance_v2.
 */
public class RewardBalance extends AppServerResponseV2 {
}
