package app.draretec

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.DrareTecListGroupBinding

/**
 * GroupBindingInflater - inflates DrareTecListGroupBinding
 */
val GroupBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DrareTecListGroupBinding = { inflater, parent, attachToParent ->
    DrareTecListGroupBinding.inflate(inflater, parent, attachToParent)
}
