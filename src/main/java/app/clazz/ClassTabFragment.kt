/*
 * Shows a class check-in summary and a class member list. loadClassData checks network, login and
 * class membership, switches the layout between empty and filled, and asks ClassTabViewModel for
 * the class details and group data. initDataLater collects the two result flows into the views.
 * Account, login, grade and tab events, and the shared config flow, call the load again.
 * isEmptyState records which layout is on screen so that a config update only reloads while the
 * empty layout is shown.
 */
package app.clazz

import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.home.handlers.BottomTabSwitchEvent
import app.home.handlers.HomeViewModel
import app.listeners.ClickDispatcher
import app.login.LoginEvent
import app.settings.AccountSwitchEvent
import app.ui.setDebouncedClickListener
import app.user.profile.ClassGradeChangeEvent
import com.fenratia.gkid.utils.NetworkUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.ViewBindingFragment
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.StatusBarUtils
import app.databinding.AppBarBinding
import com.bravevik.app.ui.homework.ResultState
import com.bravevik.app.ui.login.LogInActivity
import com.bravevik.app.ui.user.SchoolEditActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ClassTabFragment : ViewBindingFragment<AppBarBinding>(AppBarBinding::inflate) {
    companion object {
        const val flag = 0
    }

    /**
     * Scoped to the host activity, so it is shared with other screens, while the view model below
     * belongs to this fragment only.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val viewModel by viewModels<ClassTabViewModel>()
    val adapter = MemberAdapter()
    /**
     * Starts true and only showEmptyState changes it. While it stays true, a true value from
     * commonConfigFlow reloads the data.
     */
    var isEmptyState = true

    /**
     * With no network it returns without touching the layout, so whatever is on screen stays
     * there. Only a user who is really logged in and has joined a class gets both fetches.
     */
    fun loadClassData() {
        if (!NetworkUtils.isNetworkConnected(requireContext())) return
        if (NetworkApi.getInstance().isRealLogIn && NetworkApi.getInstance().hasJoinedClass()) {
            showEmptyState(false)
            viewModel.fetchClassDetails()
            viewModel.fetchGroupData()
        } else {
            showEmptyState(true)
        }
    }

    /**
     * Puts zero placeholder texts in place. The collectors in initDataLater overwrite them when
     * results arrive. tvLightCount text is only reset in the filled branch.
     */
    fun showEmptyState(empty: Boolean) {
        isEmptyState = empty
        binding.run {
            tvLightCount.isVisible = !empty
            // isInvisible keeps the avatar row's space in the layout, while the other views are
            // hidden with isVisible and drop out of it.
            usersAvatars.isInvisible = empty
            ivAvatarDefault.isVisible = empty
            clEmpty.isVisible = empty
            countText.text = "已打卡0次"
            if (empty) {
                ivArrow.isVisible = false
                titleText.text = "您还没有打卡记录哦～"
            } else {
                ivArrow.isVisible = true
                titleText.text = "0名同学已完成作业打卡"
                tvLightCount.text = "0个同学参与运动，点亮头像框"
            }
        }
    }

    override fun findViews(rootView: View) {
        val h = StatusBarUtils.getStatusBarHeight(requireContext())
        binding.run {
            clTopBar.setPadding(0, h, 0, 0)
            appBar.outlineProvider = null
            recyclerView.adapter = adapter
            usersAvatars.config(32f, 1f, 24f, 3, -1, -1, true)
            // Shows the device's date until a server overview result replaces it with
            // current_time.
            nameText.text = DateUtil.format2(System.currentTimeMillis(), "yyyy年MM月dd日")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initDataLater() {
        // These collectors run in the view lifecycle scope, so they stop when the view is
        // destroyed. Any state other than Success is ignored, which leaves the previous content on
        // screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.overviewState.collect {
                when (it) {
                    is ResultState.Success -> {
                        val data = it.data
                        val time = DateUtil.parseTime(data.current_time, "yyyy-MM-dd HH:mm:ss")
                        binding.run {
                            nameText.text = DateUtil.format2(time, "yyyy年MM月dd日")
                            countText.text = "已打卡 ${data.clockin_count ?: 0} 次"
                            // A null complete_count counts as 0, so the invitation text is shown.
                            titleText.text = if ((data.complete_count ?: 0) > 0) {
                                "${data.complete_count}名同学已完成作业打卡"
                            } else {
                                "快来成为今天第一个打卡的同学～"
                            }
                            val userlist = data.complete_users
                            if (userlist.isNullOrEmpty()) {
                                ivAvatarDefault.isVisible = true
                                usersAvatars.isInvisible = true
                            } else {
                                ivAvatarDefault.isVisible = false
                                usersAvatars.isVisible = true
                                // 数量不足，重复显示
                                if (userlist.size < (data.complete_count ?: 0)) {
                                    val l = arrayListOf<String>()
                                    l.addAll(userlist)
                                    for (i in userlist.size until (data.complete_count
                                        ?: 0)) l.add(userlist[0])
                                    usersAvatars.bind(l)
                                } else usersAvatars.bind(userlist)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.membersState.collect {
                when (it) {
                    is ResultState.Success -> {
                        val data = it.data
                        binding.run {
                            tvLightCount.text = "${data.day_active_num}个同学参与运动，点亮头像框"
                            val memberList = data.class_member_info
                            // The list is cleared and then refilled, so a null or empty member
                            // list leaves the adapter empty rather than stale.
                            adapter.members.clear()
                            if (!memberList.isNullOrEmpty()) adapter.members.addAll(memberList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.commonConfigFlow.collect {
                if (it) {
                    // Only reloads while the empty layout is showing. A filled screen is left as
                    // it is.
                    if (isEmptyState) loadClassData()
                }
            }
        }
        // Runs the first load after the three collectors are launched.
        loadClassData()
    }

    @Subscribe
    fun onAccountSwitch(event: AccountSwitchEvent) {
        loadClassData()
    }

    @Subscribe
    fun onBottomTabSwitched(event: BottomTabSwitchEvent) {
        // Refreshes only when tab index 1 is selected. Unlike loadClassData, it never changes the
        // empty state and does nothing for a user who is not logged in or has no class.
        if (event.tabIndex == 1) {
            if (!NetworkUtils.isNetworkConnected(requireContext())) return
            if (NetworkApi.getInstance().isRealLogIn && NetworkApi.getInstance()
                    .hasJoinedClass()
            ) {
                viewModel.fetchClassDetails()
                viewModel.fetchGroupData()
            }
        }
    }

    @Subscribe
    fun onClassGradeChanged(event: ClassGradeChangeEvent) {
        loadClassData()
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        loadClassData()
    }

    override fun setListeners() {
        val listener = ClickDispatcher(this, 2)
        binding.run {
            statusText.setOnClickListener(listener)
            ivArrow.setOnClickListener(listener)
            // A user who is not logged in is sent to log in first. A logged-in user with no class
            // goes to school editing. Otherwise the click does nothing.
            tvJoinClass.setDebouncedClickListener {
                if (!NetworkApi.getInstance().isRealLogIn) LogInActivity.launch(requireActivity())
                else if (!NetworkApi.getInstance()
                        .hasJoinedClass()
                ) SchoolEditActivity.launch(requireContext())
            }
        }
    }
}
