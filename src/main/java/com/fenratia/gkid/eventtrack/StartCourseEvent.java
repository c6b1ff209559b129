/*
 * Event payload with the action fixed to start_course, plus a schedule id, a user course id and a
 * completion flag; the Boolean flag may be null.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class StartCourseEvent extends BaseEvent {

    private String action;
    private String schedule_id;
    private String user_course_id;
    private Boolean completed;

    public StartCourseEvent(String schedule_id, String user_course_id, Boolean completed) {
        this.action = "start_course";
        this.schedule_id = schedule_id;
        this.user_course_id = user_course_id;
        this.completed = completed;
    }
}
