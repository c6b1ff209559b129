/*
 * Event payload carrying taskid, messageid and cid values. Unlike the other events shown, it calls
 * the four-argument BaseEvent constructor with fixed values.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class PushEvent extends BaseEvent {
    private String taskid;
    private String messageid;
    private String cid;

    public PushEvent(String taskId, String messageId, String cid) {
        super("push", "", "push", "");
        this.taskid = taskId;
        this.messageid = messageId;
        this.cid = cid;
    }
}
