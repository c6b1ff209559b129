/*
 * Activity that shows the activity_gym layout, places GymFragment into the window content on first
 * creation, and closes when the back image is clicked.
 */
package com.bravevik.app.ui.homework

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bravevik.app.R
import com.fenratia.gkid.ui.base.BindingActivity
import app.databinding.ImageLabelBaseBinding
import app.ui.setDebouncedClickListener

/**
 * 健身馆入口Activity，负责加载GymFragment。
 */
class GymActivity : BindingActivity<ImageLabelBaseBinding>() {
    
    override fun getLayoutId(): Int {
        return R.layout.activity_gym
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 仅当savedInstanceState为null时才添加新的Fragment（即首次创建时）
        if (savedInstanceState == null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // 允许事务重排序
            transaction.setReorderingAllowed(true)
            // The layout is a bare FrameLayout, so the fragment goes into the content view.
            transaction.add(android.R.id.content, GymFragment::class.java, null)
            // commit schedules the transaction asynchronously, so the fragment is attached on a
            // later pass of the main thread, not before initData returns.
            transaction.commit()
        }
    }

    override fun setListeners() {
        // 点击返回按钮关闭当前Activity
        binding.ivBack.setDebouncedClickListener {
            finish()
        }
    }

    companion object {
        const val defaultTab = 0
    }
}
