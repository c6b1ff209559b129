package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Ladder ranking categories. No caller reads more than the shared code and msg.
 */
public class LadderRankCategoryRsp extends BaseRsp {
}
