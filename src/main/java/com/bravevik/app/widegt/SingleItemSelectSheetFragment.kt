/*
 * Shows a bottom sheet where the user picks one string from a wheel picker, and the choice is
 * returned through the Fragment Result API. newInstance packs title, items and unit into
 * arguments, and onCreateView reads them back into the views. Confirm posts the selected item and
 * then dismisses the sheet.
 */
package com.bravevik.app.widegt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentSingleItemSelectSheetBinding
import com.bravevik.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.ViewUtils

class SingleItemSelectSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Key of the selected string inside the result bundle.
         */
        const val KEY_SELECT_ITEM = "key_select_item"
        /**
         * Request key that a listener registers on the parent fragment manager to receive the
         * result.
         */
        const val REQUEST_KEY_ITEM = "request_key_item"

        private const val DATA = "data"
        private const val TITLE = "title"
        private const val UNIT = "unit"

        @JvmStatic
        fun newInstance(
            title: String,
            data: ArrayList<String>,
            unit: String
        ): SingleItemSelectSheetFragment {
           return SingleItemSelectSheetFragment().apply {
               arguments= bundleOf(
                   TITLE to title,
                   DATA to data,
                   UNIT to unit
               )
           }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentSingleItemSelectSheetBinding>(
            inflater, R.layout.fragment_single_item_select_sheet, container, false)
        // The title is shown as the cancel button's text.
        binding.cancelButton.text =arguments?.getString(TITLE)

        // A missing unit becomes an empty string, so both picker states show no unit.
        val unit = arguments?.getString(UNIT)?:""
        binding.wheelPicker.setUnselectTxtUnit(unit)
        binding.wheelPicker.setSelectTxtUnit(unit)
        binding.wheelPicker.setItems(arguments?.getStringArrayList(DATA))

        ViewUtils.setDebouncedClickListenerWithDelay(binding.confirmButton, 1000) {
            setFragmentResult(REQUEST_KEY_ITEM, bundleOf(
                KEY_SELECT_ITEM to binding.wheelPicker.seletedItem
            ))
            // Allowing state loss avoids an exception when confirm is tapped after the state is
            // saved.
            dismissAllowingStateLoss()
        }

        return binding.root
    }
}
