/*
 * Fragment base that inflates its view through data binding and records disposables only while
 * attached.
 */
package com.fenratia.gkid.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.Disposable

abstract class BindingFragment<B : ViewDataBinding> : VisibilityAwareFragment() {

    lateinit var binding: B

    final override fun addDisposable(disposable: Disposable) {
        // While detached or without a context the disposable is not added to compositeDisposable,
        // so it stays untracked.
        if (isAdded && context != null) {
            compositeDisposable.add(disposable)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, null)
        rootView = binding.root
        return binding.root
    }

}
