/*
 * Inflates DrareTecListItemBinding for DrillAdapter rows as a plain function object, passing the
 * inflater, parent and attach flag straight through.
 */
package app.draretec

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravevik.app.databinding.DrareTecListItemBinding

object MatchItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> DrareTecListItemBinding {
    override fun invoke(
        p1: LayoutInflater, p2: ViewGroup?, p3: Boolean
    ): DrareTecListItemBinding =
        DrareTecListItemBinding.inflate(p1, p2, p3)
}
