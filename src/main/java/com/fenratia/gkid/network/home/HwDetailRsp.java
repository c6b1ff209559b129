/*
 * Models a homework detail response organised by release. The DataBean holds a string-to-string
 * drills_map and a list of ReleaseBean entries, and each release groups its homework items with
 * teacher info, messages, thumbs and comments. Each HomeworkBean carries an id, a status, play
 * counters and its own HomeworkProtoBean and CompletionPattenUserBean. These nested types are
 * separate from the same-named ones in HomeworkDetailRsp, so the two cannot be assigned to each
 * other even where their fields overlap. All methods are plain accessors with no checks or
 * copying; unset objects read as null and unset numbers as 0.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;
import java.util.Map;

public class HwDetailRsp extends BaseRsp
{

    /**
     * Null until set. Every path into releases and homeworks starts here, so a missing data block
     * blocks all nested reads.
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
         * Maps strings to strings only, and a missing key reads as null from a standard map.
         * Nothing here ties these keys to the drill_id values further down.
         */
        private Map<String, String> drills_map;

        /**
         * The getter returns the same list object that was set, so any change a caller makes
         * through it is seen by every other holder.
         */
        private List<ReleaseBean> releases;

        public Map<String, String> getDrills_map()
        {
            return drills_map;
        }

        public List<ReleaseBean> getReleases()
        {
            return releases;
        }

        public void setDrills_map(Map<String, String> drills_map)
        {
            this.drills_map = drills_map;
        }

        public void setReleases(List<ReleaseBean> releases)
        {
            this.releases = releases;
        }

        public static class ReleaseBean
        {
            /**
             * This int id is 0 when not supplied, which looks the same as a real id of 0.
             */
            private int everyday_release_id;
            /**
             * Stored as text, like start_time. Nothing parses either value, so comparing them
             * needs conversion, and nothing checks that start_time comes before expire_time.
             */
            private String expire_time;
            private String start_time;
            /**
             * Free-form string; no set of allowed values is enforced.
             */
            private String status;

            /**
             * A single teacher object made of two strings, the avatar URL and the name; it is null
             * if absent.
             */
            private TeacherBean teacher_info;

            /**
             * Each element carries its own status and homework_id, and the list keeps the order it
             * was given.
             */
            private List<HomeworkBean> homeworks;
            /**
             * Plain strings with no author attached, unlike comments, whose entries carry a
             * teacher name and avatar.
             */
            private List<String> messages;

            /**
             * ThumbUpBean has the same two fields as TeacherBean but is a different type, so an
             * instance of one cannot be passed where the other is expected.
             */
            private List<ThumbUpBean> thumbs;

            /**
             * Each entry has an int comment_id plus text and teacher identity; nothing checks that
             * the ids are unique.
             */
            private List<CommentsBean> comments;

            public int getEveryday_release_id()
            {
                return everyday_release_id;
            }

            public String getExpire_time()
            {
                return expire_time;
            }

            public String getStart_time()
            {
                return start_time;
            }

            public String getStatus()
            {
                return status;
            }

            public TeacherBean getTeacher_info()
            {
                return teacher_info;
            }

            public List<HomeworkBean> getHomeworks()
            {
                return homeworks;
            }

            public List<String> getMessages()
            {
                return messages;
            }

            public List<ThumbUpBean> getThumbs()
            {
                return thumbs;
            }

            public List<CommentsBean> getComments()
            {
                return comments;
            }

            public void setEveryday_release_id(int everyday_release_id)
            {
                this.everyday_release_id = everyday_release_id;
            }

            public void setExpire_time(String expire_time)
            {
                this.expire_time = expire_time;
            }

            public void setStart_time(String start_time)
            {
                this.start_time = start_time;
            }

            public void setStatus(String status)
            {
                this.status = status;
            }

            public void setTeacher_info(TeacherBean teacher_info)
            {
                this.teacher_info = teacher_info;
            }

            public void setHomeworks(List<HomeworkBean> homeworks)
            {
                this.homeworks = homeworks;
            }

            public void setMessages(List<String> messages)
            {
                this.messages = messages;
            }

            public void setThumbs(List<ThumbUpBean> thumbs)
            {
                this.thumbs = thumbs;
            }

            public void setComments(List<CommentsBean> comments)
            {
                this.comments = comments;
            }

            /**
             * Two strings, teacher_avatar_url and teacher_name, both null until set.
             */
            public static class TeacherBean
            {
                private String teacher_avatar_url;
                private String teacher_name;

                public String getTeacher_avatar_url()
                {
                    return teacher_avatar_url;
                }

                public String getTeacher_name()
                {
                    return teacher_name;
                }

                public void setTeacher_avatar_url(String teacher_avatar_url)
                {
                    this.teacher_avatar_url = teacher_avatar_url;
                }

                public void setTeacher_name(String teacher_name)
                {
                    this.teacher_name = teacher_name;
                }
            }

            /**
             * Compared with the HomeworkBean in HomeworkDetailRsp, this one adds
             * current_user_play_repeats, homework_id and status.
             */
            public static class HomeworkBean
            {
                /**
                 * These three int counters all default to 0 when the value is absent.
                 */
                private int completion_counts;
                private String current_date;
                /**
                 * These counters share names with play_amounts and repeats in homework_proto, but
                 * no method here compares them.
                 */
                private int current_user_play_counts;
                private int current_user_play_repeats;
                /**
                 * A long, wider than the int ids in this file (everyday_release_id and
                 * comment_id), so a value above 2147483647 fits here but not in those fields.
                 */
                private long homework_id;

                private HomeworkProtoBean homework_proto;
                /**
                 * This status is stored apart from the enclosing release's status; setting one
                 * never changes the other.
                 */
                private String status;

                /**
                 * Its accessors come last, but it is read and written like the other fields; it is
                 * null if unset.
                 */
                private CompletionPattenUserBean completion_patten_user;

                public int getCompletion_counts()
                {
                    return completion_counts;
                }

                public String getCurrent_date()
                {
                    return current_date;
                }

                public int getCurrent_user_play_counts()
                {
                    return current_user_play_counts;
                }

                public int getCurrent_user_play_repeats()
                {
                    return current_user_play_repeats;
                }

                public long getHomework_id()
                {
                    return homework_id;
                }

                public HomeworkProtoBean getHomework_proto()
                {
                    return homework_proto;
                }

                public String getStatus()
                {
                    return status;
                }

                public void setCompletion_counts(int completion_counts)
                {
                    this.completion_counts = completion_counts;
                }

                public void setCurrent_date(String current_date)
                {
                    this.current_date = current_date;
                }

                public void setCurrent_user_play_counts(int current_user_play_counts)
                {
                    this.current_user_play_counts = current_user_play_counts;
                }

                public void setCurrent_user_play_repeats(int current_user_play_repeats)
                {
                    this.current_user_play_repeats = current_user_play_repeats;
                }

                public void setHomework_id(long homework_id)
                {
                    this.homework_id = homework_id;
                }

                public void setHomework_proto(HomeworkProtoBean homework_proto)
                {
                    this.homework_proto = homework_proto;
                }

                public void setStatus(String status)
                {
                    this.status = status;
                }

                public CompletionPattenUserBean getCompletion_patten_user() {
                    return completion_patten_user;
                }

                public void setCompletion_patten_user(CompletionPattenUserBean completion_patten_user) {
                    this.completion_patten_user = completion_patten_user;
                }

                /**
                 * Adds brief_name, drill_id, each_group_count, playing_type and repeats over the
                 * proto type in HomeworkDetailRsp.
                 */
                public static class HomeworkProtoBean
                {
                    private String brief_name;
                    private String container_type;
                    /**
                     * Held as a String, not a number, so no numeric range applies.
                     */
                    private String drill_id;
                    private String drill_type;
                    /**
                     * each_group_count and repeats are ints that default to 0, and no setter
                     * rejects a negative value.
                     */
                    private int each_group_count;
                    private String homework_desc;
                    /**
                     * Defaults to 0 when absent, the same as a value that was explicitly set to
                     * zero.
                     */
                    private int play_amounts;
                    private String playing_type;
                    private int repeats;

                    public String getBrief_name()
                    {
                        return brief_name;
                    }

                    public String getContainer_type()
                    {
                        return container_type;
                    }

                    public String getDrill_id()
                    {
                        return drill_id;
                    }

                    public String getDrill_type()
                    {
                        return drill_type;
                    }

                    public int getEach_group_count()
                    {
                        return each_group_count;
                    }

                    public String getHomework_desc()
                    {
                        return homework_desc;
                    }

                    public int getPlay_amounts()
                    {
                        return play_amounts;
                    }

                    public String getPlaying_type()
                    {
                        return playing_type;
                    }

                    public int getRepeats()
                    {
                        return repeats;
                    }

                    public void setBrief_name(String brief_name)
                    {
                        this.brief_name = brief_name;
                    }

                    public void setContainer_type(String container_type)
                    {
                        this.container_type = container_type;
                    }

                    public void setDrill_id(String drill_id)
                    {
                        this.drill_id = drill_id;
                    }

                    public void setDrill_type(String drill_type)
                    {
                        this.drill_type = drill_type;
                    }

                    public void setEach_group_count(int each_group_count)
                    {
                        this.each_group_count = each_group_count;
                    }

                    public void setHomework_desc(String homework_desc)
                    {
                        this.homework_desc = homework_desc;
                    }

                    public void setPlay_amounts(int play_amounts)
                    {
                        this.play_amounts = play_amounts;
                    }

                    public void setPlaying_type(String playing_type)
                    {
                        this.playing_type = playing_type;
                    }

                    public void setRepeats(int repeats)
                    {
                        this.repeats = repeats;
                    }

                }

                /**
                 * Same avatar and nickname fields as the CompletionPattenUserBean in
                 * HomeworkDetailRsp, but declared as a separate type.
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
            }

            /**
             * Holds a teacher's avatar URL and name for one thumb entry; both are null until set.
             */
            public static class ThumbUpBean
            {
                private String teacher_avatar_url;
                private String teacher_name;

                public String getTeacher_avatar_url()
                {
                    return teacher_avatar_url;
                }

                public String getTeacher_name()
                {
                    return teacher_name;
                }

                public void setTeacher_avatar_url(String teacher_avatar_url)
                {
                    this.teacher_avatar_url = teacher_avatar_url;
                }

                public void setTeacher_name(String teacher_name)
                {
                    this.teacher_name = teacher_name;
                }
            }

            /**
             * One comment carries an id, its text and the commenting teacher's avatar URL and
             * name.
             */
            public static class CommentsBean
            {
                /**
                 * Defaults to 0 when absent.
                 */
                private int comment_id;
                /**
                 * This field holds a single String, while the release's field of the same name is
                 * a list of CommentsBean.
                 */
                private String comments;
                private String teacher_avatar_url;
                private String teacher_name;

                public int getComment_id()
                {
                    return comment_id;
                }

                public String getComments()
                {
                    return comments;
                }

                public String getTeacher_avatar_url()
                {
                    return teacher_avatar_url;
                }

                public String getTeacher_name()
                {
                    return teacher_name;
                }

                public void setComment_id(int comment_id)
                {
                    this.comment_id = comment_id;
                }

                public void setComments(String comments)
                {
                    this.comments = comments;
                }

                public void setTeacher_avatar_url(String teacher_avatar_url)
                {
                    this.teacher_avatar_url = teacher_avatar_url;
                }

                public void setTeacher_name(String teacher_name)
                {
                    this.teacher_name = teacher_name;
                }
            }
        }
    }
}
