/*
 * Event payload pairing an action string with an integer request id, both fixed at construction.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class CorrectionEvent extends BaseEvent{

    /**
     * Ready-made values for the action argument; the constructor accepts any string, not only
     * these.
     */
    public static final String ID_LISTEN_CORRECTION = "listen_correction";
    public static final String ID_ENTER_DETAIL = "enter_detail";
    public static final String ID_NOTIFICATION_BAR_CLICK = "notification_bar_click";

    private String action;
    private int request_id;

    public CorrectionEvent(String action, int request_id){
        this.action = action;
        this.request_id = request_id;
    }
}
