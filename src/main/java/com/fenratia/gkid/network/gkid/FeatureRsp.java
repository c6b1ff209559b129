/*
 * Response model of feature settings from the server, with a nested dictionary whose no_face flag
 * is exposed as a boolean.
 */
package com.fenratia.gkid.network.gkid;

public class FeatureRsp {
    /**
     * The explicit 0 matches the Java default, so a missing key leaves it at 0.
     */
    private int no_echo = 0;
    private int discard_ms;
    private int skip_lv = 0;
    private CustomDictBean custom_dict;

    public CustomDictBean getCustom_dict() {
        return custom_dict;
    }

    public int getDiscard_ms() {
        return discard_ms;
    }

    public int getNo_echo() {
        return no_echo;
    }

    /**
     * Derived, not stored: false when custom_dict is null, and otherwise true only for exactly 1,
     * so a value of 2 or -1 gives false.
     */
    public boolean getNo_face() {
        if (custom_dict == null) {
            return false;
        }
        return custom_dict.getNo_face() == 1;
    }

    public int getSkip_lv() {
        return skip_lv;
    }

    public void setCustom_dict(CustomDictBean custom_dict) {
        this.custom_dict = custom_dict;
    }

    public void setDiscard_ms(int discard_ms) {
        this.discard_ms = discard_ms;
    }

    public void setNo_echo(int no_echo) {
        this.no_echo = no_echo;
    }

    public void setSkip_lv(int skip_lv) {
        this.skip_lv = skip_lv;
    }

    public static class CustomDictBean {
        private int no_face;

        public int getNo_face() {
            return no_face;
        }

        public void setNo_face(int no_face) {
            this.no_face = no_face;
        }
    }
}
