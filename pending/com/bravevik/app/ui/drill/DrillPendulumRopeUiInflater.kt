package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bravevik.app.databinding.DrillPendulumRopeUiBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A shared function value matching DrillPendulumRopeUiBinding.inflate(inflater, parent,
 * attachToParent), for callers that take a binding factory.
 */
internal object DrillPendulumRopeUiInflater : FunctionReferenceImpl(
    3,
    DrillPendulumRopeUiBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/bravevik/app/databinding/DrillPendulumRopeUiBinding;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, DrillPendulumRopeUiBinding> {
    /**
     * Inflation passes a null binding component.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DrillPendulumRopeUiBinding {
        // 2131558589 is the layout drill_pendulum_rope_ui
        return DataBindingUtil.inflate(inflater, 2131558589, parent, attachToParent, null)
    }
}
