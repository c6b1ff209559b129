/*
 * Singleton that exposes OrderItemBinding.inflate as a three-argument function, so it fits
 * wherever a binding factory of that shape is expected. The parent and attach flag pass through
 * unchanged.
 */
package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.OrderItemBinding
internal object DrillJumpRopeCloseInflater : kotlin.Function3<LayoutInflater, ViewGroup?, Boolean, OrderItemBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderItemBinding {
        return OrderItemBinding.inflate(inflater, parent, attachToParent)
    }
}
