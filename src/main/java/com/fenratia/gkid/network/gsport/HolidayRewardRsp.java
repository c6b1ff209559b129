package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Holiday rewards. No caller reads more than the shared code and msg.
 */
public class HolidayRewardRsp extends BaseRsp {
}
