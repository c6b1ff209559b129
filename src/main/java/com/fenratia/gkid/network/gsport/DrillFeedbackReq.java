/*
 * Feedback request built around a drill id and a record id, to which messages are appended one at
 * a time.
 */
package com.fenratia.gkid.network.gsport;

import java.util.ArrayList;
import java.util.List;

public class DrillFeedbackReq {

    private String scene;
    private int rate;
    private List<String> messages;

    private String drill_id; // 训练ID
    private String record_id; // 记录ID

    /**
     * Creating the list here is what lets addMsg append without a null check. The ids are fixed at
     * construction and have no setters.
     */
    public DrillFeedbackReq(String drillId, String recordId) {
        this.drill_id = drillId;
        this.record_id = recordId;
        this.messages = new ArrayList<>();
    }

    public void addMsg(String tagId) {
        this.messages.add(tagId);
    }

    public int getRate() {
        return rate;
    }

    public String getScene() {
        return scene;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
