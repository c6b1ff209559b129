/*
 * Event payload naming a drill, a key and a value of any type, all fixed at construction.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class TamperEvent extends BaseEvent {
    private String drill_id;
    private String key;
    private Object value;

    public TamperEvent(String drill_id, String key, Object value) {
        this.drill_id = drill_id;
        this.key = key;
        this.value = value;
    }
}
