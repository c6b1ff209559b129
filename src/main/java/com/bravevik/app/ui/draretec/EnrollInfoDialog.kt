/*
 * Shows a bottom-sheet enrollment form for one match: the profile comes from the login response
 * held by NetworkApi, and the grade groups come from EnrollInfoViewModel. findViews binds the
 * profile and click handlers. initDataLater starts collectors on the groupInfo and enrollResult
 * flows and then triggers the group fetch. A successful enroll result is published to the
 * activity-scoped DrareTecViewModel before the sheet closes. EventBus registration, held from
 * onViewCreated to onDestroyView, lets profile edits made elsewhere rebind the sheet.
 */
package com.bravevik.app.ui.draretec

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.draretec.EnrollGroupInfo
import com.fenratia.gkid.ui.base.ViewBindingRecyclerAdapter
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import app.databinding.RecordListBase
import app.databinding.TextViewBinding
import com.bravevik.app.ui.user.UserProfileEditActivity
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.UiUtils
import app.drill3.BottomSheetBindingFragment
import app.draretec.EnrollInfoViewModel
import app.draretec.fetchGroupInfoCoroutine
import app.draretec.enrollCoroutine
import com.fenratia.gkid.network.draretec.EnrollResult
import androidx.lifecycle.viewModelScope
import app.user.profile.UserInfoChangedEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.setDebouncedClickListener

class EnrollInfoDialog : BottomSheetBindingFragment<RecordListBase>(RecordListBase::inflate) {
    private val viewModel by viewModels<EnrollInfoViewModel>()
    /**
     * The factory reads matchId and the host intent's "title" extra, so it needs an attached
     * activity; activity scope makes this the same instance the host activity sees.
     */
    private val sharedViewModel by activityViewModels<DrareTecViewModel> {
        DrareTecViewModel.Factory(
            matchId,
            requireActivity().intent.getStringExtra("title") ?: ""
        )
    }
    /**
     * A missing "matchId" extra becomes an empty string, which is still passed to both the fetch
     * and the enroll coroutines.
     */
    private val matchId: String by lazy {
        requireActivity().intent.getStringExtra("matchId") ?: ""
    }
    private val gradeAdapter = GradeAdapter()

    override fun findViews(rootView: View?) {
        bindUserInfo()
        binding.rvGrades.adapter = gradeAdapter
        binding.ivClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        // Edits made in that activity come back through onUserInfoChanged, not through an activity
        // result.
        binding.tvEdit.setDebouncedClickListener {
            requireContext().startActivity(
                Intent(
                    requireContext(),
                    UserProfileEditActivity::class.java
                ).putExtra("showSwitchAccount", false)
            )
        }
    }

