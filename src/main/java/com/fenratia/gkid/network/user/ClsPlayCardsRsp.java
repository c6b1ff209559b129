/*
 * Response type extending BaseRsp whose payload is a list of play cards. Each card names an
 * activity and a play method, with picture, image and intro strings, plus a list of user head
 * image URL strings. The classes are plain holders, and nothing here computes or checks values.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsPlayCardsRsp extends BaseRsp{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Static constant, so it belongs to the class and is not part of any card's data.
         */
        public static final String TAG = "ClsPlayCardsRsp.DataBean";
        /**
         * Both ids are strings and stay null until set.
         */
        private String activity_id;
        private String play_method_id;
        /**
         * Two separate image strings, picture and image, are kept, and nothing links them or falls
         * back from one to the other.
         */
        private String play_method_picture;
        private String play_method_name;
        private String play_method_image;
        private String play_method_intro;

        /**
         * Plain strings, one per user, stored and returned as the same list object and null until
         * set.
         */
        private List<String> user_head_img_url;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getPlay_method_id() {
            return play_method_id;
        }

        public void setPlay_method_id(String play_method_id) {
            this.play_method_id = play_method_id;
        }

        public String getPlay_method_picture() {
            return play_method_picture;
        }

        public void setPlay_method_picture(String play_method_picture) {
            this.play_method_picture = play_method_picture;
        }

        public String getPlay_method_name() {
            return play_method_name;
        }

        public void setPlay_method_name(String play_method_name) {
            this.play_method_name = play_method_name;
        }

        public String getPlay_method_image() {
            return play_method_image;
        }

        public void setPlay_method_image(String play_method_image) {
            this.play_method_image = play_method_image;
        }

        public String getPlay_method_intro() {
            return play_method_intro;
        }

        public void setPlay_method_intro(String play_method_intro) {
            this.play_method_intro = play_method_intro;
        }

        public List<String> getUser_head_img_url() {
            return user_head_img_url;
        }

        public void setUser_head_img_url(List<String> user_head_img_url) {
            this.user_head_img_url = user_head_img_url;
        }

    }
}
