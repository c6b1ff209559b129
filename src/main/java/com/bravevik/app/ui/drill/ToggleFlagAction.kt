/*
 * A callback that flips a shared Ref.BooleanRef on each call, so every holder of that reference
 * sees the change.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ToggleFlagAction(
    private val flagHolder: Ref.BooleanRef,
) : Lambda<Unit>(1), (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        flagHolder.element = !flagHolder.element
    }
}
