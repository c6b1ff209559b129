package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to a bingo upgrade. No caller reads more than the shared code and msg.
 */
public class BingoUpgradeRsp extends BaseRsp {
}
