/*
 * Mutable BaseEvent carrying a course id and a nullable finish flag.
 */
package com.fenratia.gkid.eventtrack

import com.fenratia.gkid.ui.base.BaseEvent

class RunAdventureEvent : BaseEvent {
    var course_id: String? = null
    var is_finish: Boolean? = null

    /**
     * Leaves both fields null; as a plain class it gets no generated equals or copy.
     */
    constructor() {}

    constructor(course_id: String?, is_finish: Boolean?) {
        this.course_id = course_id
        this.is_finish = is_finish
    }

}
