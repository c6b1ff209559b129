package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * App resource list. No caller reads more than the shared code and msg.
 */
public class AppResourceRsp extends BaseRsp {
}
