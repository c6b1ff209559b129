/*
 * Holds a record id and a thumbed flag. The constructor takes the flag first and stores its
 * item_id argument as record_id.
 */
package com.fenratia.gkid.network.user;

public class RecordThumbReq {

    /**
     * record_id : string
     * thumbed : true
     */

    public String record_id;
    public boolean thumbed;

    public RecordThumbReq(boolean thumbed, String item_id) {
        this.record_id = item_id;
        this.thumbed = thumbed;
    }
}
