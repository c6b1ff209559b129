package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Today's sign-in info. No caller reads more than the shared code and msg.
 */
public class TodaySignInfoRsp extends BaseRsp {
}
