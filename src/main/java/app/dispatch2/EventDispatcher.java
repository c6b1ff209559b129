/*
 * Routes many unrelated callbacks through one class: each instance holds a target object and a
 * kind number, and every interface method casts the target to the type it expects. accept and
 * invoke switch on kind to choose a handler, while the other methods each serve one callback type
 * and ignore kind. Most accept cases take a network response or error and update a screen, log,
 * and show a short toast. invoke forwards player state to listeners, and accept2 turns a
 * racing-drill item into a sound, a score and animations.
 */
package app.dispatch2;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.fenratia.gkid.network.gsport.ObneTiaBimRsp;
import com.fenratia.gkid.network.gsport.CZUserSettingsRsp;
import com.fenratia.gkid.network.gsport.WarmUpDrillsRsp;
import com.fenratia.gkid.network.home.DrillDetailRsp;
import com.fenratia.gkid.ui.base.VideoActivity;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.NetworkChangeReceiver;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.ui.base.DrillPreAlignActivity;
import com.fenratia.gsport.widget.PreAlignView;
import com.google.gson.Gson;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;
import com.bravevik.app.ui.cloudtest.CloudTestFragment;
import com.bravevik.app.ui.cloudtest.DetailActivity;
import com.bravevik.app.ui.cloudtest.EntranceExamActivity;
import com.bravevik.app.ui.detail.DrillDetailDialog;
import com.bravevik.app.ui.detail.WarmUpActivity;
import com.bravevik.app.ui.drill.FlyingPigActivity;
import com.bravevik.app.ui.drill.RacingCarDrill;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.HwPunchDailyListActivity;

import app.databinding.WebViewBinding;
import app.drill3.PrivoRiaBaseActivity;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Locale;

