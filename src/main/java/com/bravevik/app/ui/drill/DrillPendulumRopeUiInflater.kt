package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.EightImageBindingBase
import com.bravevik.app.R

/**
 * A shared function value matching EightImageBindingBase.inflate(inflater, parent,
 * attachToParent), for callers that take a binding factory.
 */
internal object DrillPendulumRopeUiInflater : Function3<LayoutInflater, ViewGroup?, Boolean, EightImageBindingBase> {
    /**
     * Inflation passes a null binding component.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EightImageBindingBase {
        // 2131558589 is the layout drill_pendulum_rope_ui
        return DataBindingUtil.inflate(inflater, R.layout.drill_pendulum_rope_ui, parent, attachToParent, null)
    }
}
