/*
 * Bottom sheet variant that builds its view from a binding inflater, so the base onCreateView and
 * its getLayoutId call are bypassed.
 */
package com.fenratia.gkid.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * viewbinding的BottomSheetDialogFragment
 */
open class ViewBindingBottomSheetDialogFragment<B : ViewDataBinding>(
    private val bindingInflater: (inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean) -> B
) :
    BaseBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    final override fun getLayoutId() = 0

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = bindingInflater(inflater, group, false)
        // rootView must be set here because the base onViewCreated passes it to findViews.
        rootView = binding.root
        return binding.root
    }
}
