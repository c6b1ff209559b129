/*
 * Shows a medal detail pager, one medal centred at a time. The view model is built from intent
 * extras. initData derives the starting scroll offset from the page. A scroll listener adds up the
 * dx values into that offset to find the centred item, scales the neighbouring medal images and
 * moves the selected indicator dot. When scrolling stops, it stores the snapped position in
 * viewModel.page and posts a DispatchTask for that medal. initDataLater fills MedalAdapter from
 * the "MEDAL_LIST" extra, scrolls to the start page and builds one dot per medal.
 */
package com.bravevik.app.ui.honor

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.animation.ActivityClickListener
import com.fenratia.gkid.network.honor.MedalInfo
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.StatusBarUtils
import com.fenratia.gkid.utils.loadUrlSimple
import com.bravevik.app.R
import com.bravevik.app.ui.drill.UiTask
import app.databinding.ActivityMedalDetailBinding
import app.databinding.FrameImageTextBinding
import app.ui.setDebouncedClickListener
import app.honor.MedalListViewModel
import honor.MedalListViewModelFactory
import kotlin.math.abs
import kotlin.math.max
import pose.DispatchTask

/**
 * @brief: 勋章详情页
 */
class MedalDetailActivity : BindingActivity<ActivityMedalDetailBinding>() {
    // 1. 使用 lazy 延迟初始化 ViewModel 并手动注入所有参数
    val viewModel: MedalListViewModel by viewModels {
        // Each extra has a fallback when missing: an empty list, page 0, empty strings, and -1 for
        // both counts.
        MedalListViewModelFactory(
                medalList = intent.getParcelableArrayListExtra("MEDAL_LIST") ?: arrayListOf(),
                page = intent.getIntExtra("MEDAL_INDEX", 0),
                userId = intent.getStringExtra("USER_ID") ?: "",
                userName = intent.getStringExtra("USER_NAME") ?: "",
                typeTitle = intent.getStringExtra("TYPE_TITLE") ?: "", // 缺省时的兜底
                honorType = intent.getStringExtra("HONOR_TYPE") ?: "", // 缺省时的兜底
                curCount = intent.getLongExtra("CUR_COUNT", -1),
                msCount = intent.getLongExtra("MS_COUNT", -1)
        )
    }

    // 2. 收纳局部 UI 状态(滚动状态)
    @JvmField
    val snapHelper = LinearSnapHelper()
    /**
     * The index of the item whose centre is nearest the snap point, rounded from scrollOffset.
     */
    private var currentPosition = 0
    /**
     * Total horizontal scroll in pixels, only ever added to from dx and never read back from the
     * RecyclerView, so it must start out matching the initial scroll position.
     */
    private var scrollOffset = 0
    /**
     * Item width in pixels (200dp). It stays 0 until initData runs, and onScrolled divides by it.
     */
    private var itemWidth = 0
    /**
     * The index of the tabBar dot that is currently selected.
     */
    private var selectedIndicator = 0
    /**
     * While false, any scroll callback hides iconOne.
     */
    @JvmField
    var keepLightVisible = false
    /**
     * The scale of a medal image one full item away from centre.
     */
    @JvmField
    val minScale = 0.5f

    override fun getLayoutId(): Int = R.layout.activity_medal_detail

    override fun setLightStatusBar() {
        val builder = StatusBarUtils.builder(this)
        builder.lightStatusBar = false
        builder.immersive = true
        builder.apply()
    }

    // --- 初始化数据 ---
    override fun initData(savedInstanceState: Bundle?) {
        // Example: itemWidth 600, screen 1080, page 2 of 5 gives 600*2 + (1080-600)/2 = 1440. For
        // the first or last page the centring term is 0.
        itemWidth = DensityUtils.dpToPx(this, 200f)
        scrollOffset = itemWidth * viewModel.page +
                if (viewModel.page != 0 && viewModel.page != viewModel.medalList.size - 1) {
                    (resources.displayMetrics.widthPixels - itemWidth) / 2
                } else 0
        currentPosition = viewModel.page
    }

