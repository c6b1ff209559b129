/*
 * Event payload holding one record id supplied to the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class RecordEvent extends BaseEvent {

    private String record_id;

    public RecordEvent(String record_id) {
        this.record_id = record_id;
    }
}
