package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Global ranking. No caller reads more than the shared code and msg.
 */
public class GlobalRankRsp extends BaseRsp {
}
