package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to changing the record visibility setting. No caller reads more than the shared code and msg.
 */
public class CZRankOpRsp extends BaseRsp {
}
