/*
 * Binds one banner picture per item of the public banners list into the base_image layout. Each
 * bind loads the picture through GlideImageUtil.loadCropped with a size of 8 dp converted to
 * pixels. It then attaches a BannerClickAction for that position's banner via animateClick.
 */
package com.bravevik.app.ui.homework

import androidx.navigation.GeneralUtils
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.homework.HomeworkHeadRsp.Banner
import com.fenratia.gkid.ui.base.GenericBindingAdapter
import com.fenratia.gkid.ui.base.GenericBindingAdapter.GenericBindingViewHolder
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import app.databinding.BaseImageBinding
import app.ui.animateClick

/**
 * Shows the banner pictures of the homework tab.
 */
internal class BannerAdapter :
    GenericBindingAdapter<BaseImageBinding>() {

    /**
     * Item count and binding both read this list directly, so code that changes it must also
     * notify the adapter.
     */
    val banners = ArrayList<Banner>()

    override fun getLayoutId(): Int = R.layout.base_image

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(
        holder: GenericBindingViewHolder<BaseImageBinding>,
        position: Int
    ) {
        val binding = holder.binding
        val banner = banners[position]
        val src = banner.picture
        binding.apply {
            GlideImageUtil.loadCropped(
                GeneralUtils.dpToPx(8).toInt(),
                imageView,
                src ?: ""
            )
            animateClick(root, BannerClickAction(banner))
        }
    }
}
