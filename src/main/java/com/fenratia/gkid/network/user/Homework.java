/*
 * Models one homework item for a course, pairing a list of answers with a list of the child's
 * submitted solutions. The outer class and both nested classes implement Serializable, so a
 * Homework and its lists can be written through Java object serialization. The nested types need
 * the interface as well, or writing a non-empty list fails with NotSerializableException. Every
 * method only reads or writes a single field.
 */
package com.fenratia.gkid.network.user;

import java.io.Serializable;
import java.util.List;

public class Homework implements Serializable {

    private List<Answer> answers;
    private List<Solutions> child_solutions;
    /**
     * Primitive, so an absent value reads back as 0 rather than null; the same holds for
     * created_time and is_done, which default to 0 and false.
     */
    private int course_order;
    /**
     * A long here, whereas Answer and Solutions keep their own created_time and updated_time as
     * String, so the two cannot be compared without parsing.
     */
    private long created_time;
    private boolean is_done;

    public List<Answer> getAnswers() {
        return answers;
    }

    public List<Solutions> getChild_solutions() {
        return child_solutions;
    }

    public int getCourse_order() {
        return course_order;
    }

    public long getCreated_time() {
        return created_time;
    }

    /**
     * The getter name follows the JavaBeans boolean rule, which adds the is prefix even though the
     * field name already starts with is_.
     */
    public boolean isIs_done() {
        return is_done;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setChild_solutions(List<Solutions> child_solutions) {
        this.child_solutions = child_solutions;
    }

    public void setCourse_order(int course_order) {
        this.course_order = course_order;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setIs_done(boolean is_done) {
        this.is_done = is_done;
    }

    /**
     * One answer entry. idx_order is only stored, and this class never sorts, so a list keeps the
     * order it was filled in.
     */
    public static class Answer implements Serializable {
        private String created_time;
        private String general_course_id;
        private int id;
        private int idx_order;
        private String updated_time;
        private String url;

        public String getCreated_time() {
            return created_time;
        }

        public String getGeneral_course_id() {
            return general_course_id;
        }

        public int getId() {
            return id;
        }

        public int getIdx_order() {
            return idx_order;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public String getUrl() {
            return url;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setGeneral_course_id(String general_course_id) {
            this.general_course_id = general_course_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdx_order(int idx_order) {
            this.idx_order = idx_order;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One submitted solution. Besides its own id it carries child_id, homework_id and schedule_id
     * as String links, while id and idx_order are primitive and default to 0 when absent.
     */
    public static class Solutions implements Serializable {
        private String child_id;
        private String created_time;
        private String homework_id;
        private int id;
        private int idx_order;
        private String schedule_id;
        private String updated_time;
        private String url;

        public String getChild_id() {
            return child_id;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getHomework_id() {
            return homework_id;
        }

        public int getId() {
            return id;
        }

        public int getIdx_order() {
            return idx_order;
        }

        public String getSchedule_id() {
            return schedule_id;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public String getUrl() {
            return url;
        }

        public void setChild_id(String child_id) {
            this.child_id = child_id;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setHomework_id(String homework_id) {
            this.homework_id = homework_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdx_order(int idx_order) {
            this.idx_order = idx_order;
        }

        public void setSchedule_id(String schedule_id) {
            this.schedule_id = schedule_id;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
