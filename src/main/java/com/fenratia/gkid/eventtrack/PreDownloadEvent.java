/*
 * Event payload tying a schedule id to an action, both given to the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class PreDownloadEvent extends BaseEvent {

    /**
     * Values for the action argument naming stages of a pre-download; nothing here checks that the
     * action passed in is one of them.
     */
    public static final String ACTION_BEGIN = "begin";
    public static final String ACTION_COMPLETE = "complete";
    public static final String ACTION_ERROR = "error";
    public static final String ACTION_CANCEL = "cancel";

    private String schedule_id;
    private String action;

    public PreDownloadEvent(String schedule_id, String action) {
        this.schedule_id = schedule_id;
        this.action = action;
    }
}
