/*
 * Reply for Payment.wxPayNotify, adding a nested data object to what BaseRsp carries; the out
 * trade number, order number and payment status are all read from that object.
 */
package com.fenratia.gkid.network.payment;

import com.fenratia.gkid.network.mall.BaseRsp;
import com.google.gson.annotations.SerializedName;

public class NotifyWxPayResp extends BaseRsp {

    /**
     * Stays null until setData runs or a decoded body fills it, so check it before calling its
     * getters.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner, not static, class, so code that builds one by hand needs an enclosing
     * response, as in resp.new Data().
     */
    public class Data {
        @SerializedName("out_trade_no")
        private String mOutTradeNo;

        @SerializedName("payment_status")
        private String mPaymentStatus;

        @SerializedName("order_no")
        private String mOrderNo;

        public String getOrderNo() {
            return mOrderNo;
        }

        public String getOutTradeNo() {
            return mOutTradeNo;
        }

        public String getPaymentStatus() {
            return mPaymentStatus;
        }

        public void setOrderNo(String orderNo) {
            mOrderNo = orderNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            mOutTradeNo = outTradeNo;
        }

        public void setPaymentStatus(String paymentStatus) {
            mPaymentStatus = paymentStatus;
        }
    }
}
