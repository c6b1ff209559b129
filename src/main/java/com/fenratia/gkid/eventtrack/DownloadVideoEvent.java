/*
 * Event payload recording a record id and a cause string, both set once in the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class DownloadVideoEvent extends BaseEvent {
    private String record_id;
    private String cause;

    public DownloadVideoEvent(String record_id, String cause) {
        this.record_id = record_id;
        this.cause = cause;
    }
}
