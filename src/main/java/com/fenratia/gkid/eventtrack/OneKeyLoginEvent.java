/*
 * Event payload holding one code string, set by a chaining setter.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class OneKeyLoginEvent extends BaseEvent {

    private String code;

    public OneKeyLoginEvent setCode(String code) {
        this.code = code;
        return this;
    }
}
