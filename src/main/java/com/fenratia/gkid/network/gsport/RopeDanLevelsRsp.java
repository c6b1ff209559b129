package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Rope levels. No caller reads more than the shared code and msg.
 */
public class RopeDanLevelsRsp extends BaseRsp {
}
