package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Resource update info. No caller reads more than the shared code and msg.
 */
public class ResUpdateInfoRsp extends BaseRsp {
}
