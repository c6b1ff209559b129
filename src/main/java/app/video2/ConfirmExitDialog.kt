/*
 * Confirmation dialog for leaving the stream. Taps on root, iconImage or nameText just dismiss it.
 * A tap on valueText posts an empty bundle under "REQ_EXIT_MATCH", which AbsVideoPushActivity
 * listens for, and then dismisses.
 */
package app.video2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.ui.setDebouncedClickListenerWithDelay
import app.databinding.ItemRowBinding
import com.bravevik.app.widegt.dialog.BaseAnimDialogFragment

class ConfirmExitDialog :
    BaseAnimDialogFragment<ItemRowBinding>(ConfirmExitInflater) {

    object ConfirmExitInflater :
            (LayoutInflater, ViewGroup?, Boolean) -> ItemRowBinding {
        override fun invoke(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): ItemRowBinding =
            ItemRowBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            arrayOf(root, iconImage, nameText).forEach {
                it.setDebouncedClickListenerWithDelay(1000L) {
                    dismissAllowingStateLoss()
                }
            }

            // An empty listener makes container consume its own taps, so taps inside the panel do
            // not reach root and close the dialog.
            container.setOnClickListener { }

            valueText.setDebouncedClickListenerWithDelay(1000L) {
                setFragmentResult("REQ_EXIT_MATCH", Bundle())
                dismissAllowingStateLoss()
            }
        }
    }

    override fun windowAnimationStyle(): Int = 0
}
