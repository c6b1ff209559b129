/*
 * Event payload pairing a gkid_no with a group_buy_id, both passed to the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class GroupBuyPayEvent extends BaseEvent {

    private String gkid_no;
    private String group_buy_id;

    public GroupBuyPayEvent(String gkid_no, String group_buy_id) {
        this.gkid_no = gkid_no;
        this.group_buy_id = group_buy_id;
    }
}
