/*
 * Carries a page number and page size, set once at construction, in public mutable fields.
 */
package com.fenratia.gkid.network.gsport;

public class MsgListReq {

    public int page_no;

    public int page_size;

    public MsgListReq(int page_no, int page_size) {
        this.page_no = page_no;
        this.page_size = page_size;
    }

}
