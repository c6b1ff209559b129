package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Club details looked up by key. No caller reads more than the shared code and msg.
 */
public class ClubDetailInfoRsp extends BaseRsp {
}
