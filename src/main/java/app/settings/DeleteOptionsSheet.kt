/*
 * Bottom sheet offering delete choices: the second and third labels post a result under
 * "request_key" whose "delete_key" is "delete_all" or "delete_early", while the first label only
 * closes the sheet.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.databinding.ThreeTextBindingBase
import app.ui.setDebouncedClickListenerWithDelay
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeleteOptionsSheet: BottomSheetDialogFragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val itemBinding = ThreeTextBindingBase.inflate(inflater, container, false)
    // Each label ignores repeat taps for 1000 ms, so a quick double tap cannot post the result
    // twice.
    itemBinding.labelTwo.setDebouncedClickListenerWithDelay(1000) {
      parentFragmentManager.setFragmentResult("request_key", bundleOf("delete_key" to "delete_all"))
      // Allowing state loss lets the sheet close even after its state has already been saved.
      dismissAllowingStateLoss()
    }
    itemBinding.labelThree.setDebouncedClickListenerWithDelay(1000)  {
      parentFragmentManager.setFragmentResult("request_key", bundleOf("delete_key" to "delete_early"))
      dismissAllowingStateLoss()
    }
    itemBinding.labelOne.setDebouncedClickListenerWithDelay(1000) {
      dismissAllowingStateLoss()
    }
    return itemBinding.root
  }
}
