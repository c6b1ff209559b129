/*
 * Non-cancelable bottom sheet for picking one master type. Taps on the list rewrite
 * masterTypeState in the view model, and a collector sends each new state back to the adapter, so
 * the list always follows the view model. The button checks the pick, asks for confirmation in an
 * alert, and then calls viewModel.confirm. When confirmEvents reports success, the sheet sets the
 * "key_selected" fragment result and dismisses; otherwise it shows the message. newInstance puts
 * the master types and the current type into the arguments.
 */
package com.bravevik.app.ui.homework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.network.homework.HomeworkHeadRsp
import com.fenratia.gsport.ui.base.TransparentSheetDialogFragment
import com.bravevik.app.utils.AppCommonUtils
import app.databinding.ButtonListBaseBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.ui.setDebouncedClickListenerWithDelay

class HomeworkSpecialSelectDialogFragment : TransparentSheetDialogFragment() {

    private val viewModel: HomeworkSpecialSelectViewModel by viewModels()

    private lateinit var binding: ButtonListBaseBinding

    // Only the clicked item ends up selected
    private val adapter = MasterTypeAdapter { position ->
        viewModel.masterTypeState.update { old ->
            old?.copy(
                master_types = (old.master_types).mapIndexed { index, type ->
                    when {
                        // Items already in the wanted state are returned as they are, so only
                        // changed entries are copied. For example, moving the selection from index
                        // 0 to index 2 copies items 0 and 2 and keeps the others.
                        index == position && !type.selected -> type.copy(selected = true)
                        index != position && type.selected -> type.copy(selected = false)
                        else -> type
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot close the sheet, so it closes only through the
        // dismiss calls in this class.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonListBaseBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        // The click listener is set with a 1000 ms delay, so rapid repeated taps do not each open
        // a confirmation.
        binding.button.setDebouncedClickListenerWithDelay(1000L) {
            val selected = viewModel.masterTypeState.value?.master_types?.firstOrNull {it.selected}
            if (selected == null) {
                AppCommonUtils.showToast("请选择体育作业专项")
                return@setDebouncedClickListenerWithDelay
            }
            // Picking the type that was already selected closes the sheet without confirming and
            // without setting a result.
            if (selected.master_type == arguments?.getString("selected_type")) {
                dismissAllowingStateLoss()
                return@setDebouncedClickListenerWithDelay
            }
            AlertDialog.Builder(requireContext())
                .setMessage("是否选择${selected.name}？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认") { _, _ ->
                    viewModel.confirm(selected)
                }
                .show()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenStarted pauses collection while the fragment is below STARTED. collectLatest
        // cancels work for an older state when a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.masterTypeState.collectLatest { data ->
                binding.emptyText.setText(data?.title)
                adapter.submitList(data?.master_types)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.confirmEvents.collectLatest {
                if (it.getSuccess()) {
                    // The result bundle is empty, so it signals that a choice was confirmed but
                    // not which type was picked.
                    setFragmentResult("key_selected", bundleOf())
                    dismissAllowingStateLoss()
                } else {
                    AppCommonUtils.showToast(it.msg)
                }
            }
        }
    }

    companion object {
        /** Callers read it into an unused local before showing the sheet; it carries no state. */
        const val INIT_FLAG = 0

        /**
         * When selectedType is null, the button's early-close check matches only an item whose
         * master_type is also null.
         */
        fun newInstance(data: HomeworkHeadRsp.MasterTypes, selectedType: String?) = HomeworkSpecialSelectDialogFragment().apply {
            arguments = bundleOf(
                "data" to data,
                "selected_type" to selectedType
            )
        }
    }
}
