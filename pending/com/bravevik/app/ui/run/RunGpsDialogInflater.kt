package com.bravevik.app.ui.run

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.DialogRunOutsideGpsBinding

/**
 * Stateless singleton handed to the base class to inflate the binding. attachToParent is forwarded
 * unchanged.
 */
object RunGpsDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogRunOutsideGpsBinding {
  override fun invoke(
    inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
  ) = DialogRunOutsideGpsBinding.inflate(
    inflater, parent, attachToParent
  )
}
