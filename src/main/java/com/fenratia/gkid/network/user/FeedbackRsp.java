package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to a user feedback submission. No caller reads more than the shared code and msg.
 */
public class FeedbackRsp extends BaseRsp {
}
