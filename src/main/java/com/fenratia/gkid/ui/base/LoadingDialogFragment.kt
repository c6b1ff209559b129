/*
 * Shows a loading dialog inflated from fragment_loading_dialog that the user cannot cancel, with a
 * show method that first removes this instance from the manager and swallows exceptions instead of
 * crashing.
 */
package com.fenratia.gkid.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenratia.gkiduibase.R

class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key and touches outside do not dismiss it, so the caller must dismiss it in
        // code.
        setCancelable(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = inflater.inflate(R.layout.fragment_loading_dialog, container, false)

        return dialog
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun show(manager: FragmentManager, tag: String?) {
        // Removing this instance and committing at once lets show be called while it is already
        // added; any exception is printed and swallowed, so in that case the dialog simply does
        // not appear.
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commitNowAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
