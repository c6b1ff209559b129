/*
 * Holds a teacher course listing: an eligibility flag and a list of course entries. Each entry has
 * text for its description, status, teacher details, thumbnail, title, times, a URL, and a video
 * bucket and key. Values are only stored; the class builds no address from the bucket and key and
 * filters nothing by status or eligibility.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

public class TeacherCourseRsp {

    /**
     * Primitive boolean, so a missing key reads as false, the same as an explicit false.
     */
    private boolean eligible;
    /**
     * Null when the key is absent, and possibly empty; both cases need a check before indexing.
     * The getter hands out the stored list itself.
     */
    private List<CourseListBean> course_list;

    public boolean isEligible() {
        return eligible;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public static class CourseListBean {

        /**
         * Times are raw strings, unparsed.
         */
        private String created_time;
        private String description;
        private String id;
        /**
         * Status is free text; no enum limits it, so checks must match the exact string sent.
         */
        private String status;
        /**
         * Teacher name, avatar, column and intro are repeated on every entry rather than held in
         * one shared teacher object. The same teacher's data can therefore differ between entries.
         */
        private String teacher_avatar;
        private String teacher_column;
        private String teacher_intro;
        private String teacher_name;
        private String thumbnail;
        private String title;
        private String updated_time;
        /**
         * The url is held apart from video_bucket and video_key; this bean does not derive one
         * from the others.
         */
        private String url;
        private String video_bucket;
        private String video_key;

        public String getCreated_time() {
            return created_time;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getTeacher_avatar() {
            return teacher_avatar;
        }

        public String getTeacher_column() {
            return teacher_column;
        }

        public String getTeacher_intro() {
            return teacher_intro;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_bucket() {
            return video_bucket;
        }

        public String getVideo_key() {
            return video_key;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTeacher_avatar(String teacher_avatar) {
            this.teacher_avatar = teacher_avatar;
        }

        public void setTeacher_column(String teacher_column) {
            this.teacher_column = teacher_column;
        }

        public void setTeacher_intro(String teacher_intro) {
            this.teacher_intro = teacher_intro;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideo_bucket(String video_bucket) {
            this.video_bucket = video_bucket;
        }

        public void setVideo_key(String video_key) {
            this.video_key = video_key;
        }
    }
}
