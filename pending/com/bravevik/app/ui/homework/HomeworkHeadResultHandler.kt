/*
 * Success callback for the homework head request. A failed or data-less response clears the head
 * view. Otherwise it stores the school message count, or 0, as the presenter's unread count,
 * refreshes the message dot, then binds the data.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.HomeworkHeadRsp

class HomeworkHeadResultHandler constructor(
    private val holder: HomeworkPresenter
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val headRsp = p1 as HomeworkHeadRsp
        val isSuccess = headRsp.isSuccess
        if (!isSuccess || headRsp.data == null) {
            holder.fragment.bindHead(data = null)
            return
        }
        holder.unreadTeacherMessageCount = headRsp.data?.school_message_count ?: 0
        val element = holder.fragment

        element.updateMsgDot()
        element.bindHead(headRsp.data!!)
    }

}
