package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * BMI computed by the server from height and weight. data is a public field and null when
 * omitted.
 */
public class BodyBmiComputeRsp extends BaseRsp {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * status: 1 normal, 2 obese, anything else underweight. Missing numbers read as 0.
     */
    public static class DataBean {
        public float bmi;
        public String grade_desc;
        public String gender;
        public int status;

        public float getBmi() {
            return bmi;
        }

        public String getGrade_desc() {
            return grade_desc;
        }
    }
}
