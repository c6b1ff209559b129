package app.miterex

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.animation.ActivityClickRouter
import app.databinding.PosterItemBinding
import app.listeners.ClickDispatcher
import span.SpanBuilder
import com.bravevik.app.R

/**
 * 作弊处罚弹窗：提示当月累计不符合要求的次数。
 *
 * 仅在次数为 1~4 时展示；弹窗关闭时通过 [RESULT_KEY] 回传 proceed=true（只回传一次）。
 */
class HwCheatPenaltyDialog : AppCompatDialogFragment() {

    private var binding: PosterItemBinding? = null
    // 是否已回传结果
    private var resultSent = false

    /** 结果通道：回传 proceed=true，宿主通过 setFragmentResult 接收 */
    fun sendResult() {
        // Blocks a second result if dismissal is reported again, and skips setFragmentResult once
        // the fragment is no longer added.
        if (resultSent || !isAdded) return
        resultSent = true
        setFragmentResult(RESULT_KEY, bundleOf("proceed" to true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AntiCheatDialogTheme)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = PosterItemBinding.inflate(inflater, container, false)
        binding = b
        return b.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // 任意关闭途径都回传结果
    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss, so the result is sent before the dialog starts removing
        // itself. Cancel and confirm both pass through here.
        sendResult()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Fixed width of 327 dp, for example 981 px at density 3.0. The height follows the
        // content.
        val smallWidth = (327f * resources.displayMetrics.density).toInt()
        dialog?.window?.setLayout(smallWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // Missing arguments give 0, which is shown as "0次".
        val cheatCount = arguments?.getInt(ARG_COUNT, 0) ?: 0
        val countText = "${cheatCount}次"
        val text = SpanBuilder("当月已累计 ")
        text.appendWithSpans(countText, ForegroundColorSpan(Color.parseColor("#FF5D2F")), StyleSpan(Typeface.BOLD))
        text.append(" 不符合要求。请按教师要求重新完成作业")
        b.titleView.text = text
        b.subtitleView.text = "若重做不符合要求，将重做全天作业"
        b.iconView.setOnClickListener(ActivityClickRouter(this, 11))
        b.confirmButton.setOnClickListener(ClickDispatcher(this, 8))
    }

    companion object {
        private const val ARG_COUNT = "month_cheat_count"
        private const val RESULT_KEY = "HwCheatPenaltyDialog.result"
        fun showIfEligible(
            attemptCount: Int,
            monthCheatCount: Int,
            manager: FragmentManager,
            proceedOnConfirm: Boolean
        ): Boolean {
            // An attemptCount outside 1..4 shows nothing and returns false. monthCheatCount is
            // only displayed, never checked.
            if (attemptCount !in 1..4) return false
            // show() after the state is saved would throw, so the dialog is skipped and reported
            // as not shown.
            if (manager.isStateSaved) return false
            // An existing dialog under the same tag counts as shown, so no duplicate is added.
            if (manager.findFragmentByTag("HwCheatPenaltyDialog") != null) return true
            HwCheatPenaltyDialog().apply {
                arguments = bundleOf(ARG_COUNT to monthCheatCount, "proceed_on_confirm" to proceedOnConfirm)
            }.show(manager, "HwCheatPenaltyDialog")
            return true
        }

        var lastDismissTime = 0L
    }
}
