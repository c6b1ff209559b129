/*
 * Describes one slide set in a DataBean that holds a single MeSlideBean. That bean carries an
 * enabled flag, start and end time strings, a scene name and a list of SlidesBean entries, each
 * with a title, picture, URL and comment text. Accessors are plain reads and writes with no
 * checks.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class MeActivityRsp extends BaseRsp {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    public static class DataBean {

        /**
         * Null until set, so it must be checked before the enabled flag inside can be read.
         */
        private MeSlideBean me_slide;

        public MeSlideBean getMe_slide() {
            return me_slide;
        }

        public void setMe_slide(MeSlideBean me_slide) {
            this.me_slide = me_slide;
        }


        public static class MeSlideBean {

            /**
             * A boolean defaults to false, so a bean whose flag was never set reads as disabled.
             */
            private boolean enabled;
            /**
             * The start and end times are strings. Nothing here parses them or checks that the
             * current time falls between them, even when enabled is true.
             */
            private String end_time;
            private String scene_name;
            private String start_time;
            /**
             * May be null or empty regardless of enabled, so a true flag does not guarantee that
             * any slides exist.
             */
            private List<SlidesBean> slides;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getScene_name() {
                return scene_name;
            }

            public void setScene_name(String scene_name) {
                this.scene_name = scene_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public List<SlidesBean> getSlides() {
                return slides;
            }

            public void setSlides(List<SlidesBean> slides) {
                this.slides = slides;
            }

            public static class SlidesBean {

                private String comments;
                private String page_title;
                private String picture;
                /**
                 * Stored as given, with no check that it is a well-formed URL.
                 */
                private String url;

                public String getComments() {
                    return comments;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public String getPage_title() {
                    return page_title;
                }

                public void setPage_title(String page_title) {
                    this.page_title = page_title;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

    }
}
