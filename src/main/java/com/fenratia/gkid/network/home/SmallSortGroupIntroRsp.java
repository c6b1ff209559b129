/*
 * Describes a drill group's introduction. The DataBean holds one DefaultDrill and a list of
 * SubDrill entries. DefaultDrill has every field of SubDrill plus desc and session_count, so code
 * treating both alike can rely only on the six shared fields: available_state, display_name,
 * drill_id, picture, playing_type and video. The two classes share no supertype, so code handling
 * both must read each type separately. Accessors read and write fields directly with no checks.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class SmallSortGroupIntroRsp extends BaseRsp
{

    private DataBean data;

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }


    public static class DataBean {

        /**
         * Null until set. It is held apart from sub_drills, and nothing here says whether the same
         * drill also appears in that list.
         */
        private DefaultDrill default_drill;

        /**
         * The list keeps the order it was given and may contain duplicates; it is shared rather
         * than copied.
         */
        private List<SubDrill> sub_drills;


        public DefaultDrill getDefault_drill() {
            return default_drill;
        }

        public void setDefault_drill(DefaultDrill default_drill) {
            this.default_drill = default_drill;
        }

        public List<SubDrill> getSub_drills() {
            return sub_drills;
        }

        public void setSub_drills(List<SubDrill> sub_drills) {
            this.sub_drills = sub_drills;
        }



        public static class DefaultDrill {
            /**
             * Availability is a free-form string rather than a boolean or enum, and no allowed
             * values are enforced here.
             */
            private String available_state;
            private String desc;
            private String display_name;
            private String drill_id;
            private String picture;
            private String playing_type;
            /**
             * The only int field in either class. It reads 0 when unset, which looks the same as a
             * real count of zero.
             */
            private int session_count;
            /**
             * video and picture are independent strings, and either one may be null.
             */
            private String video;

            public String getAvailable_state()
            {
                return available_state;
            }

            public String getDesc()
            {
                return desc;
            }

            public String getDisplay_name()
            {
                return display_name;
            }

            public String getDrill_id()
            {
                return drill_id;
            }

            public String getPicture()
            {
                return picture;
            }

            public String getPlaying_type()
            {
                return playing_type;
            }

            public int getSession_count()
            {
                return session_count;
            }

            public String getVideo()
            {
                return video;
            }

            public void setAvailable_state(String available_state)
            {
                this.available_state = available_state;
            }

            public void setDesc(String desc)
            {
                this.desc = desc;
            }

            public void setDisplay_name(String display_name)
            {
                this.display_name = display_name;
            }

            public void setDrill_id(String drill_id)
            {
                this.drill_id = drill_id;
            }

            public void setPicture(String picture)
            {
                this.picture = picture;
            }

            public void setPlaying_type(String playing_type)
            {
                this.playing_type = playing_type;
            }

            public void setSession_count(int session_count)
            {
                this.session_count = session_count;
            }

            public void setVideo(String video)
            {
                this.video = video;
            }
        }

        /**
         * Lacks desc and session_count, so in this response a sub drill has no description or
         * count of its own.
         */
        public static class SubDrill
        {
            /**
             * The same kind of free-form string as DefaultDrill.available_state, with no shared
             * type tying the two sets of values together.
             */
            private String available_state;
            private String display_name;
            /**
             * A String in both classes here, matching the String drill_id in the proto of
             * HwDetailRsp.
             */
            private String drill_id;
            private String picture;
            private String playing_type;
            private String video;

            public String getAvailable_state()
            {
                return available_state;
            }

            public String getDisplay_name()
            {
                return display_name;
            }

            public String getDrill_id()
            {
                return drill_id;
            }

            public String getPicture()
            {
                return picture;
            }

            public String getPlaying_type()
            {
                return playing_type;
            }

            public String getVideo()
            {
                return video;
            }

            public void setAvailable_state(String available_state)
            {
                this.available_state = available_state;
            }

            public void setDisplay_name(String display_name)
            {
                this.display_name = display_name;
            }

            public void setDrill_id(String drill_id)
            {
                this.drill_id = drill_id;
            }

            public void setPicture(String picture)
            {
                this.picture = picture;
            }

            public void setPlaying_type(String playing_type)
            {
                this.playing_type = playing_type;
            }

            public void setVideo(String video)
            {
                this.video = video;
            }
        }
    }

}
