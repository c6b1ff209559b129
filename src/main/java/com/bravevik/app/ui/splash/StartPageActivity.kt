/*
 * Shows the privacy dialog on first launch, then a three-page intro over a looping background
 * video before one-key login. Once both the start-page and consent flags are set, later launches
 * go straight to SplashActivity. The pager callback and the continue button share currentPage, and
 * onPageSelected keeps it, the indicator list and the button label in step.
 * StartPagePrivacyListener calls procLongLink2 to pull a channel code from copied text.
 */
package com.bravevik.app.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.MediaController
import androidx.navigation.GeneralUtils
import androidx.viewpager2.widget.ViewPager2
import app.detect.SettingsCache
import app.ui.ViewUtils
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gkid.utils.StatusBarUtils
import com.fenratia.gkid.utils.TextProcessor
import com.bravevik.app.R
import app.databinding.VideoPageBindingBase
import com.bravevik.app.ui.login.OneKeyLoginActivity

/**
 * @description: 引导页面
 */
class StartPageActivity : BindingActivity<VideoPageBindingBase>() {

    /**
     * Holds the current pager index, 0 to 2. It starts at INITIAL_PAGE to match the first true
     * entry in selectedStates.
     */
    private var currentPage: Int = INITIAL_PAGE

    private val pagerAdapter = IntroPagerAdapter()

    private val videoUrl =
        "https://cdn.videohost.example/dataupload/tool/2022-08-05/27d64274-044a-45a6-af0d-e3f62d4d0945/7cda9cc3-1c46-418e-8853-f5fe2e0ae271.mp4"

    /**
     * Has one entry per intro page, with only the current page true. It must have as many entries
     * as IntroPagerAdapter has pages.
     */
    private var selectedStates: List<Boolean> = booleanArrayOf(true, false, false).toList()

    private val indicatorAdapter = IndicatorAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_start_page
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)


        val isStartPageShown = PrefsUtil.getBoolean(this, "start.page.shown", false)

        val privacyConfirm = PrefsUtil.getBoolean(this, "privacy.dialog.confirm", false)

        val showSplash = isStartPageShown && privacyConfirm

        if (showSplash) {
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            PrivacyDialog(this, StartPagePrivacyListener(this)).show()

            // The flag is set once the dialog is shown, not on confirm, so only the consent flag
            // decides whether the dialog comes back.
            PrefsUtil.putBoolean(this, "start.page.shown", true)
        }


    }

    fun procLongLink2(clipText: String) {
        LogUtils.debug("StartPageActivity", "procLongLink() url = $clipText")
        var url: String? = clipText
        // After "/#/" everything past the # is the fragment, so getQueryParameter would find no
        // ts_channel. Turning it into "/" moves the query back into the parsed part.
        if (clipText.contains("/#/")) {
            url = clipText.replace("/#/", "/")
        }

        val uri = Uri.parse(url)

        // url is reused to hold the channel value, which is null when the parameter is absent.
        url = uri.getQueryParameter("ts_channel")
        LogUtils.debug("StartPageActivity", "procLongLink() ts_channel = $url")

        if (!TextUtils.isEmpty(url)) {
            val context: Context? = this.applicationContext
            SettingsCache.shareCode = url
            if (context != null) {
                PrefsUtil.putString(context, "share_code", url)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()
        binding.apply {

            // The top margin is the status bar height plus 15 dp, so the skip view sits below the
            // status bar.
            ViewUtils.setMarginsDefault(
                tvJump,
                0, StatusBarUtils.getStatusBarHeight(this@StartPageActivity) + GeneralUtils.dpToPx(
                    15
                )
                    .toInt(), 0, 0
            )

            pager.apply {
                adapter = pagerAdapter
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        currentPage = position

                        // A new list is built each time, for example [false, true, false] for
                        // position 1, so submitList sees a different instance and diffs it.
                        selectedStates = selectedStates.mapIndexed { index, _ ->
                            currentPage == index
                        }
                        indicatorAdapter.submitList(selectedStates)

                        // 2 is the last index of the three pages, where the button becomes the
                        // enter-app action.
                        if (currentPage < 2) {
                            binding.tvBtn.setText("继续")
                            binding.tvBtn.setBackgroundResource(R.drawable.bg_button_letf_up)
                        } else {
                            binding.tvBtn.setText("进入APP")
                            binding.tvBtn.setBackgroundResource(R.drawable.bg_button_right_up)
                        }
                    }
                })
            }

            binding.recyclerList.apply {
                adapter = indicatorAdapter
            }
            indicatorAdapter.submitList(selectedStates)

            ViewUtils.setDebouncedClickListenerWithDelay(binding.tvBtn, 1000) {
                // setCurrentItem fires onPageSelected, which sets currentPage again and updates
                // the indicator and the label.
                if (currentPage < 2) {
                    currentPage++

                    binding.pager.setCurrentItem(currentPage, true)
                } else {
                    OneKeyLoginActivity.start(this@StartPageActivity)
                    finish()
                }
            }

            ViewUtils.setDebouncedClickListenerWithDelay(binding.tvJump, 1000) {
                OneKeyLoginActivity.start(this@StartPageActivity)
                finish()
            }

            val mediaController = MediaController(this@StartPageActivity)
            // The controller is attached but hidden, so no playback controls show over the video.
            mediaController.visibility = View.GONE
            binding.videoView.setMediaController(mediaController)
            mediaController.setMediaPlayer(binding.videoView)

            binding.videoView.setVideoPath(
                TextProcessor.getInstance().process(videoUrl, false)
            )
            binding.videoView.setOnPreparedListener {
                binding.videoView.start()
                binding.videoCover.visibility = View.GONE
                binding.videoCover.clearAnimation()
            }
            // Restarting on completion makes the video loop.
            binding.videoView.setOnCompletionListener {
                binding.videoView.start()
            }
            // The cover is hidden both when playback is prepared and when the first frame renders.
            // Returning false reports the event as not handled.
            binding.videoView.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    binding.videoCover.visibility = View.GONE
                    binding.videoCover.clearAnimation()
                }
                false
            }

        }
    }

    companion object {
        private const val INITIAL_PAGE: Int = 0
    }

    override fun setLightStatusBar() {
        StatusBarUtils.builder(this)
            .setLightNavigationBar(true)
            .setLightStatusBar(true)
            .apply()
    }
}
