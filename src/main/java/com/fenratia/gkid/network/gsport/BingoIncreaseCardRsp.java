package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to adding a bingo card. No caller reads more than the shared code and msg.
 */
public class BingoIncreaseCardRsp extends BaseRsp {
}
