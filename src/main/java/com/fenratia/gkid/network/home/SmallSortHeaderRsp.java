package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Headers of the drill categories. No caller reads more than the shared code and msg.
 */
public class SmallSortHeaderRsp extends BaseRsp {
}