    override fun initDataLater() {
        lifecycleScope.launch {
            // When groupInfo is null or has no grades, the list holds exactly one Grade built from
            // the user's own grade_id and grade_no, with a null middle argument.
            viewModel.groupInfo.collectLatest { groupInfo ->
                // Without groups from the match, show the user's own grade.
                val grades =
                    if (groupInfo?.grades.isNullOrEmpty()) listOf(
                        EnrollGroupInfo.Grade(
                            NetworkApi.getInstance().loginRsp?.data?.user_school_info?.grade_id,
                            null,
                            NetworkApi.getInstance().loginRsp?.data?.user_school_info?.grade_no,
                        )
                    ) else groupInfo?.grades!!
                // The adapter's list is replaced wholesale, so a full notifyDataSetChanged is
                // used.
                gradeAdapter.grades.clear()
                gradeAdapter.grades.addAll(grades)
                gradeAdapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            // A null result shows nothing, and a failed one shows a toast only when msg is
            // non-null; the sheet stays open in both cases.
            viewModel.enrollResult.collectLatest { enroll_result ->
                if (enroll_result == null || !enroll_result.getSuccess())
                    enroll_result?.msg?.let { AppCommonUtils.showToast(it) }
                else {
                    // The dialog is dismissed only after the result is written to the shared flow.
                    sharedViewModel.enrollResultFlow.value = enroll_result.data as EnrollResult?
                    dismissAllowingStateLoss()
                }
            }
        }
        // This runs in the view model's scope, not the fragment's, and its results arrive through
        // the groupInfo collector above.
        viewModel.viewModelScope.launch { fetchGroupInfoCoroutine(viewModel, matchId) }
    }

    private fun bindUserInfo() {
        val data = NetworkApi.getInstance().loginRsp.data
        // Enrolling needs a complete profile: nickname, avatar, school and grade.
        val canGo = data != null &&
            !data.user_info?.nick_name.isNullOrBlank() &&
            !data.user_info?.head_img_url.isNullOrBlank() &&
            (data.user_school_info?.school_id ?: -1) > 0 &&
            (data.user_school_info?.grade_id ?: -1) > 0
        if (canGo) {
            // Enrollment starts only when the user confirms the alert.
            binding.tvAction.setDebouncedClickListener {
                AlertDialog.Builder(requireContext())
                    .setMessage("报名信息将用与成绩展示和证书，请确认信息正确")
                    .setPositiveButton("确认") { _, _ ->
                        viewModel.viewModelScope.launch { enrollCoroutine(viewModel, matchId) }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        } else {
            binding.tvAction.setDebouncedClickListener {
                AppCommonUtils.showToast("请修改完善资料")
            }
        }
        // A null name from getNameIntelligently shows the placeholder text.
        val userName = NetworkApi.getInstance().getNameIntelligently() ?: "未填写"
        binding.tvName.text = userName
        GlideImageUtil.loadWithPlaceholder(
            R.drawable.default_avatar,
            binding.ivAvatar,
            NetworkApi.getInstance().userAvatar
        )
        // Gender is read from loginRsp.user rather than loginRsp.data, and it is matched
        // case-insensitively on single letters.
        binding.tvGender.text =
            when (NetworkApi.getInstance().loginRsp?.user?.user_info?.gender) {
                "F", "f" -> "女"
                "M", "m" -> "男"
                else -> "未填写"
            }
        val school =
            NetworkApi.getInstance().loginRsp?.data?.user_school_info?.school ?: "未填写"
        binding.tvSchool.text = school
    }

    override fun onDestroyView() {
        // Unregistering before the view is torn down keeps onUserInfoChanged from touching a
        // released binding.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onUserInfoChanged(event: UserInfoChangedEvent) {
        bindUserInfo()
        // This repeats the grade fallback from initDataLater using the current groupInfo value, so
        // the one-item list picks up the newly edited grade.
        val grades = if (viewModel.groupInfo.value?.grades.isNullOrEmpty()) listOf(
            EnrollGroupInfo.Grade(
                NetworkApi.getInstance().loginRsp?.data?.user_school_info?.grade_id,
                null,
                NetworkApi.getInstance().loginRsp?.data?.user_school_info?.grade_no,
            )
        ) else viewModel.groupInfo.value?.grades!!
        gradeAdapter.grades.clear()
        gradeAdapter.grades.addAll(grades)
        gradeAdapter.notifyDataSetChanged()
    }

    class GradeAdapter : ViewBindingRecyclerAdapter<TextViewBinding>(TextViewBinding::inflate) {
        val grades: ArrayList<EnrollGroupInfo.Grade> = ArrayList()

        override fun getItemCount(): Int {
            return grades.size
        }

        override fun onBindViewHolder(holder: ViewBindingRecyclerAdapter.BindingViewHolder2<TextViewBinding>, position: Int) {
            val b = holder.binding
            val g = grades[position]
            // The row that matches the user's grade_id is marked selected; if both ids are null,
            // they also compare equal.
            b.root.isSelected =
                g?.grade_id == NetworkApi.getInstance().loginRsp?.data?.user_school_info?.grade_id
            b.textView.text =
                UiUtils.getGradeName(g?.grade_no ?: 0, b.root.context) + "组"
        }
    }
}
