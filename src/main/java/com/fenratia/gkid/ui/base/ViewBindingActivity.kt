/*
 * Lets an activity build its content from a binding inflater passed to the constructor instead of
 * from a layout id.
 */
package com.fenratia.gkid.ui.base

import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding

/**
 * viewbinding的activity
 */
open class ViewBindingActivity<VB : ViewDataBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) :
    BaseActivity() {
    /**
     * Created on the first read of binding, using the activity's layoutInflater, then cached for
     * the activity's lifetime.
     */
    private val bindingLazy = lazy {
        bindingInflater(layoutInflater)
    }

    val binding: VB by bindingLazy

    @CallSuper
    final override fun bindContentView() {
        setContentView(binding.root)
    }

    final override fun getLayoutId() = 0
}
