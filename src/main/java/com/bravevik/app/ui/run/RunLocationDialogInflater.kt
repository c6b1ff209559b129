package com.bravevik.app.ui.run

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ThreeTextBinding
/**
 * Adapts ThreeTextBinding.inflate to the three-argument function type that
 * RunLocationCheckPermissionDialog passes to its base class.
 */
object RunLocationDialogInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ThreeTextBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ) = ThreeTextBinding.inflate(
        inflater, parent, attachToParent
    )
}
