package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to joining a club. No caller reads more than the shared code and msg.
 */
public class ClubJoinRsp extends BaseRsp {
}
