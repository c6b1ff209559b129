/*
 * Event payload naming a drill, a record and which camera was used. Each setter stores its value
 * and returns this, so all three can be set in one chained expression.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class CameraInfoEvent extends BaseEvent {
    private String drill_id;
    private String which_camera;
    private String record_id;

    public CameraInfoEvent setDrill_id(String drill_id) {
        this.drill_id = drill_id;
        return this;
    }

    public CameraInfoEvent setRecord_id(String record_id) {
        this.record_id = record_id;
        return this;
    }

    public CameraInfoEvent setWhich_camera(String which_camera) {
        this.which_camera = which_camera;
        return this;
    }
}
