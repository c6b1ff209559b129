/*
 * Event payload with the action fixed to listen_correction, plus a correction id and a double
 * length passed to the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class CorrectionListenEvent extends BaseEvent{

    private String action;
    private int correction_id;
    private double length;

    public CorrectionListenEvent(int correction_id, double length){
        action = "listen_correction";
        this.correction_id = correction_id;
        this.length = length;
    }


}
