package com.fenratia.gkid.network.payment;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Alipay order for a payment. No caller reads more than the shared code and msg.
 */
public class OrderAlipayResp extends BaseRsp {
}
