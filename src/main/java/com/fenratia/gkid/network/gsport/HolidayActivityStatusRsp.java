package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to whether the holiday assignment activity is on. No caller reads more than the shared
 * code and msg.
 */
public class HolidayActivityStatusRsp extends BaseRsp {
}
