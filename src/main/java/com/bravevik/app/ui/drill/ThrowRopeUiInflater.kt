/*
 * A stateless function object that inflates DrillThrowRopeUiBinding from the given inflater,
 * optional parent and attach flag, with the same parameters as the generated inflate method.
 */
package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DrillThrowRopeUiBinding
internal object ThrowRopeUiInflater : (LayoutInflater, ViewGroup?, Boolean) -> DrillThrowRopeUiBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attach: Boolean
    ): DrillThrowRopeUiBinding {
        return DrillThrowRopeUiBinding.inflate(layoutInflater, viewGroup, attach)
    }
}
