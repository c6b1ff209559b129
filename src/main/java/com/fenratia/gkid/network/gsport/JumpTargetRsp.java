package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to setting the daily jump target. No caller reads more than the shared code and msg.
 */
public class JumpTargetRsp extends BaseRsp {
}
