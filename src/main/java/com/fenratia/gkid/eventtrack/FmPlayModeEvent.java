/*
 * Event payload holding one type string, set through a setter that returns the event.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class FmPlayModeEvent extends BaseEvent {

    private String type;

    public FmPlayModeEvent setType(String type) {
        this.type = type;
        return this;
    }
}
