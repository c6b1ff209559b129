/*
 * Binds one row per MatchInfo, and each row holds a nested RecyclerView of that match's drills. A
 * row shows a label for the game type, today's score progress for the two score-based types, and a
 * rules action. Each bind builds a fresh DrillAdapter whose clicks go to DrillParticipateAction.
 * The nested list is laid out vertically or as a horizontal grid, depending on how many matches
 * and drills there are.
 */
package app.draretec

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.draretec.MatchInfo
import com.fenratia.gkid.network.draretec.DrareTecType
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter.BindingViewHolder2
import app.databinding.RecyclerBinding

class MatchListAdapter(
    internal val onJoinClick: (String, String, String, Boolean) -> Unit
) : ViewBindingRecyclerAdapter<RecyclerBinding>(RecyclerBinding::inflate) {
    /**
     * The owning dialog clears, refills and notifies this list.
     */
    val matches = mutableListOf<MatchInfo>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2<RecyclerBinding> {
        return super.onCreateViewHolder(parent, viewType).apply {
            // The snap helper is attached once per created holder rather than per bind, because a
            // SnapHelper throws IllegalStateException if the RecyclerView already has an
            // OnFlingListener.
            LinearSnapHelper().apply {
                attachToRecyclerView(binding.listView)
            }
        }
    }

    override fun getItemCount(): Int = matches.size

    override fun onBindViewHolder(holder: BindingViewHolder2<RecyclerBinding>, position: Int) {
        holder.binding.apply {
            // Only the first row hides its divider.
            divider.isVisible = position != 0
            val match = matches[position]
            tvRules.setDebouncedClickListener(MatchRulesDialogAction(this, this@MatchListAdapter, match))
            // A game_type not matched here gets an empty label, and tvInfo is hidden below.
            footerView.text = when (match.game_type) {
                DrareTecType.DrillRank.type -> "竞技排名赛"
                DrareTecType.AccomplishCount.type -> "打卡积分赛"
                DrareTecType.GameTeamScoreTarget.type -> "团体目标赛"
                else -> ""
            }

            when {
                match.game_type == DrareTecType.DrillRank.type -> {
                    tvInfo.visibility = View.GONE
                }

                match.game_type == DrareTecType.AccomplishCount.type -> {
                    tvInfo.visibility = View.VISIBLE
                    // For example, a null day_score with a day_limit of 20 shows 0/20.
                    tvInfo.text = "今日已获得${match.day_score ?: 0}/${match.day_limit}点积分"
                }

                match.game_type == DrareTecType.GameTeamScoreTarget.type -> {
                    tvInfo.visibility = View.VISIBLE
                    tvInfo.text = "今日已贡献${match.day_score ?: 0}/${match.day_limit}"
                }

                else -> {
                    tvInfo.visibility = View.GONE
                }
            }
            // With several matches, four or more drills scroll sideways in a three-row grid
            if (matches.size == 1 || (match.drills?.size ?: 0) < 4) {
                // For example, one match with ten drills stays vertical, and two matches with
                // three drills each stay vertical. Two matches where this one has five drills use
                // the three-row horizontal grid.
                listView.layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
            } else {
                listView.layoutManager = GridLayoutManager(root.context, 3, RecyclerView.HORIZONTAL, false)
            }
            // A new adapter bound to this match means a recycled row never keeps another match's
            // drills or click handler.
            val adapter = DrillAdapter(
                onDrillClick = DrillParticipateAction(this@MatchListAdapter, match)
            )
            val drills = match.drills
            adapter.drills.apply {
                clear()
                if (!drills.isNullOrEmpty()) {
                    addAll(drills)
                }
            }
            adapter.notifyDataSetChanged()
            listView.adapter = adapter
        }
    }
}
