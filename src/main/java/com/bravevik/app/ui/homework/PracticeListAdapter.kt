/*
 * Recycler adapter that shows each practice as a row with its title, deadline and picture. Every
 * row uses the same layout, and tapping a row opens that practice's details.
 */
package com.bravevik.app.ui.homework

import androidx.recyclerview.widget.RecyclerView
import com.bravevik.app.R
import com.fenratia.gkid.network.gsport.HomePracticeListRsp
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.utils.GlideImageUtil
import app.databinding.ItemStatsBinding

class PracticeListAdapter : BindingListAdapter() {

    /**
     * Backing list read directly by getItemCount; after replacing or changing it, the caller must
     * notify the adapter for rows to refresh.
     */
    var practices = ArrayList<HomePracticeListRsp.DataBean.HomePractice>()

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_gym_practice
    }

    override fun getItemCount(): Int {
        return practices.size
    }

    override fun onBindViewHolder(holder: BindingListAdapter.BindingViewHolder2, position: Int) {
        // Rows whose binding is not ItemStatsBinding are left unbound.
        val binding = (holder as BindingListAdapter.BindingViewHolder2).binding as? ItemStatsBinding ?: return

        val practice = practices[position]
        binding.titleText.text = practice.title
        // End time is "yyyy-MM-dd ..."; keep only the date part
        val t = practice.end_time
            .substring(
                0,
                practice.end_time.indexOf(" ")
            )
        val ymd = t.split("-")
        // Exactly three dash-separated parts are required, else the subtitle is empty; one leading
        // zero is dropped, so month "03" shows as "3" while "10" stays "10".
        binding.subtitleText.text =
            if (ymd.size == 3) {
                "截止至" + ymd[0] + '年' +
                (if (ymd[1].startsWith("0")) ymd[1].substring(1) else ymd[1]) +
                '月' +
                (if (ymd[2].startsWith("0")) ymd[2].substring(1) else ymd[2]) +
                '日'
            }
            else {""}

        GlideImageUtil.loadUrl(binding.imageView, practice.picture_url)

        // A new listener per bind captures this row's practice, so recycled views open the item
        // now shown.
        val clickListener = PracticeItemClickListener(practice)
        binding.root.setOnClickListener(clickListener)
    }

}
