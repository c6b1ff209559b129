/*
 * Shows a punch ranking in a ListAdapter diffed by RankDiffCallback, with each row fixed at 58 dp.
 * Rows at positions 0 to 2 show one of three medal images instead of a rank number, and later rows
 * show their 1-based rank. A row's name, level, score and avatar are filled only when its item is
 * non-null.
 */
package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatsBinding
import app.ui.loadImage
import com.fenratia.gkid.network.home.HwPunchRankBean
import com.bravevik.app.R

class PunchRankAdapter : ListAdapter<HwPunchRankBean.Rank?, PracticeViewHolder>(
    RankDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PracticeViewHolder {
        val binding = StatsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = PracticeViewHolder(binding)
        val params: RecyclerView.LayoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // The inflated root's layout params are replaced here, so the row height comes from this
        // value and not from the layout file.
        params.height = androidx.navigation.GeneralUtils.dpToPx(58).toInt()
        holder.binding.root.layoutParams = params
        return holder
    }


    override fun onBindViewHolder(holder: PracticeViewHolder, position: Int) {
        holder.binding.run {
            // Both visibilities are set on every bind because holders are recycled between
            // top-three and later positions.
            ivMedal.isVisible = position < 3
            tvSeq.isVisible = position >= 3
            when(position){
                0->{
                    ivMedal.setImageResource(R.drawable.fl_fk_yyb_jp)
                }
                1->{
                    ivMedal.setImageResource(R.drawable.fl_fk_yyb_yp)
                }
                2->{
                    ivMedal.setImageResource(R.drawable.fl_fk_yyb_tp)
                }
            }
            val item = getItem(position) as HwPunchRankBean.Rank?
            item?.let {
                // The rank is 1-based, so position 3 shows "4.".
                tvSeq.text = "${position+1}."
                ivAvatar.loadImage(item.user_head_img.orEmpty())
                tvName.text = item.user_name
                tvLevel.text = ("Lv." + item.user_level)
                // The score is formatted with %d and gets the suffix 分, e.g. 120 becomes "120分".
                tvScore.text = String.format("%d", item.user_score) + "分"
            }
        }
    }
}
