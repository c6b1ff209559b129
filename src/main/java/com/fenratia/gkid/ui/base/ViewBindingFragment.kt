/*
 * Fragment base that builds its view from a binding inflater given to the constructor, filling
 * BaseFragment's rootView. Subscriptions go through addDisposable, which keeps them in
 * compositeDisposable only while the fragment is added.
 */
package com.fenratia.gkid.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.Disposable

/**
 * viewbinding的fragment
 */
open class ViewBindingFragment<VB : ViewDataBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : BaseFragment() {

    /**
     * Created once on first access and kept for the fragment instance, so every onCreateView call
     * returns the same root view.
     */
    private val bindingLazy = lazy {
        bindingInflater(layoutInflater)
    }

    @CallSuper
    final override fun addDisposable(disposable: Disposable) {
        // The disposable is handed to compositeDisposable only while attached with a context;
        // otherwise it is disposed at once.
        if (isAdded && context != null) {
            compositeDisposable.add(disposable)
        } else {
            disposable.dispose()
        }
    }


    val binding: VB by bindingLazy


    final override fun getLayoutId() = 0

    final override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        // The inflater and group passed in are unused; the binding uses the fragment's own
        // layoutInflater and is not attached to group.
        rootView = binding.root
        return binding.root
    }
}
