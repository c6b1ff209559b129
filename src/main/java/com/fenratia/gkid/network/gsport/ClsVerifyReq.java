/*
 * Plain request holding a class id and an enter_class_key, with getters and setters; unlike the
 * responses nearby, it extends no base class.
 */
package com.fenratia.gkid.network.gsport;

/**
 * 校验班级码
 */
public class ClsVerifyReq {

    private int class_id;
    private String enter_class_key;

    public int getClass_id() {
        return class_id;
    }

    public String getEnter_class_key() {
        return enter_class_key;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setEnter_class_key(String enter_class_key) {
        this.enter_class_key = enter_class_key;
    }
}
