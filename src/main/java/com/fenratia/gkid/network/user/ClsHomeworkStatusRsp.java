/*
 * Extends BaseRsp with a data payload of one flag and three counters, which are set and read
 * directly with no arithmetic between them.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClsHomeworkStatusRsp extends BaseRsp {

    /**
     * 班级作业
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * has_homework is stored apart from the counts, so it can be false while homework_count is
     * nonzero. Nothing here derives homework_todo_count from homework_count minus complete_count;
     * for example, counts of 5 and 2 need not give 3.
     */
    public static class DataBean {

        private boolean has_homework;
        private int homework_count;
        private int complete_count;
        private int homework_todo_count;

        public boolean isHas_homework() {
            return has_homework;
        }

        public void setHas_homework(boolean has_homework) {
            this.has_homework = has_homework;
        }

        public int getHomework_count() {
            return homework_count;
        }

        public void setHomework_count(int homework_count) {
            this.homework_count = homework_count;
        }

        public int getComplete_count() {
            return complete_count;
        }

        public void setComplete_count(int complete_count) {
            this.complete_count = complete_count;
        }

        public int getHomework_todo_count() {
            return homework_todo_count;
        }

        public void setHomework_todo_count(int homework_todo_count) {
            this.homework_todo_count = homework_todo_count;
        }
    }
}
