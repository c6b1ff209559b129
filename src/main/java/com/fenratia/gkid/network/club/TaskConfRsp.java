package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Configuration of the training tasks. No caller reads more than the shared code and msg.
 */
public class TaskConfRsp extends BaseRsp {
}
