/*
 * Holds a homework detail response as a tree of plain beans. The top object carries one DataBean,
 * which pairs a string-keyed map of BaseDrill values with a list of HomeworkBean entries. Each
 * HomeworkBean in turn holds counts, a date string, one CompletionPattenUserBean and one
 * HomeworkProtoBean. No method computes or checks anything: each getter returns the field as
 * stored and each setter overwrites it, so callers share the same list, map and nested objects
 * rather than copies. Fields that are never set keep Java defaults, which is null for objects and
 * strings and 0 for ints.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;
import java.util.Map;

public class HomeworkDetailRsp extends BaseRsp
{

    /**
     * Null until setData is called, so callers must check it before reading drills or homework.
     */
    private DataBean data;

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public static class DataBean
    {
        /**
         * Keys are not checked here; with standard Map implementations, a lookup for a key that is
         * absent returns null rather than failing.
         */
        private Map<String, BaseDrill> drills;

        /**
         * The list keeps whatever order and duplicates the setter was given; nothing here sorts or
         * filters it.
         */
        private List<HomeworkBean> homework;

        public Map<String, BaseDrill> getDrills()
        {
            return drills;
        }

        public List<HomeworkBean> getHomework()
        {
            return homework;
        }

        public void setDrills(Map<String, BaseDrill> drills)
        {
            this.drills = drills;
        }

        public void setHomework(List<HomeworkBean> homework)
        {
            this.homework = homework;
        }

        public static class HomeworkBean {
            /**
             * This int defaults to 0, so a 0 cannot be told apart from a value that was never set.
             */
            private int completion_counts;

            /**
             * May be null when no value was supplied, so avatar and nickname reads must guard
             * against it first.
             */
            private CompletionPattenUserBean completion_patten_user;
            /**
             * Kept as raw text; nothing here parses it or checks its format.
             */
            private String current_date;
            private int current_user_play_counts;

            /**
             * Holds the per-homework description, drill type and play amount; it is null if unset.
             */
            private HomeworkProtoBean homework_proto;

            public int getCompletion_counts()
            {
                return completion_counts;
            }

            public CompletionPattenUserBean getCompletion_patten_user()
            {
                return completion_patten_user;
            }

            public String getCurrent_date()
            {
                return current_date;
            }

            public int getCurrent_user_play_counts()
            {
                return current_user_play_counts;
            }

            public HomeworkProtoBean getHomework_proto()
            {
                return homework_proto;
            }

            public void setCompletion_counts(int completion_counts)
            {
                this.completion_counts = completion_counts;
            }

            public void setCompletion_patten_user(CompletionPattenUserBean completion_patten_user)
            {
                this.completion_patten_user = completion_patten_user;
            }

            public void setCurrent_date(String current_date)
            {
                this.current_date = current_date;
            }

            public void setCurrent_user_play_counts(int current_user_play_counts)
            {
                this.current_user_play_counts = current_user_play_counts;
            }

            public void setHomework_proto(HomeworkProtoBean homework_proto)
            {
                this.homework_proto = homework_proto;
            }

            /**
             * Two strings, avatar and nickname, both null until set.
             */
            public static class CompletionPattenUserBean {
                private String avatar;
                private String nickname;

                public String getAvatar()
                {
                    return avatar;
                }

                public String getNickname()
                {
                    return nickname;
                }

                public void setAvatar(String avatar)
                {
                    this.avatar = avatar;
                }

                public void setNickname(String nickname)
                {
                    this.nickname = nickname;
                }
            }

            /**
             * The type values are free-form strings with no enum or check here, and play_amounts
             * is an int that defaults to 0.
             */
            public static class HomeworkProtoBean {
                private String container_type;
                private String drill_type;
                private String homework_desc;
                private int play_amounts;

                public String getContainer_type()
                {
                    return container_type;
                }

                public String getDrill_type()
                {
                    return drill_type;
                }

                public String getHomework_desc()
                {
                    return homework_desc;
                }

                public int getPlay_amounts()
                {
                    return play_amounts;
                }

                public void setContainer_type(String container_type)
                {
                    this.container_type = container_type;
                }

                public void setDrill_type(String drill_type)
                {
                    this.drill_type = drill_type;
                }

                public void setHomework_desc(String homework_desc)
                {
                    this.homework_desc = homework_desc;
                }

                public void setPlay_amounts(int play_amounts)
                {
                    this.play_amounts = play_amounts;
                }
            }
        }
    }
}
