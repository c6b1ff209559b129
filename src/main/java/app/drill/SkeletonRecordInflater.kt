/*
 * Adapts VideoCardBaseBinding.inflate to a plain three-argument function value, passing inflater,
 * parent and attach flag straight through.
 */
package app.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.VideoCardBaseBinding
object SkeletonRecordInflater : (LayoutInflater, ViewGroup?, Boolean) -> VideoCardBaseBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) =
        VideoCardBaseBinding.inflate(p1, p2, p3)
}
