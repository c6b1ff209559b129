package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Rope level choices. No caller reads more than the shared code and msg.
 */
public class RopeDanLevelChoiceRsp extends BaseRsp {
}
