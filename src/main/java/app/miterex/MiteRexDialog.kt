package app.miterex

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.ActivityClickListener
import app.databinding.DetailBinding
import com.bravevik.app.R
import com.bravevik.app.ui.drill.DrillDispatchTask
import com.bravevik.app.ui.homework.HomeworkFragment
import com.bravevik.app.ui.homework.HwRedoDialog
import com.bravevik.app.ui.homework.MiteRexViewModel
import com.fenratia.gkid.network.homework.MiteRexRsp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Bottom sheet (tag "HwMiteRexDialog") listing a day's flagged homework items. It lives in
 * HomeworkFragment's child fragment manager and shares that fragment's MiteRexViewModel. Redo
 * hands the items to the fragment's redo coordinator; every close reports one result under
 * "HwMiteRexDialog.result".
 */
class MiteRexDialog : BottomSheetDialogFragment() {

    @JvmField
    var binding: DetailBinding? = null
    private var resultSent = false

    private val viewModel: MiteRexViewModel by lazy {
        ViewModelProvider(requireParentFragment())[MiteRexViewModel::class.java]
    }
    private val canDoNow: Boolean get() = requireArguments().getBoolean(ARG_CAN_DO_NOW)
    private val autoPopup: Boolean get() = requireArguments().getBoolean(ARG_AUTO_POPUP)

    private val adapter = MiteRexAdapter(
        isRedone = { MiteRexViewModel.isRedoCompleted(it) },
        canRedo = { canDoNow && it.needsRedo() },
        onRedoClick = { redo(listOf(it)) },
        onVideoClick = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    )

    /** A release id of 0 (the automatic popup) shows the latest fetched info. */
    private fun data(): MiteRexRsp? {
        val releaseId = requireArguments().getInt(ARG_RELEASE_ID)
        return if (releaseId > 0) viewModel.cachedMiteRex(releaseId) else viewModel.miteRexInfo.value
    }

    fun hasPendingItems(): Boolean = MiteRexViewModel.pendingRedos(data()).any()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = DataBindingUtil.inflate<DetailBinding>(inflater, R.layout.dialog_hw_cheat_redo, container, false)
        binding = b
        return b.root
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        val data = data()
        b.titleText.text = data?.dateDesc() ?: requireArguments().getString(ARG_DATE).orEmpty()
        b.itemList.layoutManager = LinearLayoutManager(requireContext())
        b.itemList.adapter = adapter
        adapter.items.clear()
        data?.list?.filterNotNull()?.let { adapter.items.addAll(it) }
        adapter.notifyDataSetChanged()
        // Redo-all asks through HwRedoDialog first (ActivityClickListener 13 calls chooseRedo).
        b.secondLabel.visibility = if (canDoNow && hasPendingItems()) View.VISIBLE else View.GONE
        b.secondLabel.setOnClickListener(ActivityClickListener(this, 13))
        b.contentLayout.setOnTouchListener(BottomSheetTouchListener(this, Ref.FloatRef()))
        if (autoPopup) viewModel.showing = true
    }

    override fun onStart() {
        super.onStart()
        // Expands the sheet to its full content height once laid out.
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        binding?.root?.post(DrillDispatchTask(10, this, behavior))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        sendResult("later")
        if (autoPopup && isAdded) {
            viewModel.showing = false
            viewModel.dismissed = true
        }
        super.onDismiss(dialog)
    }

    /** Sent once; skipped once the dialog is no longer added. */
    fun sendResult(result: String) {
        if (resultSent || !isAdded) return
        resultSent = true
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf("result" to result))
    }

    fun chooseRedo(isPass: Boolean, callback: HwRedoDialog.RedoCallback) {
        HwRedoDialog(requireContext(), callback, isPass).show()
    }

    /**
     * When the penalty notice applies it is shown first, and its result decides through
     * ProceedResultListener whether the redo starts.
     */
    fun redo(items: List<MiteRexRsp.MiteRexItem>) {
        val data = data()
        val shown = data != null && HwCheatPenaltyDialog.showIfEligible(
            data.penalty_rule, data.month_cheat_count, childFragmentManager, canDoNow
        )
        if (shown) {
            childFragmentManager.setFragmentResultListener(
                PENALTY_RESULT_KEY, this, ProceedResultListener(this, { startRedo(items) }, canDoNow)
            )
        } else {
            startRedo(items)
        }
    }

    private fun startRedo(items: List<MiteRexRsp.MiteRexItem>) {
        (requireParentFragment() as HomeworkFragment).getMiteRexCoordinator().enqueueRedo(items)
        sendResult("redo")
        dismissAllowingStateLoss()
    }

    /** Redo starts every pending item; declining closes the sheet as "later". */
    class RedoCallback(private val dialog: MiteRexDialog) : HwRedoDialog.RedoCallback {
        override fun onResult(result: Boolean) {
            if (!dialog.isAdded) return
            if (result) {
                dialog.redo(MiteRexViewModel.pendingRedos(dialog.data()).toList())
            } else {
                dialog.sendResult("later")
                dialog.dismissAllowingStateLoss()
            }
        }

        override fun onCancel() {}
    }

    companion object {
        private const val TAG = "HwMiteRexDialog"
        private const val RESULT_KEY = "HwMiteRexDialog.result"
        private const val PENALTY_RESULT_KEY = "HwCheatPenaltyDialog.result"
        private const val ARG_DATE = "date"
        private const val ARG_RELEASE_ID = "release_id"
        private const val ARG_CAN_DO_NOW = "can_do_now"
        private const val ARG_AUTO_POPUP = "auto_popup"

        fun show(
            manager: FragmentManager,
            date: String? = null,
            releaseId: Int = 0,
            canDoNow: Boolean = false,
            autoPopup: Boolean = false
        ) {
            MiteRexDialog().apply {
                arguments = bundleOf(
                    ARG_DATE to date,
                    ARG_RELEASE_ID to releaseId,
                    ARG_CAN_DO_NOW to canDoNow,
                    ARG_AUTO_POPUP to autoPopup
                )
            }.show(manager, TAG)
        }
    }
}
