package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Holiday training statistics. No caller reads more than the shared code and msg.
 */
public class HolidayDataStatsRsp extends BaseRsp {
}
