/*
 * Holds a list of students who completed a homework, each a CompletionBean of five strings:
 * avatar, grade, nickname, timestamp and user id. Accessors store and return fields as they are
 * with no parsing, so the grade and timestamp stay as text, and a list passed to the setter is
 * shared, not copied.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class HwFinishListRsp extends BaseRsp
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

    public static class DataBean
    {
        /**
         * Null until set. An empty list and a null list are distinct states that callers must each
         * handle.
         */
        private List<CompletionBean> completion_students;


        public List<CompletionBean> getCompletion_students() {
            return completion_students;
        }

        public void setCompletion_students(List<CompletionBean> completion_students) {
            this.completion_students = completion_students;
        }


        public static class CompletionBean {
            private String avatar;
            /**
             * The grade is held as a String, so any numeric comparison needs conversion by the
             * reader.
             */
            private String homework_grade;
            private String nick_name;
            /**
             * Not parsed here. Sorting by this string follows time order only if its format sorts
             * lexically.
             */
            private String timestamp;
            private String user_id;

            public String getAvatar()
            {
                return avatar;
            }

            public String getHomework_grade()
            {
                return homework_grade;
            }

            public String getNick_name()
            {
                return nick_name;
            }

            public String getTimestamp()
            {
                return timestamp;
            }

            public String getUser_id()
            {
                return user_id;
            }

            public void setAvatar(String avatar)
            {
                this.avatar = avatar;
            }

            public void setHomework_grade(String homework_grade)
            {
                this.homework_grade = homework_grade;
            }

            public void setNick_name(String nick_name)
            {
                this.nick_name = nick_name;
            }

            public void setTimestamp(String timestamp)
            {
                this.timestamp = timestamp;
            }

            public void setUser_id(String user_id)
            {
                this.user_id = user_id;
            }
        }
    }
}
