/*
 * Fills the sport panel of the tab from an out-of-school sport response and decides whether the
 * declaration list is shown. The four category times go into their text views and into
 * sportProgressView, and the total time goes into its own view. When declaration is not
 * prohibited, the tab's declarationAdapter gets either the response records or one demo record.
 * The adapter is attached to recyclerOne on first use.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.network.homework.DeclarationRecord
import com.fenratia.gkid.network.homework.OutSchoolSportRsp

/**
 * Shows the out-of-school sport times and the declaration records.
 */
internal class SportStatsUpdater(
    private val homeworkTab: HomeworkTabFragment,
    private val result: OutSchoolSportRsp?
) {
    fun update() {
        // A null response leaves every view as it was.
        if (result == null) return

        val binding = homeworkTab.binding
        val includedBanner = binding.includedBanner

        includedBanner.tvJumpRopeTime.text =
            String.format("%d分钟", result.jump_rope_time)
        val format = "%d分钟".format(result.physical_ability_time)
        includedBanner.tvPhysicalAbilityTime.text = format

        val format5 = "%d分钟".format(result.run_time)
        includedBanner.tvRunTime.text = format5

        val format4 = "%d分钟".format(result.comprehensive_time)
        includedBanner.tvComprehensiveTime.text = format4
        includedBanner.tvTotalTime.text =
            result.total_time.toString()
        // Values are in the order jump rope, physical ability, run, comprehensive, each divided by
        // 60; for example, 90 becomes 1.5.
        includedBanner.sportProgressView.setProgress(
            floatArrayOf(
                result.jump_rope_time.toFloat() / 60.0f,
                result.physical_ability_time / 60.0f,
                result.run_time / 60.0f,
                result.comprehensive_time / 60.0f
            ),
            true
        )

        if (result.prohibit_declaration) {
            binding.groupApply.visibility = View.GONE
            binding.layoutApplyList.visibility = View.GONE
        } else {
            binding.groupApply.visibility = View.VISIBLE

            // Without records a demo record is shown instead
            val isDemo =
                result.declaration_records.isNullOrEmpty()
            val sportListAdapter = homeworkTab.declarationAdapter
            if (isDemo) {
                sportListAdapter.submitList(
                    listOf(DeclarationRecord()
                            .apply {
                                this.demo = true
                            })
                )
            } else
                sportListAdapter.submitList(
                    result.declaration_records
                )

            binding.layoutApplyList.visibility = View.VISIBLE
            val recyclerOne = binding.recyclerOne
            // The adapter is set only once; later calls reuse it, and the submitList above
            // replaces its content.
            if (recyclerOne.adapter == null)
                recyclerOne.adapter = sportListAdapter
        }
    }
}
