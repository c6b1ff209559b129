/*
 * Shows the detail page of a gymnastics drill group fetched by its id. findViews attaches a
 * three-column sub-drill grid, a vertical group list and the evaluation list. initDataLater reads
 * the group id from the intent and requests the intro over the network. The result is delivered on
 * the main thread to GymDetailIntroHandler, or to GymDetailIntroErrorHandler on failure. Both
 * handlers receive this activity, and the public fields here are the state that the click
 * listeners in setListeners read later. Until defaultDrill and videoUrl are filled, the start and
 * video buttons do nothing.
 */
package com.bravevik.app.ui.detail

import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GymDetailBinding
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.SmallSortGroupIntroRsp
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.ui.base.VideoActivity
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gkid.utils.StatusBarUtils
import com.bravevik.app.R
import com.bravevik.app.utils.DrillActivityHelper
import com.bravevik.app.widegt.ShareData
import app.listeners.MixedClickHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class GymDetailActivity : BindingActivity<GymDetailBinding>(){

    /**
     * Read from the ss.drillgroup.id intent extra and sent as the gymIntro parameter; it is null
     * when the extra is absent.
     */
    var drillGroupId: String? = null
    var videoUrl: String? = null
    var defaultDrill: SmallSortGroupIntroRsp.DataBean.DefaultDrill? = null
    /**
     * Selects the mode argument passed to VideoActivity: 1 when true, 0 otherwise.
     */
    var isFullScreen = false

    val evaluationAdapter = EvaluationAdapter()

    var subDrillAdapter: GymSubDrillAdapter? = null
    @JvmField var isLoaded = false
    @JvmField var sortItems: ArrayList<DetailAdapter.DetailItem?>? = null
    @JvmField var groupItems: ArrayList<DetailAdapter.DetailItem?>? = null
    @JvmField var groupAdapter: DetailAdapter? = null

    companion object {
        const val NONE = 0
    }

    override fun findViews() {
        val binding = this@GymDetailActivity.binding

        binding.subDrillList.run {
            // Nested scrolling is turned off so the grid moves with its scrolling parent instead
            // of scrolling on its own.
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@GymDetailActivity, 3)
            setAdapter(GymSubDrillAdapter(lifecycle).also {
                subDrillAdapter = it
            })
        }

        binding.groupList.run {
            layoutManager = LinearLayoutManager(this@GymDetailActivity)
            isNestedScrollingEnabled = false
            setAdapter(DetailAdapter(this@GymDetailActivity).also {
                groupAdapter = it
            })
        }

        binding.evaluationList.run {
            setAdapter(evaluationAdapter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gym_detail
    }

    override fun initDataLater() {
        drillGroupId = intent?.getStringExtra("ss.drillgroup.id")

        // Without a connection, only a toast is shown and no request is made.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！")
        } else {
            val d = NetworkApi.getInstance()
                .gymIntro(drillGroupId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                    GymDetailIntroHandler(this),
                    GymDetailIntroErrorHandler(this)
                )
            addDisposable(d)
        }
    }

    /**
     * Shows or hides the subtitle, time and icon of statsItem together; GONE also removes them
     * from layout instead of only hiding them.
     */
    fun setSectionVisible(visible:Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        binding.statsItem.run {
            subtitleText.visibility = vis
            timeText.visibility = vis
            icon.visibility = vis
        }
    }

    override fun setLightStatusBar() {
        super.setLightStatusBar()

        StatusBarUtils.with(this).apply {
            lightStatusBar = true
            immersive = true
        }.apply()
    }

    override fun setListeners() {
        val binding = this@GymDetailActivity.binding
        binding.backButton.setOnClickListener { finish() }

        binding.shareButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                showShareView(binding)
            }
        })

        // The play and cover buttons share this listener. DebouncedClickListener filters rapid
        // repeat taps, and nothing opens while videoUrl is null.
        val showVideoCallback = object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                videoUrl?.let {
                    VideoActivity.startVideo(this@GymDetailActivity, if (isFullScreen) 1 else 0, it, defaultDrill?.display_name)
                }
            }
        }
        binding.playButton.setOnClickListener(showVideoCallback)
        binding.coverButton.setOnClickListener(showVideoCallback)

        binding.startButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Nothing opens without a drill id; both source arguments mark the launch as
                // coming from everyday gymnastics.
                defaultDrill?.drill_id?.let {
                    DrillActivityHelper.openEventDrill(this@GymDetailActivity, it, "everyday_gymnastic", "everyday_gymnastic", "")
                }
            }
        })

        binding.mixedButton.setOnClickListener(MixedClickHandler(3, this, binding))
    }

    fun showShareView(binding: GymDetailBinding) {
        // The share link targets the drill-share H5 page for the current default drill's id.
        val url = NetworkApi.getInstance().getEnvironmentUrl("apph5/#/crazyrope/drill-share?simple=false&drill_id=" + defaultDrill?.drill_id)

        val bitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.app_share_icon)
        val shareData = ShareData(
            2,
            url,
            "movedetail",
            String.format(Locale.CHINA, "AI运动丨%s", defaultDrill?.display_name),
            "来测测看你的成绩～",
            bitmap
        )

        binding.shareView.apply {
            // shareListener hands back the prepared shareData, and cancelListener hides the share
            // view again.
            shareListener = { shareData }
            cancelListener = { visibility = View.GONE }
        }.apply {
            // The view is made visible only after both listeners are set.
            visibility = View.VISIBLE
        }
    }
}
