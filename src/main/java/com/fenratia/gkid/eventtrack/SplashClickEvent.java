/*
 * Event payload holding one url string given to the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class SplashClickEvent extends BaseEvent {
    private String url;

    public SplashClickEvent(String url) {
        this.url = url;
    }
}
