package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.DrillHighKneesRopeDiagonalUiBinding

/**
 * A stateless object, so one instance serves anywhere a binding-inflating function is expected.
 */
object HighKneesRopeDiagonalInflater : (LayoutInflater, ViewGroup?, Boolean) -> DrillHighKneesRopeDiagonalUiBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): DrillHighKneesRopeDiagonalUiBinding =
        DrillHighKneesRopeDiagonalUiBinding.inflate(inflater, parent, attachToRoot)
}
