/*
 * Runs a load-more callback from scroll events. Each scroll, unless a load is already flagged,
 * takes the last visible position from a linear layout manager and compares it with the item
 * count. Near the end, it sets inLoading and calls loadMoreFun.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 加载更多视图
 * 加载更多RecyclerView
 *
 * 滑动到距末尾 gapSizeToLoadMore 个条目以内时调用 loadMoreFun，
 * 加载完成后需要把 inLoading 设为 false，才能触发下一次加载。
 */
class MoreRecyclerView : RecyclerView {
    //是否已经在加载
    var inLoading: Boolean = false

    //提前多少个进行加载数据，
    var gapSizeToLoadMore = 1

    //加载更多回调
    var loadMoreFun: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onScrolled(dx: Int, dy: Int) {
        loadMoreFun?.let {
            if (!inLoading) { //如果不在加载了
                val lastVisibleItem: Int? = when (layoutManager) {
                    is LinearLayoutManager -> {
                        (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    }
                    is GridLayoutManager -> {
                        (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    }
                    else -> {
                        // Other layout managers give no position, so they never trigger loading.
                        null
                    }
                }
                lastVisibleItem?.let {
                    // With 20 items and a gap of 1, last visible 19 gives 20 >= 20 and loads,
                    // while 18 gives 19 and does not.
                    if (it + gapSizeToLoadMore >= layoutManager!!.itemCount) {
                        //主动设置已经在底部了，执行加载的回调
                        inLoading = true
                        // inLoading is set before the call, so scrolls that arrive during the
                        // callback do not start a second load.
                        loadMoreFun?.invoke()
                    }
                }
            }
        }

    }
}
