/*
 * Event payload with gkid_no, group_buy_id and share_type, all set by the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class GroupBuyShareEvent extends BaseEvent {

    /**
     * Candidate share_type values; the constructor takes any string, so these are not enforced.
     */
    public static final String TYPE_WEICHAT = "0";
    public static final String TYPE_PENGYOUQUAN = "1";


    private String gkid_no;
    private String group_buy_id;
    private String share_type;

    public GroupBuyShareEvent(String gkid_no, String group_buy_id, String share_type) {
        this.gkid_no = gkid_no;
        this.group_buy_id = group_buy_id;
        this.share_type = share_type;
    }
}
