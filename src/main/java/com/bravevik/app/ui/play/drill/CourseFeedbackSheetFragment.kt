/*
 * Bottom sheet that lets the user pick a feedback option, sends it through
 * CourseFeedbackViewModel, and on success replaces itself with CourseFeedbackFinishDialogFragment.
 */
package com.bravevik.app.ui.play.drill

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.GeneralUtils
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gsport.ui.base.TransparentSheetDialogFragment
import com.bravevik.app.R
import com.bravevik.app.utils.AppCommonUtils
import app.databinding.PosterInfoBinding
import kotlinx.coroutines.flow.collectLatest
import app.competition.ui.DrillAnimationListener
import androidx.core.content.ContextCompat
import app.ui.setDebouncedClickListenerWithDelay

class CourseFeedbackSheetFragment : TransparentSheetDialogFragment() {
    private lateinit var binding: PosterInfoBinding


    /**
     * Scoped to this fragment, so its SavedStateHandle is built from this fragment's arguments.
     */
    private val viewModel: CourseFeedbackViewModel by viewModels()

    // Spins the "bad" button; feedback clicks are ignored while it runs.
    private val animator by lazy {
        // Created lazily from the binding field, so it must not be read before onCreateView has
        // assigned binding.
        ObjectAnimator.ofFloat(binding.titleText, View.ROTATION_Y, 0f, 360f).apply {
            duration = 300
            addUpdateListener(DrillAnimationListener(this@CourseFeedbackSheetFragment, 4))
        }
    }

    private fun feedback(reason: String) {
        lifecycleScope.launchWhenStarted {
            // The flow emits at most once; if saved state holds no request or the call throws,
            // nothing is emitted and neither the dialog nor a toast appears.
            viewModel.feedback(reason, emptyList()).collectLatest {
                if (it.getSuccess()) {
                    CourseFeedbackFinishDialogFragment().show(
                        requireActivity().supportFragmentManager, "feedback_reason"
                    )
                    // Allowing state loss keeps the dismiss from throwing if the fragment state
                    // was already saved.
                    dismissAllowingStateLoss()
                } else {
                    AppCommonUtils.showToast(it.msg ?: "反馈失败")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each click is debounced for 1000 ms; this local binding shadows the field until it is
        // stored below.
        val binding = PosterInfoBinding.inflate(inflater, container, false)
        binding.posterImage.setDebouncedClickListenerWithDelay(1000L) {
            dismissAllowingStateLoss()
        }
        binding.subtitleText.setDebouncedClickListenerWithDelay(1000L) {
            if (!animator.isRunning) {
                // The option sent is the button's displayed text, and clicks are dropped while the
                // spin runs.
                val text = binding.subtitleText.text.toString()
                feedback(text)
            }
        }
        binding.priceText.setDebouncedClickListenerWithDelay(1000L) {
            if (!animator.isRunning) {
                val text = binding.priceText.text.toString()
                feedback(text)
            }
        }
        binding.titleText.setDebouncedClickListenerWithDelay(1000L) {
            if (!animator.isRunning) animator.start()
        }
        val drawable = DrawableUtils.createShapeDrawable(
            GeneralUtils.dpToPx(16).toInt(), ContextCompat.getColor(requireContext(), R.color.colorNewDarkGrey3)
        )
        binding.container.background = drawable
        this.binding = binding
        return binding.root
    }

    /**
     * Removes the update listener that was given this fragment, and stops any running spin so it
     * does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animator.removeAllUpdateListeners()
        if (animator.isRunning) {
            animator.cancel()
        }
    }
}
