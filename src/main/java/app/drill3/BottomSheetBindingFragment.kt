/*
 * Sizes a bottom-sheet dialog fragment over a data-binding layout, and dismisses the sheet instead
 * of letting it rest collapsed. onCreateDialog hooks the sheet's state changes, and onViewCreated
 * fixes the root view's height before the base class handles the view.
 */
package app.drill3

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.navigation.GeneralUtils
import com.fenratia.gkid.ui.base.ViewBindingBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BottomSheetBindingFragment<VB : ViewDataBinding>(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) : ViewBindingBottomSheetDialogFragment<VB>(bindingInflater) {


    /**
     * The cast needs the base class to return a BottomSheetDialog; any other Dialog type makes it
     * throw ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            ((this as BottomSheetDialog).behavior).addBottomSheetCallback(
                object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        //折叠时直接关闭
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            // The state-loss variant does not throw if the fragment's state has
                            // already been saved when the sheet collapses.
                            dismissAllowingStateLoss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The longer screen side is used, so the height does not shrink in landscape. Example: if
        // the larger side is 2400 and dpToPx(96f) returns 288, the root is 2112 tall.
        val screenHeight = if (GeneralUtils.getScreenHeight() > GeneralUtils.getScreenWidth()) GeneralUtils.getScreenHeight() else GeneralUtils.getScreenWidth()
        val height = screenHeight - GeneralUtils.dpToPx(96f).toInt()
        binding.root.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = height
            it.layoutParams = layoutParams
        }
        // Super is called after the layout params are replaced, so the base class sees the final
        // height.
        super.onViewCreated(view, savedInstanceState)
    }

}
