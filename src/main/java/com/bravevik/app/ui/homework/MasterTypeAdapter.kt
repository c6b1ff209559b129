/*
 * Binds master types into rows that show an icon, a title and a subtitle, using ListAdapter with
 * HomeworkHeadDiffCallback to diff submitted lists. Each row's highlight comes from the item's
 * selected flag. Its click listener is built from this adapter and the bound position. Every row
 * uses one view type and MasterTypeViewHolder.
 */
package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.GeneralUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.homework.HomeworkHeadRsp
import com.fenratia.gkid.utils.GlideImageUtil
import app.databinding.ImageTwoTextBinding

/**
 * 类型列表适配器：每项展示图标、名称和副标题，点击后通过回调通知外部。
 */
class MasterTypeAdapter(
    /**
     * 列表项点击回调。
     *
     * @param position 被点击位置
     */
    val onItemClick: (Int) -> Unit
) : ListAdapter<HomeworkHeadRsp.MasterType, RecyclerView.ViewHolder>(
    HomeworkHeadDiffCallback()
) {
    // -------------------------------------------------------------------------
    // RecyclerView.Adapter 接口实现
    // -------------------------------------------------------------------------

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both casts rely on onCreateViewHolder always returning MasterTypeViewHolder.
        val holder = holder as MasterTypeViewHolder
        val item = getItem(position) as HomeworkHeadRsp.MasterType
        with(holder.binding) {
            // 整行容器：点击后触发回调
            root.setOnClickListener(SpecialClickListener(this@MasterTypeAdapter, position))
            // 名称
            primaryText.text = item.name
            // 副标题
            secondaryText.text = item.subtitle
            // 图标
            GlideImageUtil.loadCropped(
                GeneralUtils.dpToPx(12f).toInt(),
                thumbnail,
                item.icon
            )
            // 外层容器选中态
            root.isSelected = item.selected
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is only
        // passed for layout params.
        val binding = ImageTwoTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MasterTypeViewHolder(binding)
    }

    // -------------------------------------------------------------------------
    // ViewHolder
    // -------------------------------------------------------------------------

    /**
     * 类型列表 ViewHolder。
     *
     * @param binding 条目绑定
     */
    class MasterTypeViewHolder(
        val binding: ImageTwoTextBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
