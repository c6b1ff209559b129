package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to opening a holiday box. No caller reads more than the shared code and msg.
 */
public class HolidayBoxOpenRsp extends BaseRsp {
}
