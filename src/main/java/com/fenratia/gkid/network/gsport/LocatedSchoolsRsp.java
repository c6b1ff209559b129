/*
 * Returns schools grouped by level as a response object: it extends BaseRsp and wraps a DataBean
 * with a junior list and a primary list of the same SchoolBean type. Each school carries an id, a
 * numeric type, a position string, a name and a verified flag.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class LocatedSchoolsRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists share SchoolBean, so a caller tells them apart by which getter it used; either
     * list may be null on its own.
     */
    public static class DataBean {
        private List<SchoolBean> junior_schools;
        private List<SchoolBean> primary_schools;

        public List<SchoolBean> getJunior_schools() {
            return junior_schools;
        }

        public void setJunior_schools(
                List<SchoolBean> junior_schools) {
            this.junior_schools = junior_schools;
        }

        public List<SchoolBean> getPrimary_schools() {
            return primary_schools;
        }

        public void setPrimary_schools(
                List<SchoolBean> primary_schools) {
            this.primary_schools = primary_schools;
        }

        public static class SchoolBean {
            /**
             * Ints that default to 0 when unset, so a 0 cannot be told apart from a missing value.
             */
            private int school_id;
            private int school_type;
            private String school_pos; //城市名称

            public int getSchool_type() {
                return school_type;
            }

            public void setSchool_type(int school_type) {
                this.school_type = school_type;
            }

            /**
             * Declared below the accessors above, which Java allows; where a field is declared has
             * no effect on the accessors.
             */
            private String school_name;
            private boolean verified;

            public int getSchool_id() {
                return school_id;
            }

            public void setSchool_id(int school_id) {
                this.school_id = school_id;
            }

            public String getSchool_pos() {
                return school_pos;
            }

            public void setSchool_pos(String school_pos) {
                this.school_pos = school_pos;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public boolean isVerified() {
                return verified;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }
        }
    }
}
