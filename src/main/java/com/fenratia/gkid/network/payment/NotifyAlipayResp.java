package com.fenratia.gkid.network.payment;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to an Alipay payment notification. No caller reads more than the shared code and msg.
 */
public class NotifyAlipayResp extends BaseRsp {
}
