package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Course plan list. No caller reads more than the shared code and msg.
 */
public class CoursePlansRsp extends BaseRsp {
}
