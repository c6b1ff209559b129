package com.bravevik.app.ui.run

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TextQuadBinding
/**
 * Adapts TextQuadBinding.inflate to the three-argument function type that
 * RunGpsCheckPermissionDialog passes to its base class.
 */
object RunGpsDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> TextQuadBinding {
  override fun invoke(
    inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
  ) = TextQuadBinding.inflate(
    inflater, parent, attachToParent
  )
}