    // --- 初始化视图 ---
    override fun findViews() {
        binding.avatarImage.setOnClickListener(ActivityClickListener(this, 14))

        val recyclerView = binding.listView
        // The snap helper settles the nearest child at the centre when a fling ends, and
        // findSnapView later reads that child.
        snapHelper.attachToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // 滚动监听：停止时更新当前勋章，滚动时缩放相邻项并切换指示点
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state commits a page. If no snap view or position is found, the
                // page stays unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val medalList = viewModel.medalList
                    val centerView = snapHelper.findSnapView(layoutManager) ?: return
                    val finalPos = binding.listView.layoutManager?.getPosition(centerView) ?: return
                    viewModel.page = finalPos
                    val viewbinder = binding.root
                    val medalInfo = medalList[finalPos]
                    viewbinder.post(DispatchTask(binding, 13, medalInfo, this@MedalDetailActivity))
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every callback, even when dx is 0, before the early return.
                val isLightVisible = binding.iconOne.visibility == View.VISIBLE
                if (isLightVisible && !keepLightVisible) {
                    binding.iconOne.visibility = View.INVISIBLE
                }
                if (dx == 0) return
                scrollOffset += dx
                // Adding half a width before integer division rounds to the nearest item:
                // (1440+300)/600 = 2.
                currentPosition = (scrollOffset + itemWidth / 2) / itemWidth
                // The distance from exact alignment as a fraction of item width, from 0 to 0.5.
                // With offset 1440 this is (1440-1200)/600 = 0.4.
                val raw = abs(scrollOffset - currentPosition * itemWidth) * 1.0 / itemWidth
                val progress = max(raw, 0.0001).toFloat()
                // At progress 0.4 the neighbours scale to 0.5+0.5*0.4 = 0.7 and the centre item to
                // 1-0.5*0.4 = 0.8. findViewByPosition returns null for views not laid out, and
                // those are skipped.
                if (currentPosition > 0) {
                    binding.listView.layoutManager?.findViewByPosition(currentPosition - 1)
                            ?.findViewById<View>(R.id.ivMedal)?.apply { scaleX = minScale + (1 - minScale) * progress; scaleY = scaleX }
                }
                binding.listView.layoutManager?.findViewByPosition(currentPosition)
                        ?.findViewById<View>(R.id.ivMedal)?.apply { scaleX = 1 + (minScale - 1) * progress; scaleY = scaleX }
                if (currentPosition < (binding.listView.adapter?.itemCount ?: 0) - 1) {
                    binding.listView.layoutManager?.findViewByPosition(currentPosition + 1)
                            ?.findViewById<View>(R.id.ivMedal)?.apply { scaleX = minScale + (1 - minScale) * progress; scaleY = scaleX }
                }
                // UI 状态切换：如果有新的 tab 被选中，反转状态
                val oldSelected = selectedIndicator
                // getChildAt returns null for an index with no dot, so the ?. calls skip it and
                // selectedIndicator still moves on.
                if (oldSelected != currentPosition) {
                    // 旧指示点设为未选中
                    binding.tabBar.getChildAt(oldSelected)?.isSelected = false
                    // 查找新 Position 的 View -> 将这个新的 View 的状态设为选中
                    binding.tabBar.getChildAt(currentPosition)?.isSelected = true
                    // 最后，刷新状态为下一次操作做准备
                    selectedIndicator = currentPosition
                }
            }
        })
        // Makes the RecyclerView exactly as tall as the screen, in pixels.
        val lp = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        lp.height = resources.displayMetrics.heightPixels
        recyclerView.layoutParams = lp
    }

    override fun initDataLater() {
        // The match is on exact string values. INVISIBLE hides the tab bar but keeps its space,
        // while any honorType other than "MilestoneFragment" removes the progress bar with GONE.
        if (viewModel.honorType == "HonorListActivity") {
            binding.tabBar.visibility = View.INVISIBLE
        }

        if (viewModel.honorType != "MilestoneFragment") {
            binding.progressBar.visibility = View.GONE
        }

        binding.badgeText.text = viewModel.typeTitle

        // Reads the extra again instead of using viewModel.medalList. If it is null, no adapter,
        // dispatch or dots are set up.
        val medalList:ArrayList<MedalInfo>? = intent.getParcelableArrayListExtra("MEDAL_LIST")
        if (medalList != null) {
            val screenWidth = resources.displayMetrics.widthPixels
            // A tap smooth-scrolls to the item, and when that scroll goes idle, the listener above
            // updates the page.
            val adapter = MedalAdapter(screenWidth) { index ->
                binding.listView.smoothScrollToPosition(index)  // 平滑滚动到点击项
            }
            binding.listView.adapter = adapter
            // The adapter does not notify itself when medals changes, so the notifyDataSetChanged
            // call below is needed.
            adapter.medals.addAll(medalList)
            adapter.notifyDataSetChanged()

            val viewbinder = binding.root

            // viewModel.page must be a valid index into medalList, or this lookup throws.
            val medalInfo = medalList[viewModel.page]
            viewbinder.post(DispatchTask(binding, 13, medalInfo, this))
            binding.listView.scrollToPosition(viewModel.page)
            binding.listView.post(UiTask(27, binding, this))
            // currentPosition equals the page here (set in initData), which matches the dot
            // selected below.
            selectedIndicator = currentPosition
            // 底部指示点
            val size = DensityUtils.dpToPx(this, 8f)  // 转成像素
            // Each dot is an 8dp square, every dot after the first gets an 8dp left margin, and
            // only the dot for the start page begins selected.
            medalList.indices.forEach { i ->
                val dot = View(this).apply {
                    layoutParams = LinearLayout.LayoutParams(size, size).apply {
                        if (i != 0) leftMargin = size
                    }
                    setBackgroundResource(R.drawable.indicator)
                    isSelected = i == viewModel.page
                }
                binding.tabBar.addView(dot)
            }
        }
    }

    // 勋章列表 Adapter
    class MedalAdapter(
            private val screenWidth: Int,
            val onItemSelected: (position: Int) -> Unit
    ) : RecyclerView.Adapter<MedalAdapter.MedalViewHolder>() {

        /**
         * Filled from outside by the activity.
         */
        val medals = arrayListOf<MedalInfo>()
        private var cachedItemWidth = 0

        class MedalViewHolder(val binding: FrameImageTextBinding)
            : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
            val binding = FrameImageTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
            )
            return MedalViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
            val b = holder.binding
            // 首次绑定时计算 item 宽度（200dp）
            if (cachedItemWidth == 0) {
                cachedItemWidth = DensityUtils.dpToPx(b.root.context, 200f)
            }
            // margin 按 item 实际宽度计算
            val params = b.frameLayout.layoutParams as ConstraintLayout.LayoutParams
            // Example: screen 1080, params.width 600 gives a 240 margin, the same centring term
            // initData uses. With only one item the position-0 branch wins, so only the left
            // margin is set.
            when {
                position == 0 -> {
                    // 首项：左边距 = （屏宽 - item宽度）/2，使首项居中
                    params.leftMargin = (screenWidth - params.width ) / 2
                    params.rightMargin = 0
                }
                position == itemCount - 1 -> {
                    // 末项：右边距 = （屏宽 - item宽度）/2，使末项居中
                    params.rightMargin = (screenWidth - params.width ) / 2
                    params.leftMargin = 0
                }
                else -> {
                    // 中间项：无 margin
                    params.rightMargin = 0
                    params.leftMargin = 0
                }
            }
            // Assigning layoutParams again is what makes the changed margins apply.
            b.frameLayout.layoutParams = params

            // 点击滚动到该项
            b.frameLayout.setDebouncedClickListener { onItemSelected(position) }
            // 数据绑定
            val medal = medals[position]
            b.imageView.loadUrlSimple(medal.medal_details?.medal_picture)

            // A null or non-positive achieve_count draws the medal in grayscale. Otherwise the
            // filter is cleared, because recycled holders keep the filter from an earlier item.
            val isLocked = (medal.achieve_count ?: 0) <= 0
            b.imageView.colorFilter = if (isLocked) {
                ColorMatrix().apply { setSaturation(0f) }.let {
                    ColorMatrixColorFilter(it)
                }
            } else null

            // A null or non-numeric rank_no hides the text, and so does 0. Ranks 1–9 use 80sp,
            // 10–99 use 60sp and larger ranks 46sp, so "12" shows at 60sp.
            medal.rank_no?.toIntOrNull()?.let {
                if (it == 0) {
                    b.titleText.visibility = View.INVISIBLE
                } else {
                    b.titleText.visibility = View.VISIBLE
                    b.titleText.text = it.toString()
                    b.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, when {
                        it <= 9 -> 80f
                        it <= 99 -> 60f
                        else -> 46f
                    })
                }
            } ?: run {
                b.titleText.visibility= View.INVISIBLE
            }
        }

        override fun getItemCount(): Int = medals.size

    }


    companion object {
        /** Read by app.honor.ResultCallback; carries no state. */
        const val defaultValue = 0
    }
}
