/*
 * Holds the activity record returned under data: several counts, a step distance in meters, a
 * share flag, timestamps, a result block and a three-part gain block. Apart from the accessors,
 * the only logic is isAllBullyGain, which reads the gain block to decide whether all three parts
 * are positive. The extra_info block has no fields, so it carries nothing even when set.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class NewYearActivityRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String activity_id;
        /**
         * all_result is a stored flag, while isAllBullyGain is computed from bully_gain; nothing
         * in this class keeps the two in agreement.
         */
        private boolean all_result;
        /**
         * The primitive ints bully_count, bully_push_count, share_flag and step_meters read 0 when
         * never set.
         */
        private int bully_count;
        private BullyGainBean bully_gain;
        private int bully_push_count;
        private String created_time;
        private ExtraInfoBean extra_info;
        private ResultBean result;
        private int share_flag;
        private int step_meters;
        private String updated_time;
        private String user_id;

        public String getActivity_id() {
            return activity_id;
        }

        public int getBully_count() {
            return bully_count;
        }

        public BullyGainBean getBully_gain() {
            return bully_gain;
        }

        public int getBully_push_count() {
            return bully_push_count;
        }

        public String getCreated_time() {
            return created_time;
        }


        public ExtraInfoBean getExtra_info() {
            return extra_info;
        }

        public ResultBean getResult() {
            return result;
        }

        public int getShare_flag() {
            return share_flag;
        }

        public int getStep_meters() {
            return step_meters;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Returns false when bully_gain is null; otherwise it is true only if b1, b2 and b3 are
         * each strictly greater than zero. For example, b1=2, b2=1, b3=0 gives false, and 1, 1, 1
         * gives true.
         */
        public boolean isAllBullyGain() {
            if (bully_gain == null) {
                return false;
            }
            return bully_gain.getB1() > 0 && bully_gain.getB2() > 0 && bully_gain.getB3() > 0;
        }

        public boolean isAll_result() {
            return all_result;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setAll_result(boolean all_result) {
            this.all_result = all_result;
        }

        public void setBully_count(int bully_count) {
            this.bully_count = bully_count;
        }

        public void setBully_gain(BullyGainBean bully_gain) {
            this.bully_gain = bully_gain;
        }

        public void setBully_push_count(int bully_push_count) {
            this.bully_push_count = bully_push_count;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setExtra_info(ExtraInfoBean extra_info) {
            this.extra_info = extra_info;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setShare_flag(int share_flag) {
            this.share_flag = share_flag;
        }

        public void setStep_meters(int step_meters) {
            this.step_meters = step_meters;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Three independent int counters; a negative value is accepted and makes isAllBullyGain
         * return false, just as zero does.
         */
        public static class BullyGainBean {

            private int b1;
            private int b2;
            private int b3;

            public int getB1() {
                return b1;
            }

            public int getB2() {
                return b2;
            }

            public int getB3() {
                return b3;
            }

            public void setB1(int b1) {
                this.b1 = b1;
            }

            public void setB2(int b2) {
                this.b2 = b2;
            }

            public void setB3(int b3) {
                this.b3 = b3;
            }
        }

        /**
         * Declares no fields or methods.
         */
        public static class ExtraInfoBean {

        }

        /**
         * Result block with the bully, meters and share counts, all primitive ints that default to
         * 0.
         */
        public static class ResultBean {

            private int bully;
            private int meters;
            /**
             * 分享的次数
             */
            private int share;

            public int getBully() {
                return bully;
            }

            public int getMeters() {
                return meters;
            }

            public int getShare() {
                return share;
            }

            public void setBully(int bully) {
                this.bully = bully;
            }

            public void setMeters(int meters) {
                this.meters = meters;
            }

            public void setShare(int share) {
                this.share = share;
            }
        }
    }
}
