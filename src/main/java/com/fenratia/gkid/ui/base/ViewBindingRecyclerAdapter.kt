/*
 * RecyclerView adapter base whose holders wrap a binding made by the constructor's inflater;
 * subclasses supply item count and binding logic.
 */
package com.fenratia.gkid.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * viewbinding的RecyclerAdapter
 */
abstract class ViewBindingRecyclerAdapter<VB : ViewDataBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) :
    RecyclerView.Adapter<ViewBindingRecyclerAdapter.BindingViewHolder2<VB>>() {

    /**
     * Every view type gets the same binding type; attachToRoot is false because RecyclerView adds
     * the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder2(bindingInflater(LayoutInflater.from(parent.context), parent, false))

    class BindingViewHolder2<VB : ViewDataBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)
}
