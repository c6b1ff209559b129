package com.bravevik.app.ui.run

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.DialogRunOutsidePermissionBinding

/**
 * Stateless singleton handed to the base class to inflate the binding. attachToParent is forwarded
 * unchanged.
 */
object RunLocationDialogInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogRunOutsidePermissionBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ) = DialogRunOutsidePermissionBinding.inflate(
        inflater, parent, attachToParent
    )
}
