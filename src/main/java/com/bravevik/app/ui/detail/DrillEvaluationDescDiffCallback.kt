/*
 * DiffUtil item callback for evaluation grade entries. Both checks return false, so DiffUtil
 * treats every old and new entry as different, and each submitted list rebinds all of its rows.
 */
package com.bravevik.app.ui.detail

import androidx.recyclerview.widget.DiffUtil
import com.fenratia.gkid.network.home.DrillEvaluationDesc

/**
 * 量表评估等级
 */
class DrillEvaluationDescDiffCallback : DiffUtil.ItemCallback<DrillEvaluationDesc>() {
    /**
     * 判断两个Item 是否是同一个
     */
    override fun areItemsTheSame(
        oldItem: DrillEvaluationDesc,
        newItem: DrillEvaluationDesc
    ): Boolean {
        return false
    }
    /**
     * 判断两个Item 的内容是否一致
     */
    override fun areContentsTheSame(
        oldItem: DrillEvaluationDesc,
        newItem: DrillEvaluationDesc
    ): Boolean {
        return false
    }
}
