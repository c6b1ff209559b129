/*
 * Singleton with the same shape as IconRowBinding.inflate, so it can be passed wherever an
 * inflater, parent and attach function is expected.
 */
package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.IconRowBinding
object JumpRopeInflater : (
    @ParameterName(name = "p1") LayoutInflater,
    @ParameterName(name = "p2") ViewGroup?,
    @ParameterName(name = "p3") Boolean
) -> IconRowBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): IconRowBinding {
        // p3 is the attachToParent flag, passed straight through with the inflater and the
        // optional parent p2.
        return IconRowBinding.inflate(p1, p2, p3)
    }

}
