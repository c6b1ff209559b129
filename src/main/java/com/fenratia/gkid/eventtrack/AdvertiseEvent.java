/*
 * Event payload carrying one image URL, set through a setter that returns the event for chaining.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class AdvertiseEvent extends BaseEvent {

    private String imageUrl;

    public AdvertiseEvent setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
