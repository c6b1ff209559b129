/*
 * Shows the cache size and the drill record video size, and lets the user clear either. Tapping
 * bottomDivider clears the cache. Tapping topDivider opens DeleteOptionsSheet, whose choice
 * returns through the fragment result listener set up in findViews. Each clear runs in the view
 * model's scope. The displayed sizes come from LiveData observed in initDataLater.
 */
package com.bravevik.app.ui.settings

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.databinding.ToolbarPageBinding
import app.settings.DeleteOptionsSheet
import app.settings.StorageViewModel
import app.settings.clearCache
import app.settings.clearDrillRecordVideos
import app.settings.deleteEarly
import app.ui.setDebouncedClickListenerWithDelay
import com.bravevik.app.R
import com.fenratia.gkid.ui.base.BindingActivity
import kotlinx.coroutines.launch

class StorageActivity : BindingActivity<ToolbarPageBinding>() {

    private val viewModel: StorageViewModel by viewModels()

    override fun getLayoutId() = R.layout.activity_storage

    override fun findViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.bottomDivider.setDebouncedClickListenerWithDelay(1000L) {
            // Because this runs in viewModelScope, the clear outlives a configuration change and
            // is cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.clearCache()
            }
        }
        binding.topDivider.setDebouncedClickListenerWithDelay(1000L) {
            DeleteOptionsSheet().show(
                supportFragmentManager, "delete_drill_video"
            )

        }
        // The listener is tied to this activity's lifecycle, so a result arrives only while the
        // activity is at least started. "request_key" must match the key the sheet sets.
        supportFragmentManager.setFragmentResultListener(
            "request_key",
            this@StorageActivity
        ) { _, bundle ->
            // The sheet names the chosen option under "delete_key": "delete_all" removes every
            // local report video, "delete_early" those older than two weeks. A missing key deletes
            // nothing.
            when (bundle.getString("delete_key")) {
                "delete_all" -> viewModel.viewModelScope.launch {
                    viewModel.clearDrillRecordVideos()
                }
                "delete_early" -> viewModel.viewModelScope.launch {
                    viewModel.deleteEarly()
                }
            }
        }
    }

    override fun initDataLater() {
        super.initDataLater()
        // Each new cacheSize value replaces the title text, so the label refreshes after a clear.
        viewModel.cacheSize.observe(this) {
            binding.titleText.text = it
        }
        viewModel.drillRecordVideoSize.observe(this) {
            binding.actionText.text = it
        }
    }
}
