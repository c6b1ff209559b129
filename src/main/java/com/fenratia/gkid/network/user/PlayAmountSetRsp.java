package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to setting a drill's play amount. No caller reads more than the shared code and msg.
 */
public class PlayAmountSetRsp extends BaseRsp {
}
