package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.DrillJumpRopeCloseUiBinding

/**
 * Function-typed inflater, so the binding factory can go wherever a (LayoutInflater, ViewGroup?,
 * Boolean) lambda is expected.
 */
internal object DrillJumpRopeCloseInflater : kotlin.Function3<LayoutInflater, ViewGroup?, Boolean, DrillJumpRopeCloseUiBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DrillJumpRopeCloseUiBinding {
        return DrillJumpRopeCloseUiBinding.inflate(inflater, parent, attachToParent)
    }
}
