package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Jump rope stage info. No caller reads more than the shared code and msg.
 */
public class JumpRopeStageInfoRsp extends BaseRsp {
}
