package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to creating or editing a training plan. No caller reads more than the shared code and msg.
 */
public class PlanUpdateRsp extends BaseRsp {
}
