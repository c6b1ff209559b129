/*
 * Wraps a single msg_id, set at construction, in a public mutable field.
 */
package com.fenratia.gkid.network.gsport;

public class MsgStateReq {

    public String msg_id;

    public MsgStateReq(String msg_id) {
        this.msg_id = msg_id;
    }
}
