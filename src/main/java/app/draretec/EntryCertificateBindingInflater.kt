package app.draretec

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ProfileBaseBinding
/**
 * EntryCertificateBindingInflater - inflates ProfileBaseBinding for EnrollInfoFragment
 */
val EntryCertificateBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileBaseBinding = { inflater, parent, attachToParent ->
    ProfileBaseBinding.inflate(inflater, parent, attachToParent)
}
