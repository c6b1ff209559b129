/*
 * Makes a bottom sheet dialog fragment with a transparent theme and attaches
 * BottomSheetShowListener to each BottomSheetDialog it creates. onCreateDialog is final, so
 * subclasses keep this setup.
 */
package com.fenratia.gsport.ui.base

import android.app.Dialog
import android.os.Bundle
import com.fenratia.gsportuibase.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class TransparentSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog with that theme.
        setStyle(STYLE_NORMAL, R.style.TransparentSheetDialogTheme)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.setOnShowListener(BottomSheetShowListener(dialog))
        }
        return dialog
    }
}
