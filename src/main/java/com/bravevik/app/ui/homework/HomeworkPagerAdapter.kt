/*
 * Pager adapter with two fixed pages: position 0 creates a WeekStatsFragment, and any other
 * position creates a HomeworkFragment. The HomeworkFragment gets arguments with releaseId and the
 * owner's master_types and current_master_type, which are null when the owner has no arguments.
 */
package com.bravevik.app.ui.homework

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenratia.gkid.network.homework.HomeworkHeadRsp
import com.fenratia.gkid.utils.LogUtils

class HomeworkPagerAdapter(
    private val owner: WinterHomeworkFragment, fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(
    fragmentManager,
    lifecycle
) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val f = owner
        LogUtils.info("HwMainFragment", "initItem position: $position")
        // Only 0 and 1 occur, since getItemCount returns 2.
        if (position == 0) {
            return WeekStatsFragment()
        } else {
            return HomeworkFragment().apply {
                arguments = bundleOf(
                    "releaseId" to releaseId,
                    "master_types" to f.arguments?.getParcelable<HomeworkHeadRsp.MasterTypes>(
                        "master_types"
                    ), "current_master_type" to f.arguments?.getString("current_master_type")
                )
            }
        }
    }
}
