package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

/**
 * Tutorial videos, in the order the server lists them. data stays null when omitted.
 */
public class TutorialVideoRsp extends BaseRsp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String video_url;
        private String picture_url;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }
    }
}
