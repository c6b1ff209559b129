/*
 * Request body for Payment.alipayNotify: three strings stored and returned unchanged, each bound
 * to a fixed JSON key by its SerializedName annotation.
 */
package com.fenratia.gkid.network.payment;

import com.google.gson.annotations.SerializedName;

public class NotifyAlipayReq {

    /**
     * The annotation pins the key, so renaming a field here leaves the wire format unchanged.
     */
    @SerializedName("result")
    private String result;

    @SerializedName("resultStatus")
    private String resultStatus;

    @SerializedName("memo")
    private String memo;

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
