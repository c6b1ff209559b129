/*
 * Event payload holding one gkid_no value supplied to the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class GroupBuyEvent extends BaseEvent {

    private String gkid_no;

    public GroupBuyEvent(String gkid_no) {
        this.gkid_no = gkid_no;
    }
}
