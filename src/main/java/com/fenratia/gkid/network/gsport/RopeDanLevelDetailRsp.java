package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Details of one rope level. No caller reads more than the shared code and msg.
 */
public class RopeDanLevelDetailRsp extends BaseRsp {
}
