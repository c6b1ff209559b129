/*
 * Event payload holding a single name string, assigned through a chaining setter.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class FmPlayStatusEvent extends BaseEvent {

    private String name; // pause, play

    public FmPlayStatusEvent setName(String name) {
        this.name = name;
        return this;
    }
}
