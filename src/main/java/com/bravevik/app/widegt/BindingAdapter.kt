/*
 * Abstract RecyclerView adapter that keeps its rows in one list and builds every row view from an
 * inflate function passed in by the subclass. getItem and removeAt read and edit that list by
 * index, and setDataList replaces all of it. onCreateViewHolder wraps each new binding in a
 * BindingViewHolder, and subclasses bind data to those holders.
 */
package com.bravevik.app.widegt

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 单类型多item复用 ViewHolder
 */
abstract class BindingAdapter<D, V : ViewDataBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> V,
) : RecyclerView.Adapter<BindingViewHolder<V>>() {

    /**
     * 数据集合
     */
    val dataList = arrayListOf<D>()

    /**
     * item 点击事件
     */
    var itemClickListener: ItemViewDataClickListener<D>? = null


    /**
     * 根据索引获取数据
     */
    fun getItem(position: Int): D? {
        return dataList.getOrNull(position)
    }


    override fun getItemCount(): Int = dataList.size

    /**
     * 根据索引删除数据
     */
    fun removeAt(position: Int): D? {
        // An index out of range returns null and leaves the list unchanged, with no notification
        // sent.
        if (position < 0 || position >= dataList.size) return null
        val data = dataList.removeAt(position)
        notifyItemRemoved(position)
        return data
    }

    /**
     * 替换所有数据
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun setDataList(list: List<D>?) {
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        // The list is replaced even when no observer is registered; only the refresh call is
        // skipped.
        if (hasObservers()) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<V> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // 通过 ViewBinding Inflate 创建
        val binding = inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }


}
