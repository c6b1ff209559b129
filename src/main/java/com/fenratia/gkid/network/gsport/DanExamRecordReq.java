/*
 * Request with two public string fields, record_id and order_no, both null until assigned.
 */
package com.fenratia.gkid.network.gsport;

public class DanExamRecordReq {

    public String record_id;
    public String order_no;
}
