/*
 * Request body for uploading an analysis result: a record id, a per-class score breakdown and a
 * summary of suspected faked attempts. Gson maps fields by name, so jumprope, fakeData and
 * record_id are the JSON keys. Under Gson's default settings, boxed Integer and Double fields left
 * null are omitted, while FakeData's primitives are always written.
 */
package com.fenratia.gkid.network.user;

import com.google.gson.annotations.SerializedName;

public class AiDataUploadReq {

    private AiData jumprope;

    private FakeData fakeData;

    private String record_id;

    public FakeData getFakeData() {
        return fakeData;
    }

    public AiData getJumprope() {
        return jumprope;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setFakeData(FakeData fakeData) {
        this.fakeData = fakeData;
    }

    public void setJumprope(AiData jumprope) {
        this.jumprope = jumprope;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    /**
     * Pairs an action class with a DetailBean holding the three scores.
     */
    public static class AiData {

        private DetailBean detail;
        /**
         * Boxed, so an unset class is left out of the JSON rather than sent as 0.
         */
        private Integer actionClass;

        public Integer getActionClass() {
            return actionClass;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setActionClass(Integer actionClass) {
            this.actionClass = actionClass;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            /**
             * double is a Java keyword, so the field takes another name and the annotation keeps
             * the JSON key as "double".
             */
            @SerializedName("double")
            private Double doubleX;
            private Double normal;
            private Double norope;

            public Double getDoubleX() {
                return doubleX;
            }

            public Double getNormal() {
                return normal;
            }

            public Double getNorope() {
                return norope;
            }

            public void setDoubleX(Double doubleX) {
                this.doubleX = doubleX;
            }

            public void setNormal(Double normal) {
                this.normal = normal;
            }

            public void setNorope(Double norope) {
                this.norope = norope;
            }

            @Override
            public String toString() {
                return "DetailBean{" +
                        "doubleX=" + doubleX +
                        ", normal=" + normal +
                        ", norope=" + norope +
                        '}';
            }
        }

        /**
         * Nests DetailBean's own toString, so a null detail prints as detail=null.
         */
        @Override
        public String toString() {
            return "AiData{" +
                    "detail=" + detail +
                    ", actionClass=" + actionClass +
                    '}';
        }
    }

    /**
     * Primitive fields: an unset FakeData still serializes avgFakeScore 0.0 and fakeCount 0, so
     * zero cannot be told apart from not set.
     */
    public static class FakeData {
        private float avgFakeScore;
        private int fakeCount;

        public float getAvgFakeScore() {
            return avgFakeScore;
        }

        public int getFakeCount() {
            return fakeCount;
        }

        public void setAvgFakeScore(float avgFakeScore) {
            this.avgFakeScore = avgFakeScore;
        }

        public void setFakeCount(int fakeCount) {
            this.fakeCount = fakeCount;
        }
    }
}