public final class EventDispatcher implements ListenerSet.Event, Consumer, PreAlignView.ViewAnimListener,
        androidx.activity.result.ActivityResultCallback, FlyingPigActivity.RemovalListener2, RacingCarDrill.ItemCallback {

    /**
     * Selects the branch in accept and invoke; a kind with no case falls to that switch's default,
     * so the target must match the default's type.
     */
    public final int kind;
    public final Object target;

    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Kind 12 was taken out because nothing creates it; so was onFragmentResult (HomeworkFragment, FragmentResultListener).
        switch (this.kind) {
            case 10:
                VideoActivity videoActivity = (VideoActivity) this.target;
                // 0 is View.VISIBLE: while the error screen shows, back leaves at once instead of
                // asking first.
                if (videoActivity.errorLayout.getVisibility() == 0) {
                    videoActivity.handleBack(false);
                    return;
                } else {
                    videoActivity.showExitDialog();
                    return;
                }
            case 13:
                // Here the target is the record id string and the value is the error; nothing else
                // happens on failure.
                LogUtils.debug("SimpleLogger", "aiDataUpload fail: record_id = [" + ((String) this.target) + "], throwable = [" + ((Throwable) value) + "]");
                return;
            case 16:
                PrivoRiaBaseActivity.handleRequestError((PrivoRiaBaseActivity) this.target, (Throwable) value);
                return;
            case 18:
                WebActivity2 webActivity2 = (WebActivity2) this.target;
                Integer networkState = (Integer) value;
                // equals compares the boxed values, so any Integer equal to unknownState shows the
                // title bar and skips init; every other state hides the bar and runs init again.
                if (networkState.equals(NetworkChangeReceiver.unknownState)) {
                    ((WebViewBinding) webActivity2.binding).titleBar.getRoot().setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((WebViewBinding) webActivity2.binding).titleBar.getRoot().setVisibility(View.GONE);
                    webActivity2.init();
                    return;
                }
            case 19:
                BodyDataActivity bodyDataActivity = (BodyDataActivity) this.target;
                ObneTiaBimRsp obneTiaBimRsp = (ObneTiaBimRsp) value;
                // A failed response, or one without data, shows the server message and leaves
                // every field unchanged.
                if (!obneTiaBimRsp.isSuccess() || obneTiaBimRsp.getData() == null) {
                    LogUtils.error("BodyDataActivity", obneTiaBimRsp.getMsg());
                    bodyDataActivity.toastShort(obneTiaBimRsp.getMsg());
                    return;
                }
                ObneTiaBimRsp.DataBean data = obneTiaBimRsp.getData();
                bodyDataActivity.heightText.setText(String.valueOf(data.getHeight()));
                bodyDataActivity.weightText.setText(String.valueOf(data.getWeight()));
                // Only exactly "F" picks the first label; any other gender, including null, picks
                // the second.
                if ("F".equals(data.getGender())) {
                    bodyDataActivity.genderText.setText("女");
                } else {
                    bodyDataActivity.genderText.setText("男");
                }
                // A BMI of zero or less leaves the label as it was; otherwise it shows one decimal
                // place and the grade, e.g. 20.46 gives "20.5 (grade)".
                if (data.getBmi() > 0.0f) {
                    data.getBmi();
                    bodyDataActivity.standardLabel.setText(String.format(Locale.CHINA, "%.1f (%s)", Float.valueOf(data.getBmi()), data.getGrade_desc()));
                }
                return;
            case 20:
                CloudTestFragment cloudTestFragment = (CloudTestFragment) this.target;
                Throwable fragmentError = (Throwable) value;
                cloudTestFragment.toastShort(fragmentError.getMessage());
                LogUtils.exception("CloudTestFragment", fragmentError);
                return;
            case 21:
                DetailActivity detailActivity = (DetailActivity) this.target;
                Throwable detailError = (Throwable) value;
                detailActivity.toastShort(detailError.getMessage());
                LogUtils.exception("DetailActivity", detailError);
                return;
            case 22:
                EntranceExamActivity entranceExamActivity = (EntranceExamActivity) this.target;
                Throwable examError = (Throwable) value;
                // Same handling as cases 20 and 21, except the error is logged before the toast.
                LogUtils.exception("EntranceExamActivity", examError);
                entranceExamActivity.toastShort(examError.getMessage());
                return;
            case 23:
                DrillDetailDialog drillDetailDialog = (DrillDetailDialog) this.target;
                DrillDetailRsp drillDetailRsp = (DrillDetailRsp) value;
                LogUtils.info("DrillDetailDialog", new Gson().toJson(drillDetailRsp));
                if (!drillDetailRsp.isSuccess() || drillDetailRsp.getData() == null) {
                    LogUtils.error("DrillDetailDialog", drillDetailRsp.getMsg());
                    // The dialog's owner supplies the toast context; 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(drillDetailDialog.owner, drillDetailRsp.getMsg(), 0).show();
                    return;
                }
                DrillDetailRsp.DataBean detailData = drillDetailRsp.getData();
                // Only the first intro video is used; with none, the mask is hidden and no video
                // is loaded.
                if (detailData.getIntro_videos() == null || detailData.getIntro_videos().isEmpty()) {
                    drillDetailDialog.maskView.setVisibility(View.GONE);
                } else {
                    drillDetailDialog.videoUrl = (String) detailData.getIntro_videos().get(0);
                    ImageView imageView = drillDetailDialog.coverImage;
                    String videoUrl = drillDetailDialog.videoUrl;
                    // The cover is requested by appending a video snapshot query to the video URL.
                    // An empty URL skips the cover, but the mask still shows and loadVideo still
                    // runs.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        GlideImageUtil.loadUrlSimple(imageView, videoUrl + "?x-oss-process=video/snapshot,t_1000,m_fast");
                        imageView.setVisibility(View.VISIBLE);
                    }
                    drillDetailDialog.maskView.setVisibility(View.VISIBLE);
                    drillDetailDialog.loadVideo();
                }
                drillDetailDialog.label = detailData.getDisplay_name();
                // An empty display name leaves the name text as it was, although label is still
                // overwritten.
                if (!TextUtils.isEmpty(drillDetailDialog.label)) {
                    drillDetailDialog.nameText.setText(drillDetailDialog.label);
                }
                // Lines are joined with newlines and no trailing one, e.g. ["a", "b"] gives
                // "a\nb". An empty list sets empty text, and a null list leaves the text
                // unchanged.
                if (detailData.getDetail_description() != null) {
                    StringBuilder sb = new StringBuilder();
                    int size = detailData.getDetail_description().size();
                    for (int index = 0; index < size; index++) {
                        if (index != size - 1) {
                            sb.append((String) detailData.getDetail_description().get(index));
                            sb.append("\n");
                        } else {
                            sb.append((String) detailData.getDetail_description().get(index));
                        }
                    }
                    drillDetailDialog.descText.setText(sb.toString());
                    return;
                }
                return;
            case 24:
                WarmUpActivity warmUpActivity = (WarmUpActivity) this.target;
                WarmUpDrillsRsp warmUpDrillsRsp = (WarmUpDrillsRsp) value;
                // showDrills gets the data only on success with non-null data; otherwise the
                // server message is logged and shown.
                if (warmUpDrillsRsp.isSuccess() && warmUpDrillsRsp.getData() != null) {
                    warmUpActivity.showDrills(warmUpDrillsRsp.getData());
                    return;
                } else {
                    LogUtils.error("WarmUpActivity", warmUpDrillsRsp.getMsg());
                    warmUpActivity.toastShort(warmUpDrillsRsp.getMsg());
                    return;
                }
            case 27:
                HomeActivity homeActivity = (HomeActivity) this.target;
                CZUserSettingsRsp userSettingsRsp = (CZUserSettingsRsp) value;
                // The data is serialized and logged even on failure, but stored under
                // "user.setting" only when the response succeeds.
                String json = new Gson().toJson(userSettingsRsp.getData());
                LogUtils.info("HomeActivity", "loadUserSettings rsp settings: " + json);
                if (userSettingsRsp.isSuccess()) {
                    PrefsUtil.saveString(homeActivity, "user.setting", json);
                    return;
                }
                return;
            default:
                // Any kind without a case lands here, so its target must be a
                // HwPunchDailyListActivity; the error swaps the list for the empty view.
                HwPunchDailyListActivity hwPunchDailyListActivity = (HwPunchDailyListActivity) this.target;
                Throwable listError = (Throwable) value;
                LogUtils.exception("HwFinishListActivity", listError);
                hwPunchDailyListActivity.toastShort(listError.getMessage());
                hwPunchDailyListActivity.emptyView.setVisibility(View.VISIBLE);
                hwPunchDailyListActivity.recyclerView.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void onActivityResult(Object value) {
        // The permission result goes to the page's "recordAllowCallback" handler as JSON
        // {"isSuccess": granted}. With no web view nothing is sent, and the null callback means no
        // reply is read.
        WebActivity2 webActivity = (WebActivity) this.target;
        Boolean granted = (Boolean) value;
        BridgeWebView webView = webActivity.webView;
        if (webView != null) {
            webView.callHandler("recordAllowCallback", new Gson().toJson(MapsKt.mapOf(new Pair<>("isSuccess", granted))), null);
        }
    }

    @Override
    public void onRemoved(FlyingPigActivity.Sprite event) {
        ((FlyingPigActivity.RemovalListener2) this.target).onRemoved(event);
    }

    @Override
    public void invoke(Object listener) {
        // Kind 7 carries new track selection parameters, and every other kind is treated as device
        // info; each is passed to the listener this event is invoked with.
        switch (this.kind) {
            case 7:
                androidx.media3.common.TrackSelectionParameters update = (androidx.media3.common.TrackSelectionParameters) this.target;
                ((androidx.media3.common.Player.Listener) listener).onTrackSelectionParametersChanged(update);
                return;
            default:
                androidx.media3.common.DeviceInfo info = (androidx.media3.common.DeviceInfo) this.target;
                ((androidx.media3.common.Player.Listener) listener).onDeviceInfoChanged(info);
                return;
        }
    }

    @Override
    public void onAnimFinished() {
        DrillPreAlignActivity preAlignActivity = (DrillPreAlignActivity) this.target;
        // Skips the success step when the activity is already finishing.
        if (preAlignActivity.isFinishing()) {
            return;
        }
        preAlignActivity.onPreAlignSuccess();
    }

    @Override
    public void accept2(RacingCarDrill.DrillItem item) {
        RacingCarDrill racingCarDrill = (RacingCarDrill) this.target;
        // Ordinals 1 to 5 each pick a sound; ordinal 0 or any higher ordinal plays none.
        switch (item.type.ordinal()) {
            case 1:
                racingCarDrill.playSoundPoolAsserts("sound/effect/flappy_bird_hit_coin_1.mp3");
                break;
            case 2:
                racingCarDrill.playSoundPoolAsserts("sound/effect/eatprop.mp3");
                break;
            case 3:
                racingCarDrill.playMissSound();
                break;
            case 4:
                racingCarDrill.playSoundPoolAsserts("sound/effect/racing_driver_accelerate.mp3");
                break;
            case 5:
                racingCarDrill.playSoundPoolAsserts("sound/effect/racing_driver_deceleration.mp3");
                break;
        }
        // coin scores 1, prop scores 3, a miss costs 3, anything else scores nothing
        int score = item.type.ordinal() != 3 ? item.type.ordinal() != 2 ? item.type.ordinal() != 1 ? 0 : 1 : 3 : -3;
        // Only a miss passes true as the first argument. Ordinals 4 and 5 still reach onHit with a
        // score of 0 and trigger a score refresh.
        racingCarDrill.onHit(score < 0, score);
        racingCarDrill.refreshDrillScore();
        // Converts the item's position into coordinates relative to the scene's view bounds, e.g.
        // an item at (300, 500) with bounds left 100 and top 200 gives (200, 300).
        PointF pointF = new PointF(item.positionX - racingCarDrill.scene.viewBounds.left, item.positionY - racingCarDrill.scene.viewBounds.top);
        // Only scores of 3 or -3 get the score animation; a coin's 1 shows just the ring.
        if (score > 1 || score < -1) {
            racingCarDrill.showScoreAnim(score, pointF, false);
        }
        // Every nonzero score shows a ring, flagged as negative for a miss.
        if (score != 0) {
            racingCarDrill.showRingAnim(4.0f, 500, pointF, score < 0);
        }
    }
}
