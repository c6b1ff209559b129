/*
 * Request body that holds a record id and whose constructor always sets share_status to "success".
 */
package com.fenratia.gkid.network.user;

// request:
/*
{
  "record_id":"",
  "share_status":"success"
}
* */
public class JRHonorShareReq {
    public String record_id;
    public String share_status;

    public JRHonorShareReq(String record_id) {
        this.record_id = record_id;
        this.share_status = "success";
    }
}
