/*
 * Shows a user's honor list, grouped by month. The view model is built from the "userId" and
 * "userName" intent extras. findViews wires a HonorMonthAdapter into the list and hands that
 * adapter and the binding to a HonorListObserver, which watches medalMonths. initDataLater starts
 * the refresh coroutine that loads the data.
 */
package com.bravevik.app.ui.honor

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.honor.HonorListRefreshCoroutine
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.StatusBarUtils
import com.bravevik.app.R
import app.databinding.ListWithHeaderBinding
import app.honor.HonorListObserver
import app.honor.HonorListViewModelFactory
import kotlinx.coroutines.launch
import app.listeners.ClickDispatcher

class HonorListActivity : BindingActivity<ListWithHeaderBinding>() {
    // 1. 使用 lazy 初始化 ViewModel 并解析 Intent 参数
    private val viewModel: HonorListViewModel by viewModels {
        // requireNotNull throws IllegalArgumentException if either extra is absent, and the view
        // model is first touched in findViews, so a missing extra fails the screen there.
        HonorListViewModelFactory(
                userId = requireNotNull(intent.getStringExtra("userId")),
                userName = requireNotNull(intent.getStringExtra("userName"))
        )
    }

    // 2. 适配基础框架的 getter
    override fun getLayoutId(): Int = R.layout.activity_honor_list

    /**
     * Sets lightStatusBar to false and immersive to true; nothing changes until apply() runs after
     * both flags are set.
     */
    override fun setLightStatusBar() {
        val builder = StatusBarUtils.builder(this)
        builder.lightStatusBar = false
        builder.immersive = true
        builder.apply()
    }

    // 3. 初始化视图
    override fun findViews() {
        binding.icon.setOnClickListener(ClickDispatcher(this, 9))

        val adapter = HonorMonthAdapter(viewModel)
        binding.list.adapter = adapter

        // The observer is tied to this activity's lifecycle, so updates stop while the activity is
        // not active.
        viewModel.medalMonths.observe(this,
                HonorListObserver(
                        binding,
                        adapter
                )
        )
    }

    // 4. 延迟初始化(异步加载)
    override fun initDataLater() {
        // The refresh runs in viewModelScope, so it is cancelled when the view model is cleared,
        // not when this activity instance is recreated.
        viewModel.viewModelScope.launch { viewModel.HonorListRefreshCoroutine() }
    }

    companion object {
        /** Read by app.honor.HonorListObserver; carries no state. */
        const val DEFAULT_VALUE = 0
    }
}
