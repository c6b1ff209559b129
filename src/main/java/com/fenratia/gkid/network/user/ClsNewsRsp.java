package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Class news list. No caller reads more than the shared code and msg.
 */
public class ClsNewsRsp extends BaseRsp {
}
