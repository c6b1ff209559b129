/*
 * Event payload for a short video play: the action is always play, while url and type come from
 * the constructor.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class ShortVideoPlayEvent extends BaseEvent{

    private String action;

    //exhibition/第几个视频 和 exhibition/first_screen/第几个视频
    private String url;

    private String type; // click, auto_play

    public ShortVideoPlayEvent(String url, String type) {
        action = "play";
        this.url = url;
        this.type = type;
    }
}
