/*
 * Event payload holding one report id supplied to the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class ReportEvent extends BaseEvent {

    private String report_id;

    public ReportEvent(String report_id) {
        this.report_id = report_id;
    }
}
