/*
 * Describes one course level as returned in a response: numeric limits, course type and role text,
 * the session list as a single string, and a map of per-session descriptions. Each description
 * holds names, difficulty scores, teaching notes and a duration range in seconds. Both this class
 * and its nested bean only store values, and nothing is parsed, checked or derived. Int fields
 * fall back to 0 and object fields to null when a key is absent.
 */
package com.fenratia.gkid.network.user;

import java.util.Map;

public class SpecRsp {

    private int level;
    /**
     * This is an int, whereas suggested_session_num is a String. Comparing the two means parsing
     * the string first, and Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    private int max_session_num;
    private String suggested_session_num;
    /**
     * Course type and role are plain strings; no enum restricts their values.
     */
    private String course_type;
    private String course_role;
    /**
     * Typed as Object, so any JSON shape is accepted; callers must check its runtime type before
     * casting.
     */
    private Object name;
    /**
     * One string, not a list; any splitting into session entries is left to the caller.
     */
    private String sessions;
    /**
     * Keyed by string, so a lookup needs the exact key text. The map is null when the key is
     * absent from the response.
     */
    private Map<String, SessionsDescBean> sessions_desc;
    /**
     * Timestamps are raw strings with no parsing.
     */
    private String created_time;
    private String updated_time;
    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int lock_first_n;
    private String id;

    public int getLevel() {
        return level;
    }

    public int getMax_session_num() {
        return max_session_num;
    }

    public String getSuggested_session_num() {
        return suggested_session_num;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCourse_role() {
        return course_role;
    }

    public Object getName() {
        return name;
    }

    public String getSessions() {
        return sessions;
    }

    public Map<String, SessionsDescBean> getSessions_desc() {
        return sessions_desc;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public int getLock_first_n() {
        return lock_first_n;
    }

    public String getId() {
        return id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMax_session_num(int max_session_num) {
        this.max_session_num = max_session_num;
    }

    public void setSuggested_session_num(String suggested_session_num) {
        this.suggested_session_num = suggested_session_num;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCourse_role(String course_role) {
        this.course_role = course_role;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setSessions(String sessions) {
        this.sessions = sessions;
    }

    public void setSessions_desc(Map<String, SessionsDescBean> sessions_desc) {
        this.sessions_desc = sessions_desc;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setLock_first_n(int lock_first_n) {
        this.lock_first_n = lock_first_n;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * One session's description, held as a value in sessions_desc.
     */
    public static class SessionsDescBean {

        /**
         * Three separate name strings, and this bean picks none of them as a fallback. A caller
         * choosing a display name must handle each being null.
         */
        private String name_custom;
        private String name;
        /**
         * Four difficulty scores, each 0 when omitted. Nothing here bounds or combines them, so
         * difficulty_overall is stored as sent rather than computed from the other three.
         */
        private int difficulty_recog;
        private int difficulty_listen;
        private int difficulty_read;
        private int difficulty_overall;
        private String category;
        /**
         * Teaching objective, knowledge point and teaching form are free text stored as received.
         */
        private String teaching_objective;
        private String knowledge_point;
        private String name_english;
        private String teaching_form;
        /**
         * These created and updated times are strings, separate from the outer class's pair of the
         * same names.
         */
        private String updated_time;
        private String id;
        private String created_time;
        /**
         * Duration range in seconds, and nothing checks that min is at most max. For display, 90
         * gives 1 min 30 s, since 90 / 60 = 1 and 90 % 60 = 30.
         */
        private int duration_min_in_sec;
        private int duration_max_in_sec;

        public String getName_custom() {
            return name_custom;
        }

        public String getName() {
            return name;
        }

        public int getDifficulty_recog() {
            return difficulty_recog;
        }

        public int getDifficulty_listen() {
            return difficulty_listen;
        }

        public int getDifficulty_read() {
            return difficulty_read;
        }

        public int getDifficulty_overall() {
            return difficulty_overall;
        }

        public String getCategory() {
            return category;
        }

        public String getTeaching_objective() {
            return teaching_objective;
        }

        public String getKnowledge_point() {
            return knowledge_point;
        }

        public String getName_english() {
            return name_english;
        }

        public String getTeaching_form() {
            return teaching_form;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public String getId() {
            return id;
        }

        public String getCreated_time() {
            return created_time;
        }

        public int getDuration_min_in_sec() {
            return duration_min_in_sec;
        }

        public int getDuration_max_in_sec() {
            return duration_max_in_sec;
        }

        public void setName_custom(String name_custom) {
            this.name_custom = name_custom;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDifficulty_recog(int difficulty_recog) {
            this.difficulty_recog = difficulty_recog;
        }

        public void setDifficulty_listen(int difficulty_listen) {
            this.difficulty_listen = difficulty_listen;
        }

        public void setDifficulty_read(int difficulty_read) {
            this.difficulty_read = difficulty_read;
        }

        public void setDifficulty_overall(int difficulty_overall) {
            this.difficulty_overall = difficulty_overall;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setTeaching_objective(String teaching_objective) {
            this.teaching_objective = teaching_objective;
        }

        public void setKnowledge_point(String knowledge_point) {
            this.knowledge_point = knowledge_point;
        }

        public void setName_english(String name_english) {
            this.name_english = name_english;
        }

        public void setTeaching_form(String teaching_form) {
            this.teaching_form = teaching_form;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setDuration_min_in_sec(int duration_min_in_sec) {
            this.duration_min_in_sec = duration_min_in_sec;
        }

        public void setDuration_max_in_sec(int duration_max_in_sec) {
            this.duration_max_in_sec = duration_max_in_sec;
        }
    }
}
