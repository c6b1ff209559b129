package com.fenratia.gkid.network.home;

import java.util.List;

/**
 * Teacher messages of one day; the list call returns one of these per day inside BaseResponse.
 * messages stays null when omitted.
 */
public class TeacherMessageRsp {

    private String date;
    private List<Message> messages;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * type is "homework", "comment" or "thumb"; only comments carry a read state.
     */
    public static class Message {
        private String content_id;
        private String type;
        private String date;
        private String content;
        private String teacher_name;
        private String teacher_avatar;
        private boolean is_read;

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_avatar() {
            return teacher_avatar;
        }

        public void setTeacher_avatar(String teacher_avatar) {
            this.teacher_avatar = teacher_avatar;
        }

        public boolean isIs_read() {
            return is_read;
        }

        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }
    }
}
