/*
 * Error callback that shows the throwable's message as a short toast on the activity.
 */
package com.bravevik.app.ui.detail

import kotlin.jvm.internal.Lambda

internal class GymDetailDataErrorHandler(private val activity: GymDetailActivity): Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.toastShort(throwable.message)
    }
}
