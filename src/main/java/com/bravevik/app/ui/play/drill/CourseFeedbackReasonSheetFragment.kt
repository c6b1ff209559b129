/*
 * Collects why a user disliked a course in a sheet dialog with four toggleable options, a close
 * button and a submit button. Submit gathers the texts of the selected options and sends them
 * through the view model's feedback flow. On success it opens the finish dialog and closes itself;
 * otherwise it shows a toast and stays open.
 */
package com.bravevik.app.ui.play.drill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.ui.base.TransparentSheetDialogFragment
import com.bravevik.app.utils.AppCommonUtils
import app.databinding.DrillSelectorHolder
import kotlinx.coroutines.flow.collectLatest
import app.ui.setDebouncedClickListenerWithDelay

class CourseFeedbackReasonSheetFragment() :
    TransparentSheetDialogFragment(){
    companion object{
        const val NONE = 0
    }

    private val viewModel by viewModels<CourseFeedbackViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val base = DrillSelectorHolder.inflate(inflater,container,false)
        base.ivClose.setDebouncedClickListenerWithDelay(1000L){
                dismissAllowingStateLoss()
            }
        // Each option flips only its own selected state, so any number of options, including none,
        // may be chosen.
        base.option1.setOnClickListener {
            base.option1.isSelected = !base.option1.isSelected
        }
        base.option2.setOnClickListener {
            base.option2.isSelected = !base.option2.isSelected
        }
        base.option3.setOnClickListener {
            base.option3.isSelected = !base.option3.isSelected
        }
        base.option4.setOnClickListener {
            base.option4.isSelected = !base.option4.isSelected
        }
        base.tvSubmit.setDebouncedClickListenerWithDelay(1000L){
            // Texts keep the order option1 to option4; with nothing selected, an empty list is
            // sent.
            val options = listOf(base.option1, base.option2, base.option3, base.option4)
            val selected = options.filter { it.isSelected }
            val options2 = selected.map { it.text.toString() }
            lifecycleScope.launchWhenStarted {
                viewModel.feedback("不满意",options2).collectLatest{
                   if (it.getSuccess()){
                      // Shown on the activity's fragment manager, so it outlives this sheet, which
                      // is dismissed right after.
                      CourseFeedbackFinishDialogFragment()
                           .show(requireActivity().supportFragmentManager,"feedback_finish")
                       dismissAllowingStateLoss()
                   }else{
                       // The server message is used when present; the fixed fallback text is used
                       // only when msg is null.
                       AppCommonUtils.showToast(it.msg?:"反馈失败")
                   }
                }
            }
        }
        return base.root
    }
}
