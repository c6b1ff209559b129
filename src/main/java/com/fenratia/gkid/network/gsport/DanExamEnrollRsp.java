package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to a rope level exam enrollment. No caller reads more than the shared code and msg.
 */
public class DanExamEnrollRsp extends BaseRsp {
}
