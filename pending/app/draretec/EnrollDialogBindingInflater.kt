package app.draretec

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.DrareTecEnrollDialogBinding

/**
 * Inflates DrareTecEnrollDialogBinding for EnrollDialogFragment.
 */
val EnrollDialogBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DrareTecEnrollDialogBinding =
    { inflater, parent, attachToParent -> DrareTecEnrollDialogBinding.inflate(inflater, parent, attachToParent) }
