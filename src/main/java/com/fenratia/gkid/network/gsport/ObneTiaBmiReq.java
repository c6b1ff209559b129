/*
 * Request whose body_exam_item_id is set by the constructor and its accessors, while weight,
 * height and gender are public fields the caller assigns directly.
 */
package com.fenratia.gkid.network.gsport;

public class ObneTiaBmiReq {

    private String body_exam_item_id;
    public int weight;
    public int height;
    public String gender;

    public ObneTiaBmiReq(String body_exam_item_id){
        this.body_exam_item_id = body_exam_item_id;
    }

    public String getBody_exam_item_id() {
        return body_exam_item_id;
    }

    public void setBody_exam_item_id(String body_exam_item_id) {
        this.body_exam_item_id = body_exam_item_id;
    }
}
