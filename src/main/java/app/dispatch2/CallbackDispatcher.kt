/*
 * Adapts one object to several listener interfaces at once: each callback casts [target] to the
 * type it expects and acts on it. Only accept and onActivityResult branch on [kind]; the other
 * callbacks ignore it and assume a single target type. The caller must therefore pair kind and
 * target correctly for the callback that will fire, because a mismatched target fails with a
 * ClassCastException at the cast.
 */
package app.dispatch2

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.KvConfigRsp
import com.fenratia.gkid.network.live.LiveRankRsp
import com.fenratia.gkid.network.presign.SignBatchRsp
import com.fenratia.gkid.utils.LogUtils as GkLogUtils
import com.fenratia.gkid.utils.UploadInfoHelper
import com.fenratia.gsport.ui.base.BitmapCapturer
import com.fenratia.gsport.ui.base.DrillRecordActivity
import com.google.gson.Gson
import com.bravevik.app.ble.bridge.BleBridgeTransport
import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper
import com.bravevik.app.ui.base.WebActivity2
import com.bravevik.app.ui.cloudtest.BodyDataActivity
import com.bravevik.app.ui.competition.CompetitionInfoActivity
import com.bravevik.app.ui.detail.ChampionDetailActivity
import com.bravevik.app.ui.drill.CooperateCaptureLaunchCoroutine
import com.bravevik.app.ui.drill.DoubleGameCooperatePose
import com.bravevik.app.ui.drill.DrillVideoPlayActivity
import com.bravevik.app.ui.login.LogInEntranceActivity
import com.bravevik.app.ui.login.OneKeyLoginActivity
import com.bravevik.app.utils.LocationHelper
import com.bravevik.app.widegt.PermissionDialog
import app.detect.HumanLogUploader
import app.home.handlers.MeTabFragment
import app.home.handlers.ToggleVisibilityRunnable
import java.io.File
import java.util.HashMap
import app.privoria.LiveInfoPanelActivity
import io.reactivex.functions.Consumer
import app.drill3.LocationCallback
import app.drill3.LocationListener
import app.drill3.PrivoRiaBaseActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Shared callback implementation; [kind] selects the behaviour and [target] is the object it acts on.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    Consumer<Any?>, com.airbnb.lottie.ImageAssetDelegate,
    androidx.activity.result.ActivityResultCallback<Any?>, PermissionDialog.PermissionListener, BitmapCapturer.Callback, androidx.fragment.app.FragmentResultListener,
    com.fenratia.gsport.widget.BiProgressBar2.Listener {
    /** The end view's countdown (ScreencapBaseActivity.onRecordUpload). */
    override fun onProgressUpdate(type: Int) {
        // Here the target must be a DrillEndActivity.
        val owner = target as com.fenratia.gsport.ui.base.DrillEndActivity
        // The drill stops only once the countdown reaches zero or below, while the screen is still
        // alive and outside a course. For example, type 3 does nothing, while type 0 calls
        // stopDrill(true, false, true).
        if (!owner.isFinishing && type <= 0 && !owner.isInDrillCourse) owner.stopDrill(true, false, true)
    }

    /**
     * The target is the directory that holds Lottie's image files.
     */
    override fun fetchBitmap(header: com.airbnb.lottie.LottieImageAsset): Bitmap? {
        val outputDir = target as File
        // The asset's fileName is resolved inside that directory. BitmapFactory.decodeFile returns
        // null when the file is missing or cannot be decoded, and Lottie then gets no image.
        return BitmapFactory.decodeFile(File(outputDir, header.fileName).absolutePath)
    }

    override fun onFragmentResult(pushUrl: String, token: Bundle) {
        val that = target as android.app.Activity
        // Bundle.getBoolean defaults to false, so a result without "confirm" also finishes the
        // activity.
        if (!token.getBoolean("confirm")) that.finish()
    }

    /**
     * Reports the location permission outcome to the web page through the "locationCallback" JS
     * handler, or starts real location updates.
     */
    override fun onPermission(granted: Boolean, denied: Boolean, partlyGranted: Boolean) {
        val owner = target as WebActivity2
        val obj = HashMap<String, String>()
        // The shared in-progress flag is cleared on both failure paths below. The success path
        // leaves it set here and hands the map to LocationListener.
        val atomicBoolean = owner.requestInProgress
        // The cancel path runs only when nothing was granted. A partial grant still goes on to the
        // provider check.
        if (!granted && !partlyGranted) {
            obj["mode"] = "cancel"
            owner.webView.callHandler("locationCallback", Gson().toJson(obj), LocationCallback())
            atomicBoolean.set(false)
        } else {
            val systemService = owner.getSystemService("location")
            val locationManager = systemService as LocationManager
            val gpsEnabled = locationManager.isProviderEnabled("gps")
            val networkEnabled = locationManager.isProviderEnabled("network")
            // Either GPS or the network provider is enough to start locating.
            if (gpsEnabled || networkEnabled) {
                GkLogUtils.debug("WebActivity", "LocationHelper.getInstance().start()=====>")
                owner.locationStarted = true
                val helper = LocationHelper.SingletonHolder.instance
                // The location client is created lazily on first use.
                if (helper.client == null) {
                    helper.initClient()
                }
                val client = helper.client
                // Checking isStarted avoids restarting a client that is already running.
                if (client != null && !client.isStarted) helper.client.startLocation() // 开启定位
                // The listener receives the owner and the same map that the failure paths fill
                // with "mode".
                helper.listener = LocationListener(owner, obj)
            } else {
                owner.toastShort("手机位置信息服务未开启")
                obj["mode"] = "fail"
                owner.webView.callHandler(
                    "locationCallback",
                    Gson().toJson(obj),
                    LocationCallback()
                )
                // Clearing the flag lets the page issue a new location request.
                atomicBoolean.set(false)
            }
        }
    }

    override fun onActivityResult(p1: Any?) {
        // Kind 17 completes a BLE enable request, and every other kind restarts scanning on the
        // jump-rope wrapper.
        when (kind) {
            17 -> {
                val transport = target as BleBridgeTransport
                val result = p1 as ActivityResult
                // enableJob may be null, in which case the result is dropped. Otherwise it
                // completes with true only for RESULT_OK.
                transport.enableJob?.complete(result.resultCode == RESULT_OK)
            }
            else -> {
                val sosoJumpRopeBleActivityWrapper = target as SoSoJumpRopeBleActivityWrapper
                // A cancelled or failed result leaves scanning off.
                if ((p1 as ActivityResult).resultCode == RESULT_OK) sosoJumpRopeBleActivityWrapper.startScan()
            }
        }
    }

    override fun accept(p1: Any?) {
        // For each kind, p1 is a response object or a Throwable as the branch casts it. Any kind
        // not listed falls to the one-key-login timeout branch.
        when (kind) {
            11 -> (target as DrillRecordActivity).onSignBatchResult(p1 as SignBatchRsp)
            12 -> {
                val that = target as HumanLogUploader
                val data = p1 as KvConfigRsp
                GkLogUtils.info("SimpleLogger", "getKvConfig success: fake_lower_rate = [" + data.data?.fake_lower_rate + "]")
                // The whole response is stored on the uploader, even when data is null.
                that.kvConfig = data
            }
            13 -> {
                // For kind 13 the target is the record id itself, and p1 is ignored.
                val record_id = target as String
                GkLogUtils.info("SimpleLogger", "aiDataUpload success: record_id = [$record_id]")
            }
            18 -> PrivoRiaBaseActivity.handleRequestError(target as PrivoRiaBaseActivity, p1 as Throwable)
            21 -> {
                val that = target as BodyDataActivity
                val e = p1 as Throwable
                GkLogUtils.exception("BodyDataActivity", e)
                that.toastShort(e.message)
            }
            22 -> {
                val that = target as CompetitionInfoActivity
                val e = p1 as Throwable
                GkLogUtils.error("CompetitionInfoActivity", e.message)
                that.toastShort(e.message)
            }
            23 -> {
                val that = target as ChampionDetailActivity
                val e = p1 as Throwable
                GkLogUtils.exception("ChampionDetailActivity", e)
                that.toastShort(e.message)
            }
            25 -> {
                val owner = target as DrillVideoPlayActivity
                val throwable = p1 as Throwable
                GkLogUtils.errorWithThrowable("DrillVideoPlay", "video end update record err ", throwable)
                // Only a network-type cause queues the record locally under "drill_record". Other
                // errors are just logged and toasted.
                if (NetworkApi.isNetworkException(throwable.cause))
                    UploadInfoHelper.getInstance().addDrillRecord(owner.applicationContext, "drill_record", owner.record)
                owner.toastShort(throwable.message)
            }
            27 -> {
                val fragment = target as MeTabFragment
                val e = p1 as Throwable
                GkLogUtils.error("MeTabFragment", e.message)
                // Posting to rootView runs the visibility change on the view's UI queue rather
                // than inline in the error callback.
                fragment.rootView.post(ToggleVisibilityRunnable(fragment, true))
            }
            28 -> {
                val that = target as LiveInfoPanelActivity
                val response = p1 as LiveRankRsp
                // A null code becomes null, which is not 0, so it logs msg. For example, code "0"
                // with data binds it, while code "0" with null data logs.
                if (response.code?.toInt() == 0 && response.data != null) that.bindData(response.data!!, true)
                else GkLogUtils.error("LiveRankActivity", response.msg)
            }
            else -> {
                // This branch runs when the login watchdog times out.
                val this_ = target as OneKeyLoginActivity
                Log.e("OneKeyAuthActivity", "startWatchDog timeout")
                // The entrance screen is started before this activity finishes.
                val intent = Intent(this_, LogInEntranceActivity::class.java)
                this_.startActivity(intent)
                // Listeners are detached before quitLoginPage so that the auth SDK's callbacks no
                // longer reach the activity being closed.
                if (this_.phoneNumberAuthHelper != null) {
                    this_.phoneNumberAuthHelper.setAuthListener(null)
                    this_.phoneNumberAuthHelper.setUIClickListener(null)
                    this_.phoneNumberAuthHelper.quitLoginPage()
                }
                this_.finish()
            }
        }
    }

    override fun onBitmap(bitmap: Bitmap?) {
        val ownerActivity = target as DoubleGameCooperatePose
        // A failed capture delivers null, which is dropped without notice.
        if (bitmap == null) return
        // The coroutine runs in the hosting activity's lifecycleScope, so it is cancelled when
        // that lifecycle is destroyed.
        ownerActivity.activity.lifecycleScope.launch { CooperateCaptureLaunchCoroutine(bitmap, ownerActivity).run() }
    }
}
