/*
 * Holds one page of messages under a data object, with the page number and page size beside the
 * list of message entries. Each entry carries identifiers, text, an image, timestamps kept as
 * strings, a read flag and an optional jump target. The jump target is a target string plus a
 * string-to-string parameter map. The nested types only store and return what is set on them.
 * Nothing here checks that the list length matches page_size or that the timestamps parse.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;
import java.util.Map;

/**
 * Inherits whatever BaseRsp defines and adds a single data object; getData returns null until
 * setData is called.
 */
public class MsgListRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * List of message entries for this page; it is null when never set, and the getter returns
         * the stored reference, so a caller that changes the list changes this response.
         */
        private List<MsgInfosBean> msg_infos;
        /**
         * page_no and page_size are primitive ints, so both read 0 when never set.
         */
        private int page_no;
        private int page_size;

        public List<MsgInfosBean> getMsg_infos() {
            return msg_infos;
        }

        public int getPage_no() {
            return page_no;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setMsg_infos(List<MsgInfosBean> msg_infos) {
            this.msg_infos = msg_infos;
        }

        public void setPage_no(int page_no) {
            this.page_no = page_no;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        /**
         * One message entry; every text field, including created_time and updated_time, is kept as
         * a raw string with no parsing or validation.
         */
        public static class MsgInfosBean {

            private String biz_id;
            private String biz_type;
            private String body;
            private String created_time;
            private String image;
            private JumpTargetBean jump_target;
            private String msg_id;
            /**
             * Primitive boolean, so an entry whose read state was never set reads as false through
             * isRead_status.
             */
            private boolean read_status;
            private String title;
            private String tpl_id;
            private String updated_time;
            private String user_id;

            public String getBiz_id() {
                return biz_id;
            }

            public String getBiz_type() {
                return biz_type;
            }

            public String getBody() {
                return body;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getImage() {
                return image;
            }

            /**
             * May return null, so callers must check it before reading the target string or its
             * parameters.
             */
            public JumpTargetBean getJump_target() {
                return jump_target;
            }

            public String getMsg_id() {
                return msg_id;
            }

            public String getTitle() {
                return title;
            }

            public String getTpl_id() {
                return tpl_id;
            }

            public String getUpdated_time() {
                return updated_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public boolean isRead_status() {
                return read_status;
            }

            public void setBiz_id(String biz_id) {
                this.biz_id = biz_id;
            }

            public void setBiz_type(String biz_type) {
                this.biz_type = biz_type;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setJump_target(JumpTargetBean jump_target) {
                this.jump_target = jump_target;
            }

            public void setMsg_id(String msg_id) {
                this.msg_id = msg_id;
            }

            public void setRead_status(boolean read_status) {
                this.read_status = read_status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTpl_id(String tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setUpdated_time(String updated_time) {
                this.updated_time = updated_time;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Target descriptor made of a target string plus a parameter map; both are null until
             * set, and setParam keeps the map by reference rather than copying it.
             */
            public static class JumpTargetBean {

                private String jump_target;
                private Map<String, String> param;

                public String getJump_target() {
                    return jump_target;
                }

                public Map<String, String> getParam() {
                    return param;
                }

                public void setJump_target(String jump_target) {
                    this.jump_target = jump_target;
                }

                public void setParam(Map<String, String> param) {
                    this.param = param;
                }
            }
        }
    }
}
