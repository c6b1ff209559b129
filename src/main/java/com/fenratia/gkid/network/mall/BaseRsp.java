package com.fenratia.gkid.network.mall;

/**
 * Shared head of most responses: a string code and a message. Subclasses add their own data.
 * Gson reads a numeric code into the string field, so 0 arrives as "0".
 */
public class BaseRsp {

    // Same value as the int success code of BaseResponse
    private static final String CODE_SUCCESS = "0";

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only code "0" counts as success; a missing code is a failure.
     */
    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }
}
