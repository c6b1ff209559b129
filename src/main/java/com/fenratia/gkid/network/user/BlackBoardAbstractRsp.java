package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Summary of the class blackboard. No caller reads more than the shared code and msg.
 */
public class BlackBoardAbstractRsp extends BaseRsp {
}
