package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.ItemMatchFootBinding

/**
 * Stateless singleton with the inflate(inflater, parent, attachToParent) shape, so it can be
 * passed wherever such a function is expected.
 */
object MatchFootBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemMatchFootBinding {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemMatchFootBinding {
        return ItemMatchFootBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
