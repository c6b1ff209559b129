package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class TransferPhoneEvent extends BaseEvent {
    /**
     * Public fields with no setters; result reads 0 and response null until assigned directly.
     */
    public int result;
    public String response;
}
