package com.fenratia.gkid.network.payment;

/**
 * Notification of a finished WeChat payment. No caller sets or reads any field of it.
 */
public class NotifyWxPayReq {
}
