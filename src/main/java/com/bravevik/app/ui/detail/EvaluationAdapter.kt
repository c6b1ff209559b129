/*
 * Shows drill evaluation descriptions in a RecyclerView, one row per item, with grade as the
 * primary text and score as the secondary text. Rows come from lists passed to ListAdapter's
 * submitList. DrillEvaluationDescDiffCallback decides which rows change between lists.
 */
package com.bravevik.app.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemEvaluationDescBinding
import com.fenratia.gkid.network.home.DrillEvaluationDesc

class EvaluationAdapter : ListAdapter<DrillEvaluationDesc, EvaluationAdapter.EvaluationViewHolder>( // 数据差异计算
    DrillEvaluationDescDiffCallback()
) {
    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EvaluationViewHolder {
        // 绑定TwoTextBinding 实例
        val binding = ItemEvaluationDescBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Inflated with attachToRoot set to false, because RecyclerView attaches the row view
        // itself.
        return EvaluationViewHolder(binding)
    }

    /**
     * 绑定数据
     *
     * @param position 数据索引
     */
    override fun onBindViewHolder(
        holder: EvaluationViewHolder,
        position: Int
    ) {
        // 获取实体数据
        val beanItem = getItem(position)
        //绑定实体数据
        holder.binding.primaryText.text = beanItem.grade
        holder.binding.secondaryText.text = beanItem.score
    }

    /**
     * Keeps the row binding so onBindViewHolder reaches the text views directly.
     */
    class EvaluationViewHolder(val binding: ItemEvaluationDescBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
