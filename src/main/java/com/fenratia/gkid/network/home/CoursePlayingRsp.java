/*
 * Public-field holder for a course being played: its descriptive strings, an orientation, a
 * DrillBgm, a training count and a list of BaseDrill entries. Objects are null and ints are 0
 * until assigned.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CoursePlayingRsp extends BaseRsp {

    public Data data;

    public static class Data {
        public String course_id;
        public String display_name;
        public String desc;
        public String desc_time;
        /**
         * Kept as a String, so a caller must parse it before using it as a number.
         */
        public String kilocalories;
        public String picture;
        public String group_orientation;
        public DrillBgm bgm;
        public int my_training_count;
        public List<BaseDrill> drills;
    }
}
