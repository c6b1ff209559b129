package app.draretec

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemInfoBinding
/**
 * Inflates ItemInfoBinding for EnrollDialogFragment.
 */
val EnrollDialogBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemInfoBinding =
    { inflater, parent, attachToParent -> ItemInfoBinding.inflate(inflater, parent, attachToParent) }
