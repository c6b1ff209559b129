/*
 * Opens a new GuideDialog on each call, configured only through its arguments bundle: a from
 * marker of homework, a title, a content text, and negative and positive button labels. It is
 * shown on the host activity's fragment manager under the tag alert_not_verify.
 */
package com.bravevik.app.ui.homework

import androidx.core.os.bundleOf
import app.identify.GuideDialog

/**
 * Warns that the account has not completed student verification.
 */
internal class VerifyAlertShower(private val homeworkTab: HomeworkTabFragment) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        GuideDialog().apply {
            arguments = bundleOf(
                Pair("from", "homework"),
                Pair("title", "你的账号未完成\n学生身份认证"),
                Pair(
                    "content",
                    "体育作业数据可能做无效处理，请及时完成认证"
                ),
                Pair(
                    "negativeText",
                    "暂不认证"
                ),
                Pair(
                    "positiveText",
                    "立即认证"
                )
            )
        }.show(
            homeworkTab.requireActivity().supportFragmentManager,
            "alert_not_verify"
        )
    }
}
