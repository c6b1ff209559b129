package com.bravevik.app.ui.homework

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import com.fenratia.gkid.ui.base.BindingActivity
import app.databinding.ImageLabelBaseBinding
import app.ui.setDebouncedClickListener

/**
 * 健身馆入口Activity，负责加载GymFragment。
 */
class GymActivity : BindingActivity<ImageLabelBaseBinding>() {
    
    override fun getLayoutId(): Int {
        return 2131558453
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 仅当savedInstanceState为null时才添加新的Fragment（即首次创建时）
        if (savedInstanceState == null) {
            // On recreation the FragmentManager restores the earlier fragment, so adding it again
            // would stack a duplicate GymFragment.
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction: a_2 = a_2(fragmentManager)
            // 允许事务重排序
            transaction.r = true
            transaction.b(GymFragment::class.java)
            transaction.h()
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
