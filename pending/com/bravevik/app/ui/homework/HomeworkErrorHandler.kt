/*
 * Error callback for the homework head request: clears the head view, then toasts the throwable's
 * message or a fixed fallback.
 */
package com.bravevik.app.ui.homework

import com.bravevik.app.utils.AppCommonUtils

class HomeworkErrorHandler constructor(
    private val holder: HomeworkPresenter
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        holder.fragment.bindHead(data = null)
        val message = (p1 as Throwable).message ?: "获取数据失败"
        AppCommonUtils.showToast(message)
    }

}
