package com.fenratia.gkid.network.presign;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Presigned upload target for a video. No caller reads more than the shared code and msg.
 */
public class PresignVideoRsp extends BaseRsp {
}
