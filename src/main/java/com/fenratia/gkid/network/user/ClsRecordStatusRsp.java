/*
 * Response type extending BaseRsp whose payload reports three independent boolean video flags.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClsRecordStatusRsp extends BaseRsp{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive booleans default to false, so an absent or unset flag reads false. Nothing
         * here ties the flags together, so video_has_shared can read true while has_video reads
         * false.
         */
        private boolean has_video;
        private boolean video_can_share;
        private boolean video_has_shared;

        public boolean isHas_video() {
            return has_video;
        }

        public void setHas_video(boolean has_video) {
            this.has_video = has_video;
        }

        public boolean isVideo_can_share() {
            return video_can_share;
        }

        public void setVideo_can_share(boolean video_can_share) {
            this.video_can_share = video_can_share;
        }

        public boolean isVideo_has_shared() {
            return video_has_shared;
        }

        public void setVideo_has_shared(boolean video_has_shared) {
            this.video_has_shared = video_has_shared;
        }
    }
}
