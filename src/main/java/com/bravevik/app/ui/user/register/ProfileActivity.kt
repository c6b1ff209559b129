/*
 * Walks a user through four profile pages in a ViewPager2 with swiping disabled, so the title bar
 * buttons and back handling are the only ways to change page, and pageIndex mirrors the visible
 * page. initDataLater copies the logged-in user's current profile into updateReq. On the gender
 * page the right button sends that request through submitUserInfo, which moves on only after a
 * successful response. Leaving the last page routes to HomeActivity or SchoolEditActivity by the
 * teacher flag, posts RegisterCompleteEvent and finishes. pageIndex is saved and restored when the
 * activity is recreated.
 */
package com.bravevik.app.ui.user.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.greenrobot.eventbus.EventBus
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.user.UserInfoUpdateReq
import com.fenratia.gkid.network.user.UserInfoUpdateRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BaseFragment
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.R
import com.bravevik.app.ui.detail.ActivityConsumerA
import com.bravevik.app.ui.home.HomeActivity
import com.bravevik.app.ui.homework.LoginRouteConsumer
import com.bravevik.app.ui.user.SchoolEditActivity
import app.databinding.TitleBarPagerBaseBinding
import app.honor.ResultCallback
import app.ui.profile.AvatarFragment
import app.ui.profile.GenderFragment
import app.ui.profile.NicknameFragment
import profile.ProfileInfoFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import app.user.profile.RegisterCompleteEvent

class ProfileActivity : BindingActivity<TitleBarPagerBaseBinding>() {
    override fun getLayoutId() = R.layout.activity_profile_new

    companion object {
        const val DEFAULT_FLAG = 0 // Default flag constant
    }

    object Launcher {
        @JvmStatic
        fun openNextScreen(context: BaseActivity) {
            // Audited teachers skip profile setup and go straight home; a missing login response
            // counts as not a teacher.
            val isTeacher = (NetworkApi.getInstance().loginRsp?.data?.audited_teacher == true)
            if (isTeacher) {
                context.startActivity(Intent(context, HomeActivity::class.java))
            } else {
                val intent = Intent(context, ProfileActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Every page change in this class sets this and viewPager.currentItem together; it also
     * decides the left icon and what back does.
     */
    var pageIndex = 0
    val pagerAdapter = PagerAdapter(this)
    /**
     * Stays null when the login response has no user info; the ?. assignments in submitUserInfo
     * then change nothing.
     */
    var updateReq: UserInfoUpdateReq? = null

    override fun findViews() {
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isUserInputEnabled = false
    }

    override fun initDataLater() {
        val userInfo = NetworkApi.getInstance().loginRsp?.data?.user_info
        userInfo?.let {
            // Seeding every field from the current profile lets the update resend unchanged
            // values, while submitUserInfo replaces only the ones passed in.
            updateReq = UserInfoUpdateReq().apply {
                nick_name = userInfo.nick_name
                head_img_url = userInfo.head_img_url
                age = userInfo.age
                gender = userInfo.gender
                height = userInfo.height
                weight = userInfo.weight
                full_name = userInfo.full_name
            }
        }
    }

    class PagerAdapter(activity: ProfileActivity) : FragmentStateAdapter(activity) {
        val fragments = arrayListOf<BaseFragment>(
            AvatarFragment(),
            NicknameFragment(),
            GenderFragment(),
            ProfileInfoFragment(),
        )

        override fun getItemCount() = fragments.size
        /**
         * Returns the stored instance, not a new one, so the right button's call gets the live
         * fragment and can read its picked gender.
         */
        override fun createFragment(position: Int) = fragments[position]
    }

    override fun setListeners() {
        binding.titleBar.setLeftClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (pageIndex != 0) {
                    pageIndex--
                    binding.viewPager.currentItem = pageIndex
                    updateBackButton()
                }
            }
        })

        binding.titleBar.setRightClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                val currentItem = binding.viewPager.currentItem
                // Reads the pager's own current item and checks it is in range before looking up
                // the fragment.
                if (currentItem >= 0 && currentItem < pagerAdapter.itemCount) {
                    val fragment = pagerAdapter.createFragment(currentItem)

                    when (fragment) {
                        // The gender page saves the picked gender; a successful save moves on.
                        is GenderFragment -> {
                            submitUserInfo(gender = fragment.gender)
                        }
                        else -> goNext()
                    }
                }
            }
        })

        // Registered with this activity as lifecycle owner, so the listener is removed once the
        // activity is destroyed.
        supportFragmentManager.setFragmentResultListener("SelectIdentityFragment", this, ResultCallback(this, 9))
    }

    fun goNext() {
        // With four fragments, pageIndex 3 gives 3 + 1 == 4, so the last page leaves the flow; any
        // lower index moves forward one page.
        if (pageIndex + 1 == pagerAdapter.itemCount) {
            val isTeacher = NetworkApi.getInstance().loginRsp?.data?.audited_teacher==true
            if (isTeacher) {
                HomeActivity.start(this)
            } else {
                SchoolEditActivity.launch(this)
            }

            // Posted after the next screen is started and before this one finishes.
            EventBus.getDefault().post(RegisterCompleteEvent())

            finish()
        } else {
            pageIndex++
            binding.viewPager.currentItem = pageIndex
            updateBackButton()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pageIndex", pageIndex)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Falls back to the first page when no index was saved, then sets the left icon to match.
        pageIndex = savedInstanceState.getInt("pageIndex", 0)
        updateBackButton()
    }

    fun updateBackButton() {
        if (pageIndex == 0) {
            binding.titleBar.showLeftImg(false)
        } else {
            binding.titleBar.showLeftImg(true)
        }
    }

    fun submitUserInfo(
        nickName: String? = null,
        gender: String? = null,
        headUrl: String? = null,
    ) {
        // Only non-null arguments overwrite updateReq; omitted ones keep the values seeded in
        // initDataLater.
        nickName?.let {
            updateReq?.nick_name = it
        }
        gender?.let {
            updateReq?.gender = it
        }
        headUrl?.let {
            updateReq?.head_img_url = it
        }

        val observable = NetworkApi.getInstance().updateUserInfo(updateReq)
            .observeOn(AndroidSchedulers.mainThread())
        // Responses arrive on the main thread; errors go to the ActivityConsumerA lambda, which
        // toasts the localized message and leaves the page as it is.
        addDisposable(
            observable.subscribe(
                LoginRouteConsumer(
                    14,
                    { result ->
                        val rsp = result as UserInfoUpdateRsp
                        if (rsp.isSuccess) {
                            // On success a message is toasted only when present and different from
                            // the plain success text, and the returned user info is saved before
                            // goNext; a failed response toasts its message and stays on the page.
                            if (rsp.msg != null && rsp.msg != "success") {
                                toastShort(rsp.msg)
                            }
                            NetworkApi.getInstance().saveUserInfo(this, rsp.data.user_info)
                            goNext()
                        } else {
                            toastShort(rsp.msg)
                        }
                    },
                ),
                ActivityConsumerA(
                    17,
                    { e -> toastShort((e as Throwable).localizedMessage) },
                ),
            ),
        )
    }

    override fun onBackPressed() {
        // On the first page back leaves the activity as usual; on any later page it steps back one
        // page.
        if (pageIndex == 0) {
            super.onBackPressed()
        } else if (pageIndex != 0) {
            pageIndex--
            binding.viewPager.currentItem = pageIndex
            updateBackButton()
        }
    }
}
