package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Settings of the multi-player challenge. No caller reads more than the shared code and msg.
 */
public class ChallengeMultiPkSettingRsp extends BaseRsp {
}
