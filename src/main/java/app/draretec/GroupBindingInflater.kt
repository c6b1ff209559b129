package app.draretec

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecyclerBinding
/**
 * GroupBindingInflater - inflates RecyclerBinding
 */
val GroupBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecyclerBinding = { inflater, parent, attachToParent ->
    RecyclerBinding.inflate(inflater, parent, attachToParent)
}
