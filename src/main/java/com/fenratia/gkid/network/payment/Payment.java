/*
 * Retrofit service for the payment endpoints: each method POSTs its request object to a path
 * relative to the base URL and emits the decoded reply through an Observable. Both order calls
 * take the same PaymentReq.
 */
package com.fenratia.gkid.network.payment;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Payment {
    /**
     * 微信支付下单
     */
    @POST("api/payment/wx_pay_order")
    Observable<OrderWxPayResp> wxPayOrder(@Body PaymentReq req);

    /**
     * 微信支付通知
     */
    @POST("api/payment/wx_pay_notify")
    Observable<NotifyWxPayResp> wxPayNotify(@Body NotifyWxPayReq req);

    /**
     * 支付宝支付下单
     */
    @POST("api/payment/alipay_order")
    Observable<OrderAlipayResp> alipayOrder(@Body PaymentReq req);

    /**
     * 支付宝支付通知
     */
    @POST("api/payment/alipay_notify")
    Observable<NotifyAlipayResp> alipayNotify(@Body NotifyAlipayReq req);

}
