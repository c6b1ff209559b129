/*
 * Event payload whose constructor always sets the action to choose_all.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class ShortVideoTabEvent extends BaseEvent {

    private String action;

    public ShortVideoTabEvent() {
        action = "choose_all";
    }
}
