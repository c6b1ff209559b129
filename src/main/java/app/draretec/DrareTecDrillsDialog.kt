/*
 * Shows a bottom sheet listing the matches for the hosting activity's matchId, each row carrying
 * its own drills. initDataLater starts collecting the view model's list into MatchListAdapter and
 * then requests a fetch. A DrillSession event with isReady set triggers another fetch, and the
 * adapter's click callback either opens a drill or shows a toast.
 */
package app.draretec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.drill3.BottomSheetBindingFragment
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gsport.ui.base.DrillSession
import app.databinding.AbstractRecyclerListBinding
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.DrillActivityHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DrareTecDrillsDialog :
    BottomSheetBindingFragment<AbstractRecyclerListBinding>(DialogInflater) {

    /**
     * Read once, on first use, from the activity's intent; a missing extra becomes an empty
     * string, which is still passed to fetch.
     */
    private val matchId: String by lazy {
        requireActivity().intent.getStringExtra("matchId") ?: ""
    }
    private val viewModel: DrareTecDrillsViewModel by viewModels()

    /**
     * When the fourth argument is true, the event drill opens through the hosting BaseActivity.
     * When it is false, a toast is chosen by the logged-in user's gender, with a separate toast
     * when gender is missing or unrecognised.
     */
    private val adapter = MatchListAdapter { drillId, eventType, eventId, inDrillMode ->
        if (inDrillMode) {
            DrillActivityHelper.openEventDrill(requireActivity() as BaseActivity, drillId, eventType, eventId, null)
        } else {
            val user = NetworkApi.getInstance().loginRsp.user
            when (user?.user_info?.gender) {
                "F", "f" -> AppCommonUtils.showToast("该比赛仅限男生参加")
                "M", "m" -> AppCommonUtils.showToast("该比赛仅限女生参加")
                else -> AppCommonUtils.showToast("请完善性别信息")
            }
        }
    }

    override fun findViews(rootView: View?) {
        binding.rvList.adapter = adapter
    }

    override fun initDataLater() {
        lifecycleScope.launch {
            // The StateFlow starts at null, so the empty view shows first; each new value replaces
            // the whole list rather than merging into it.
            viewModel.drills.collect {
                adapter.matches.apply {
                    clear()
                    if (!it.isNullOrEmpty()) {
                        addAll(it)
                    }
                }
                adapter.notifyDataSetChanged()
                binding.clEmpty.isVisible = it.isNullOrEmpty()
            }
        }
        // Collection is launched before this call, and a StateFlow replays its latest value, so
        // the result is shown whichever finishes first.
        viewModel.fetch(matchId)
    }

    @Subscribe
    fun onDrillExit(event: DrillSession) {
        if (event.isReady) {
            viewModel.fetch(matchId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with unregistering in onDestroyView, so onDrillExit only
        // runs while the binding exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private companion object {
        val DialogInflater = { inflater: LayoutInflater, container: ViewGroup?, attach: Boolean ->
            AbstractRecyclerListBinding.inflate(inflater, container, attach)
        }

    }

}
