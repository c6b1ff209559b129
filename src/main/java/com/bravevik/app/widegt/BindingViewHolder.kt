/*
 * ViewHolder that keeps the data binding it was built from and uses the binding's root as its item
 * view.
 */
package com.bravevik.app.widegt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 支持 ViewBinding 的 ViewHolder
 */
open class BindingViewHolder<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates with attachToParent false, since RecyclerView attaches item views itself.
     */
    constructor(
        parent: ViewGroup,
        inflate: (LayoutInflater, ViewGroup, Boolean) -> V,
    ) : this(binding = inflate(LayoutInflater.from(parent.context), parent, false))


}
