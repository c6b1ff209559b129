/*
 * Event payload describing one drill session with ids, playing type, location, duration, cause and
 * a dark flag. Every field starts null and stays null until its setter runs.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class DrillEvent extends BaseEvent {
    private Boolean dark;
    private String drill_id;
    private String record_id;
    private String playing_type;
    private String location;
    private Long durationMills;

    private String cause;

    public DrillEvent setCause(String cause) {
        this.cause = cause;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain of calls.
     */
    public void setDark(Boolean dark) {
        this.dark = dark;
    }

    public DrillEvent setDrill_id(String drill_id) {
        this.drill_id = drill_id;
        return this;
    }

    /**
     * The long argument is boxed into the Long field, so once this runs the duration is never
     * null.
     */
    public DrillEvent setDurationMills(long durationMills) {
        this.durationMills = durationMills;
        return this;
    }

    public DrillEvent setLocation(String location) {
        this.location = location;
        return this;
    }

    public DrillEvent setPlaying_type(String playing_type) {
        this.playing_type = playing_type;
        return this;
    }

    public DrillEvent setRecord_id(String record_id) {

        this.record_id = record_id;
        return this;
    }
}
