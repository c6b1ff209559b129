/*
 * Holds four strings naming a current and a source page, set at construction or all together by
 * copy.
 */
package com.fenratia.gkid.ui.base;

public class BaseEvent {
    private String current;               // 当前事件页面
    private String current_id;            // 当前页面id
    private String from;                  // 来源页面
    private String from_id;               // 来源页面id

    public BaseEvent(String c, String cid, String f, String fid) {
        current = c;
        current_id = cid;
        from = f;
        from_id = fid;
    }
    public BaseEvent() {
    }

    /**
     * Overwrites all four fields from that and returns this so calls can be chained; a null
     * argument leaves this object unchanged.
     */
    public BaseEvent copy(BaseEvent that) {
        if (that == null) {
            return this;
        }

        current = that.current;
        current_id = that.current_id;
        from = that.from;
        from_id = that.from_id;

        return this;
    }

    public String getCurrent_id() {
        return current_id;
    }
}
