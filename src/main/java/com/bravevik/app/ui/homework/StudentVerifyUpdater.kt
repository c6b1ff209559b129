/*
 * Applies a student verification result to the tab's identify views. Only a Success state is
 * handled, and its data must be a CheckStudentVerifyResult or the cast throws; any other state
 * leaves the views unchanged. need_verify and verified are nullable, and only a value of true
 * counts, so null behaves like false. After a Success, the tab's updateLayout runs in every
 * branch.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.network.identify.CheckStudentVerifyResult
import app.identify.ClassIdentificationGuideDialog
import app.ui.setDebouncedClickListener

/**
 * Shows the student verification state of the account.
 */
internal class StudentVerifyUpdater(
    private val homeworkTab: HomeworkTabFragment,
    private val status: ResultState<*>
) {
    fun update() {
        // 获取状态
        if (status is ResultState.Success) {

            val studentVerify = status.data as CheckStudentVerifyResult

            val binding = homeworkTab.binding
            // 是否需要验证
            if (studentVerify.need_verify == true) {

                if (studentVerify.verified == true) {
                    // 已经验证，不显示提示文本
                    binding.tvIdentifyStatus.visibility = View.GONE

                    binding.groupIdentifySuccess.visibility = View.VISIBLE
                } else {

                    binding.groupIdentifySuccess.visibility = View.GONE
                    // 未验证，显示验证文本
                    binding.tvIdentifyStatus.apply {
                        visibility = View.VISIBLE
                        // The prompt reopens the guide dialog on click, while the lines below also
                        // show it at once. As a result, each unverified update opens one more
                        // dialog.
                        setDebouncedClickListener(
                            IdentifyDialogClickListener(homeworkTab)
                        )
                    }

                    val identifyDialog =
                        ClassIdentificationGuideDialog()

                    identifyDialog.show(
                        homeworkTab.requireActivity().supportFragmentManager,
                        "identify_fragment"
                    )
                }
            } else {
                // 不需要验证，直接隐藏验证文本
                binding.tvIdentifyStatus.visibility = View.GONE
                binding.groupIdentifySuccess.visibility = View.GONE
            }
            homeworkTab.updateLayout()

        } else {
            val fail = status is ResultState.Error
        }
    }
}
