package app.draretec

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.DrareTecEntryCertificateBinding

/**
 * EntryCertificateBindingInflater - inflates DrareTecEntryCertificateBinding for EnrollInfoFragment
 */
val EntryCertificateBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DrareTecEntryCertificateBinding = { inflater, parent, attachToParent ->
    DrareTecEntryCertificateBinding.inflate(inflater, parent, attachToParent)
}
