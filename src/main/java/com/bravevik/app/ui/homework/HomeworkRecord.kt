/*
 * Mutable holder for a titled time span; both times start at -1.
 */
package com.bravevik.app.ui.homework

class HomeworkRecord {
    var title: String? = null
    var startTime: Long = -1
    var endTime: Long = -1
}
