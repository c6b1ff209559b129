/*
 * Carries a list of course entries as a BaseRsp response. Each entry is a public-field holder
 * whose equality and hashing rest only on course_id, so entries work as set members or map keys by
 * id.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CourseListRsp extends BaseRsp {
    /**
     * Public and null until assigned. Callers read and write it directly.
     */
    public List<Data> data;

    public static class Data{

        public String course_id;
        public String display_name;
        public String desc;
        public String runway;
        public String group_orientation;
        public int play_count;
        public int session_count;
        public String picture;
        public String desc_time;
        public String right_img_url;
        public String entrance;
        public int duration_seconds;
        public boolean run_adventure;//是否属于跑酷
        public String planInstId;
        public String ai_tag;//是否为ai

        /**
         * Declared as Integer rather than int, so it can stay null when no day position has been
         * set.
         */
        public Integer dayPos;//计划内,每个课程当前所处天的位置

        /**
         * The two extra fields, millsExtra and scoreExtra, default to 0 and take no part in equals
         * or hashCode.
         */
        public long millsExtra;
        public int scoreExtra;

        // Equal only when both course ids are present and match
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Data data = (Data) o;

            return course_id != null && course_id.equals(data.course_id);
        }

        @Override
        public int hashCode() {
            // Agrees with equals: entries with equal ids share a hash. A null id hashes to 0, and
            // such an entry equals only itself.
            return course_id != null ? course_id.hashCode() : 0;
        }
    }
}
