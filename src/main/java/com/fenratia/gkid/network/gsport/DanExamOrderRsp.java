package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Order details of a rope level exam. No caller reads more than the shared code and msg.
 */
public class DanExamOrderRsp extends BaseRsp {
}
