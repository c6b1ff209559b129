/*
 * RecyclerView adapter base that inflates each item through data binding, choosing the layout per
 * view type via getItemLayoutId; subclasses must still implement binding and item counts.
 */
package com.fenratia.gkid.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingListAdapter : RecyclerView.Adapter<BindingListAdapter.BindingViewHolder2>() {

    @LayoutRes
    protected abstract fun getItemLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2 {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), getItemLayoutId(viewType), parent, false, null
        )
        return BindingViewHolder2(binding)
    }

    /**
     * Holds the binding as plain ViewDataBinding, so binders must cast it to the generated class
     * for that view type.
     */
    class BindingViewHolder2(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
