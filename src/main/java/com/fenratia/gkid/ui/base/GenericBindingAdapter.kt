/*
 * Adapter base for lists with one item layout: every view type inflates getLayoutId, and the
 * holder exposes the binding already typed as VB.
 */
package com.fenratia.gkid.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class GenericBindingAdapter<VB : ViewDataBinding> :
    RecyclerView.Adapter<GenericBindingAdapter.GenericBindingViewHolder<VB>>() {

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    class GenericBindingViewHolder<VB : ViewDataBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)

    final override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GenericBindingViewHolder<VB> {
        /**
         * The VB type argument is not checked at runtime, so getLayoutId must name a layout whose
         * generated binding is VB, or a ClassCastException surfaces where the binding is used.
         */
        val binding = DataBindingUtil.inflate<VB>(
            LayoutInflater.from(parent.context), getLayoutId(), parent, false, null
        )
        return GenericBindingViewHolder(binding)
    }

}
