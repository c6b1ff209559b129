package com.fenratia.gkid.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.R

abstract class FixedLayoutBindingAdapter<B: ViewDataBinding>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every viewType inflates item_large_recess_checkbox (its one user, the recess progress dots,
     * binds AbstractImageBinding), and being final, subclasses cannot choose
     * another layout.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.item_large_recess_checkbox, parent, false, null
        )
        return FixedLayoutViewHolder(binding)
    }

    open class FixedLayoutViewHolder<VB: ViewDataBinding>(val binding: VB): RecyclerView.ViewHolder(binding.root)

}
