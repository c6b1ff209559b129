// Stand-in for the Douyin OpenSDK (vendor AAR, not on Maven Central; sharing needs the Douyin app, HOST only): share request and response.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Share {
    /** Share request (type 3) carrying the media to post. */
    public static class Request extends BaseReq {
        public MediaContent mMediaContent;

        @Override
        public int getType() {
            return 3;
        }
    }

    /** Answer to a share request (type 4). */
    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 4;
        }
    }
}
