/*
 * Supplies the three intro pages for the ViewPager2 in StartPageActivity. Each position picks its
 * title, description and icon row from three parallel arrays in the companion object, so the
 * arrays and the item count must stay the same length.
 */
package com.bravevik.app.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractIconListBinding
import com.bravevik.app.R

class IntroPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val titles = arrayOf(
            "丰富的运动项目，通过AI体感计数得分",
            "在数字运动世界中与好友一起竞技",
            "制定计划、达成目标、数据排名"
        )

        private val descriptions = arrayOf(
            "通过AI动作识别来完成运动计数，与屏幕中的元素进行体感互动得分，支持百余种运动项目。",
            "来参加线上实时比赛、线上AI团课、挑战好友运动记录、班级小队玩法等团体运动。",
            "完成可定制的运动计划，在达成每日目标的同时累计各项运动数据，登上排行榜和名人堂"
        )

        // -1 means the page has no third icon
        private val iconResIds = arrayOf(
            intArrayOf(R.drawable.ic_start_page_run, R.drawable.ic_start_page_jump_rope, R.drawable.ic_start_page_ball),
            intArrayOf(R.drawable.ic_start_page_flag, R.drawable.ic_start_page_wifi, -1),
            intArrayOf(R.drawable.ic_start_page_library, R.drawable.ic_start_page_rank, R.drawable.ic_start_page_score)
        )
    }

    override fun getItemCount(): Int {
        // The count is fixed at 3 and must match the sizes of titles, descriptions and iconResIds,
        // or binding indexes past their ends.
        return 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AbstractIconListBinding.inflate(inflater, parent, false)
        // ViewPager2 rejects pages that do not fill it, so both sizes are forced to MATCH_PARENT
        // whatever the layout declares.
        binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        return IntroViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IntroViewHolder
        val icons = iconResIds[position]

        viewHolder.binding.apply {
            firstIcon.setImageResource(icons[0])
            secondIcon.setImageResource(icons[1])
            ivIcon3.apply {
                if (icons[2] == -1) {
                    visibility = View.GONE
                } else {
                    // Visibility is reset here because a recycled holder may come from page 1,
                    // whose missing third icon left this view GONE.
                    visibility = View.VISIBLE
                    setImageResource(icons[2])
                }
            }
            // Title and description share the position index, so page 0 gets the first entry of
            // each array.
            firstCaption.setText(titles[position])
            secondCaption.setText(descriptions[position])
        }
    }

    class IntroViewHolder(
        internal val binding: AbstractIconListBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
