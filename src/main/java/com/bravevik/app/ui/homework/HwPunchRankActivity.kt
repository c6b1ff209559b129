/*
 * Shows the class or school ranking screen: a header adapter and a ranking list are joined in one
 * RecyclerView, and a footer shows the logged-in user's avatar, name, rank, level and score.
 * Results come from the view model's rankState flow and are rendered in initDataLater. The two tab
 * views trigger viewModel.fetch with "class_rank" or "school_rank". Each tab highlights itself at
 * once when clicked, and its state is set again from viewModel.rankType when the next success
 * state arrives.
 */
package com.bravevik.app.ui.homework

import app.drill3.RankTipAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.ViewBindingActivity
import com.bravevik.app.R
import app.databinding.RankPanelBase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.setDebouncedClickListener
import app.ui.loadImage

@SuppressLint("SetTextI18n")
class HwPunchRankActivity: ViewBindingActivity<RankPanelBase>(Inflater) {
    /**
     * Passed first to the ConcatAdapter, so its rows sit above the ranking rows in the same list.
     */
    private val concatConfig = RankTipAdapter()
    private val rankAdapter = PunchRankAdapter()

    private val viewModel: HwPunchRankViewModel by viewModels()

    private object Inflater : (LayoutInflater) -> RankPanelBase {
        override fun invoke(inflater: LayoutInflater) = RankPanelBase.inflate(inflater)
    }
    /**
     * The footer's avatar and name come from the current login response, not from the ranking
     * result.
     */
    override fun findViews() {
        binding.footer.apply {
            NetworkApi.getInstance().loginRsp.data.let {
                ivAvatar.loadImage(it.user_info.head_img_url)
            }
            tvName.text = NetworkApi.getInstance().nameIntelligently
        }

        val concatAdapter = ConcatAdapter(concatConfig, rankAdapter)
        binding.recyclerView.adapter = concatAdapter
    }

    override fun initDataLater() {
        lifecycleScope.launch {
            // collectLatest cancels the handling of an older state when a newer one arrives, so a
            // quick tab switch renders only the latest result.
            viewModel.rankState.collectLatest { state ->
                when (state) {
                    is ResultState.Success -> {
                        val data = state.data
                        // 榜单为空时显示空页面
                        val isEmpty = data.rank_list.isNullOrEmpty()
                        // Empty when rank_list is null or has no items; the header, tabs and
                        // footer are still filled in below.
                        binding.clEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        data.let { rp ->
                            val b = binding
                            // 班级榜单（有班级名时显示）
                            if (rp.class_name != null) {
                                b.tvClass.visibility = View.VISIBLE
                                b.tvClass.text = rp.class_name
                                // A tab is highlighted only when rankType matches its key, so
                                // after a switch the highlight follows the view model.
                                b.tvClass.isSelected = viewModel.rankType == "class_rank"
                                applyTabState(b.tvClass, viewModel.rankType == "class_rank")
                            } else {
                                b.tvClass.visibility = View.GONE
                            }
                            // 学校榜单（有学校名时显示）
                            if (rp.school_name != null) {
                                b.tvSchool.visibility = View.VISIBLE
                                b.tvSchool.text = rp.school_name
                                b.tvSchool.isSelected = viewModel.rankType == "school_rank"
                                applyTabState(b.tvSchool, viewModel.rankType == "school_rank")
                            } else {
                                b.tvSchool.visibility = View.GONE
                            }

                            // Footer
                            rp.user_data?.let { f ->
                                f.rank_no?.let { rnoStr ->
                                    // 奖牌/数字
                                    try {
                                        // Decides between medal and number, for example "2" shows
                                        // the silver medal and hides tvSeq, "15" shows "15.", and
                                        // "150" shows "-" because ranks above 100 are not printed.
                                        val rno = Integer.parseInt(rnoStr)
                                        b.footer.ivMedal.visibility = if (rno <= 3) View.VISIBLE else View.GONE
                                        b.footer.tvSeq.visibility   = if (rno >  3) View.VISIBLE else View.GONE
                                        when (rno) {
                                            1 -> b.footer.ivMedal.setImageResource(R.drawable.image_gold)
                                            2 -> b.footer.ivMedal.setImageResource(R.drawable.image_silver)
                                            3 -> b.footer.ivMedal.setImageResource(R.drawable.image_copper)
                                        }
                                        // This text is still set for ranks 1 to 3, but tvSeq is
                                        // hidden for them.
                                        b.footer.tvSeq.text = if (rno > 100) "-" else "${rnoStr}."
                                    } catch (e: Exception) {
                                        // 名次不是数字时显示 "-"
                                        b.footer.tvSeq.text = "-"
                                    }
                                }
                            }
                            b.footer.tvLevel.text = "Lv.${rp.user_data?.user_level}"
                            b.footer.tvScore.text = String.format("%d", rp.user_data?.user_score) + "分"
                            // seq
                            rp.rank_list?.forEachIndexed { i, r -> r?.seq = i }
                            rankAdapter.submitList(rp.rank_list)
                        }
                    }
                    is ResultState.Error -> {
                        // A failure shows the empty view and a toast, and leaves the list and
                        // footer as they were.
                        binding.clEmpty.visibility = View.VISIBLE
                        toastShort(state.msg)
                    }
                    else -> Unit
                }
            }
        }
        // The collector is launched first, then the class ranking is requested as the default tab.
        viewModel.fetch("class_rank")
    }

    /**
     * Changes only the text colour; callers set isSelected themselves.
     */
    fun applyTabState(tv: TextView, selected: Boolean) {
        tv.setTextColor(
            if (selected) ContextCompat.getColor(this, R.color.color_FE6255)
            else ContextCompat.getColor(this, R.color.color_send_logs)
        )
    }

    override fun setListeners() {
        binding.apply {
            ivBack.setDebouncedClickListener {
                finish()
            }

            // The highlight changes at once, before the new ranking arrives; the success handler
            // sets it again from rankType.
            tvClass.setDebouncedClickListener {
                viewModel.fetch("class_rank")
                tvClass.isSelected = true
                applyTabState(tvClass, true)
                tvSchool.isSelected = false
                applyTabState(tvSchool, false)
            }
            tvSchool.setDebouncedClickListener {
                viewModel.fetch("school_rank")
                tvClass.isSelected = false
                applyTabState(tvClass, false)
                tvSchool.isSelected = true
                applyTabState(tvSchool, true)
            }
        }
    }
}
