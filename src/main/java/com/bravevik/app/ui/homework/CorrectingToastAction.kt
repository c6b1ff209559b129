/*
 * Shows a short toast saying the homework is still being graded.
 */
package com.bravevik.app.ui.homework

class CorrectingToastAction(val fragment: HomeworkFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.toastShort("作业批改中，请稍候")
    }
}
