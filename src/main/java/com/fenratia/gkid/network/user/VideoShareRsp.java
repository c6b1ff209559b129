package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to sharing a video. No caller reads more than the shared code and msg.
 */
public class VideoShareRsp extends BaseRsp {
}
