/*
 * Request body that identifies the task to submit or complete.
 */
package com.fenratia.gkid.network.master

class TaskReq(val task_id: String)
