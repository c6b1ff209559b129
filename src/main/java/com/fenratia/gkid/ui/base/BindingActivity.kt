/*
 * Activity base that sets its content view through data binding and keeps the generated binding
 * for subclasses.
 */
package com.fenratia.gkid.ui.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BindingActivity<B : ViewDataBinding> : BaseActivity() {

    lateinit var binding: B

    /**
     * Final, so subclasses cannot skip binding; reading binding before this runs throws
     * UninitializedPropertyAccessException.
     */
    final override fun bindContentView() {
        val layoutId = getLayoutId()
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

}
