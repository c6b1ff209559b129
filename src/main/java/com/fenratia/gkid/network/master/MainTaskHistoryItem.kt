/*
 * One main-task history record, with content, name, task id and score, all nullable.
 */
package com.fenratia.gkid.network.master

data class MainTaskHistoryItem(
    var content: String? = null,
    var name: String? = null,
    var task_id: String? = null,
    var task_score: Int? = null,
)
