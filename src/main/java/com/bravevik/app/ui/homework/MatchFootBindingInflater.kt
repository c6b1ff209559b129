/*
 * Singleton inflater for ConstraintTitleBinding that passes inflater, parent and attach flag
 * straight to the generated inflate method, usable wherever a binding factory function is
 * expected.
 */
package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ConstraintTitleBinding
object MatchFootBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ConstraintTitleBinding {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ConstraintTitleBinding {
        return ConstraintTitleBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
