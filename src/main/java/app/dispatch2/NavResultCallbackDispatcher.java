/*
 * Routes many unrelated callback interfaces through one object that pairs a target with an integer
 * kind, and each interface method casts target to the type it expects. accept and onActivityResult
 * switch on kind to choose among handlers for network responses, errors, a camera-permission
 * result and a debug upload result. The other methods ignore kind and assume one target type each:
 * a RunDrillActivity, a Player, an ExtractorsFactory, a RemovalListener2, a HomeActivity, a
 * FaceRecognitionCameraActivity or a NetworkApi. The target and kind given at construction must
 * match the interface the instance is registered through, or the casts throw ClassCastException.
 */
package app.dispatch2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

import app.obnetia.CompleteUsersAdapter;
import androidx.core.content.ContextCompat;
import app.databinding.GridPanelBinding;
import app.camera3.CameraController;
import app.home.handlers.MeTabFragment;
import app.home.handlers.ToggleVisibilityRunnable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.text.StringsKt;
import app.util.TrackOverrideCreator;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.gsport.BodyCloudTestCheckRsp;
import com.fenratia.gkid.network.gsport.ObneTiaDetailRsp;
import com.fenratia.gkid.network.gsport.EntranceExamInfoRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.user.AiDataUploadRsp;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DrillHintActivity;
import com.fenratia.gsport.widget.MyAnimationDrawable;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bravevik.app.R;
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity;
import com.bravevik.app.ui.cloudtest.CloudTestAdapter;
import com.bravevik.app.ui.cloudtest.CloudTestFragment;
import com.bravevik.app.ui.cloudtest.DetailActivity;
import com.bravevik.app.ui.cloudtest.EntranceExamActivity;
import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity;
import com.bravevik.app.ui.competition.CompetitionInfoActivity;
import com.bravevik.app.ui.debug.DebugUtilActivity;
import com.bravevik.app.ui.detail.DrillDetailByIdDialog;
import com.bravevik.app.ui.detail.WarmUpActivity;
import com.bravevik.app.ui.drill.FlyingPigActivity;
import com.bravevik.app.ui.drill.RunDrillActivity;
import com.bravevik.app.ui.drill.viewproxy.RectViewProxy;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.utils.AppCommonUtils;
import com.bravevik.app.utils.DrillActivityHelper;
import com.bravevik.app.widegt.PermissionDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

// Shared callback implementation; kind selects which handler runs for the captured target.
public final class NavResultCallbackDispatcher implements androidx.media3.common.util.ListenerSet.IterationFinishedEvent, Predicate, Consumer, ProgressiveMediaExtractor.Factory, PermissionDialog.PermissionListener, ActivityResultCallback, FlyingPigActivity.RemovalListener2, RectViewProxy.Callback2, DrillHintActivity.DrawableCallback, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Chooses the branch in accept and onActivityResult; every other method ignores it.
     */
    public final int kind;
    /**
     * Receiver for every handler, cast without checks to a different type per kind and per method.
     */
    public final Object target;

    public NavResultCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores the drawable on the activity before posting a TaskRunner of kind 17 to the UI thread,
     * so frameAnimation is already set when that task runs.
     */
    @Override
    public final void onDrawableReady(MyAnimationDrawable myAnimationDrawable) {
        RunDrillActivity runDrillActivity = (RunDrillActivity) this.target;
        runDrillActivity.frameAnimation = myAnimationDrawable;
        runDrillActivity.runOnUiThread(new app.init.TaskRunner(runDrillActivity, 17));
    }

    @Override
    public final void accept(Object it) {
        // Handled kinds are 10, 15, 16, 17, 19, 21 and 22. Any other kind treats target as a
        // MeTabFragment and the argument as a Boolean.
        // Kind 9 was taken out because nothing creates it; so was onCaptured (ScreenCapListener, DoubleGamePose).
        switch (this.kind) {
            // Target is the record id string; the handler only logs it as a successful upload.
            case 10:
                String recordId = (String) this.target;
                AiDataUploadRsp bodyUploadRsp = (AiDataUploadRsp) it;
                LogUtils.debug("SimpleLogger", "aiDataUpload success: record_id = [" + recordId + "]");
                return;
            // reportUrl is set only when the response succeeded and carries data, and then the
            // report entry is shown or hidden by isExists. A failed or empty response leaves both
            // the URL and the entry's visibility untouched.
            case 15:
                CloudTestFragment cloudTestFragment = (CloudTestFragment) this.target;
                BaseResponse baseResponse = (BaseResponse) it;
                if (baseResponse.getSuccess() && baseResponse.getData() != null) {
                    cloudTestFragment.reportUrl = NetworkApi.getInstance().getH5BaseUrl() + "apph5/#/exam/result-list";
                    if (((BodyCloudTestCheckRsp) baseResponse.getData()).isExists()) {
                        cloudTestFragment.reportEntry.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        cloudTestFragment.reportEntry.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            // On success the drill data is stamped with the activity's obneTiaId before
            // launchDrill receives it. On failure the server message is both toasted and logged.
            case 16:
                DetailActivity detailActivity = (DetailActivity) this.target;
                DrillIntroRsp drillIntroRsp = (DrillIntroRsp) it;
                if (drillIntroRsp.isSuccess() && drillIntroRsp.getData() != null) {
                    drillIntroRsp.getData().body_exam_id = detailActivity.obneTiaId;
                    DrillActivityHelper.launchDrill(detailActivity, drillIntroRsp.getData(), 0);
                    return;
                } else {
                    detailActivity.toastShort(drillIntroRsp.getMsg());
                    LogUtils.error("DetailActivity", drillIntroRsp.getMsg());
                    return;
                }
            // Fills the entrance-exam screen from one response. It sets the user list and
            // subtitle, the item rows with a done count and summary row, the activity dates, and
            // the medal header, in that order.
            case 17:
                EntranceExamActivity entranceExamActivity = (EntranceExamActivity) this.target;
                EntranceExamInfoRsp entranceExamInfoRsp = (EntranceExamInfoRsp) it;
                if (entranceExamInfoRsp.isSuccess() && entranceExamInfoRsp.getData() != null) {
                    EntranceExamInfoRsp.DataBean data = entranceExamInfoRsp.getData();
                    // A null body_exam skips users, items and dates, but the medal section below
                    // still runs.
                    if (data.getBody_exam() != null) {
                        int complete_count = data.getBody_exam().getComplete_count();
                        List<ObneTiaDetailRsp.DataBean.ObneTiaBean.CompleteUser> completion_patten_users = data.getBody_exam().getCompletion_patten_users();
                        // The adapter receives the user list as returned, which may be null,
                        // together with the total completed count.
                        entranceExamActivity.examList.setAdapter(new CompleteUsersAdapter(entranceExamActivity, completion_patten_users, complete_count));
                        // With at least one user the subtitle names the first user's nickname plus
                        // the count. Otherwise it shows only the count.
                        if (completion_patten_users != null && completion_patten_users.size() > 0) {
                            entranceExamActivity.subtitleText.setText(String.format(Locale.CHINA, "%s等%d人已获得报告和奖牌", completion_patten_users.get(0).getNickname(), Integer.valueOf(complete_count)));
                        } else {
                            entranceExamActivity.subtitleText.setText(String.format(Locale.CHINA, "%d人已获得报告和奖牌", Integer.valueOf(complete_count)));
                        }
                        EntranceExamInfoRsp.DataBean.ExamBean body_exam = data.getBody_exam();
                        if (body_exam != null && body_exam.getItems() != null) {
                            // The list is one header item of type 1, then one type-2 row per exam
                            // item, then a synthetic summary row. The header text is set after the
                            // loop because it needs the done count.
                            ArrayList arrayList = new ArrayList(16);
                            int size = body_exam.getItems().size();
                            CloudTestAdapter.CloudTestItem cloudTestItem = new CloudTestAdapter.CloudTestItem(1);
                            arrayList.add(cloudTestItem);
                            int doneCount = 0;
                            for (int index = 0; index < size; index++) {
                                ObneTiaDetailRsp.DataBean.ObneTiaBean.ItemBean itemBean = (ObneTiaDetailRsp.DataBean.ObneTiaBean.ItemBean) body_exam.getItems().get(index);
                                CloudTestAdapter.CloudTestItem cloudTestItem2 = new CloudTestAdapter.CloudTestItem(2);
                                cloudTestItem2.item = itemBean;
                                arrayList.add(cloudTestItem2);
                                // Only a status exactly equal to "done" counts. For example, 5
                                // items with 3 done give header text with 3 and 5.
                                if ("done".equals(itemBean.getStatus())) {
                                    doneCount++;
                                }
                            }
                            cloudTestItem.text = String.format(Locale.CHINA, "已完成%d/%d项", Integer.valueOf(doneCount), Integer.valueOf(size));
                            // The summary row is a new ItemBean marked with data_source "summary".
                            // It carries the exam's status and sum score, and its reportUrl is
                            // report_base_url concatenated with report_id.
                            CloudTestAdapter.CloudTestItem cloudTestItem3 = new CloudTestAdapter.CloudTestItem(2);
                            cloudTestItem3.item = new ObneTiaDetailRsp.DataBean.ObneTiaBean.ItemBean();
                            cloudTestItem3.item.setTitle("本次云体测报告");
                            cloudTestItem3.item.setStatus(body_exam.getStatus());
                            cloudTestItem3.item.setData_source("summary");
                            cloudTestItem3.item.setMetric_value(body_exam.getSum_score());
                            cloudTestItem3.reportUrl = body_exam.getReport_base_url() + body_exam.getReport_id();
                            arrayList.add(cloudTestItem3);
                            CloudTestAdapter cloudTestAdapter = entranceExamActivity.cloudTestAdapter;
                            // Replacing items wholesale and calling notifyDataSetChanged redraws
                            // every row. The header and summary rows mean the list is never empty
                            // here.
                            if (!arrayList.isEmpty()) {
                                cloudTestAdapter.items = arrayList;
                                cloudTestAdapter.notifyDataSetChanged();
                            }
                        }
                        // Each timestamp is parsed as yyyy-MM-dd HH:mm:ss and reformatted to month
                        // and day, and an empty input stays empty. The period text is set only
                        // when both dates are non-empty, so a missing end date leaves countText as
                        // it was.
                        String start_time = data.getBody_exam().getStart_time();
                        String endDate = "";
                        String startDate = TextUtils.isEmpty(start_time) ? "" : DateUtil.format2(DateUtil.parseTime(start_time, "yyyy-MM-dd HH:mm:ss"), "MM月dd日");
                        String end_time = data.getBody_exam().getEnd_time();
                        if (!TextUtils.isEmpty(end_time)) {
                            endDate = DateUtil.format2(DateUtil.parseTime(end_time, "yyyy-MM-dd HH:mm:ss"), "MM月dd日");
                        }
                        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                            entranceExamActivity.countText.setText(String.format(Locale.CHINA, "活动时间：%s至%s", startDate, endDate));
                        }
                    }
                    // An owned medal gets a green label and, when a picture URL is present, that
                    // picture. An unowned medal gets a grey label and the bundled medal drawable.
                    // A null medal leaves the header untouched.
                    if (data.getMedal() != null) {
                        if (data.getMedal().isOwned()) {
                            entranceExamActivity.titleText.setText("已获得");
                            entranceExamActivity.titleText.setTextColor(ContextCompat.getColor(entranceExamActivity, R.color.color_green));
                            if (!TextUtils.isEmpty(data.getMedal().getMedal_picture())) {
                                GlideImageUtil.loadUrl(entranceExamActivity.headerImage, data.getMedal().getMedal_picture());
                                return;
                            }
                            return;
                        }
                        entranceExamActivity.titleText.setText("未获得");
                        entranceExamActivity.titleText.setTextColor(ContextCompat.getColor(entranceExamActivity, R.color.color_999999));
                        GlideImageUtil.loadResourceIntoView(entranceExamActivity.headerImage, R.drawable.ic_cloud_test_medal);
                        return;
                    }
                    return;
                }
                // A failed response or missing data logs and toasts the server message.
                LogUtils.error("EntranceExamActivity", entranceExamInfoRsp.getMsg());
                entranceExamActivity.toastShort(entranceExamInfoRsp.getMsg());
                return;
            // Kinds 19, 21 and 22 receive a Throwable and toast its message. Kind 19 also logs the
            // message, 22 logs the full exception, and 21 toasts through the dialog's owner
            // instead of the dialog.
            case 19:
                CompetitionInfoActivity competitionInfoActivity = (CompetitionInfoActivity) this.target;
                Throwable competitionError = (Throwable) it;
                LogUtils.error("CompetitionInfoActivity", competitionError.getMessage());
                competitionInfoActivity.toastShort(competitionError.getMessage());
                return;
            case 21:
                Throwable dialogError = (Throwable) it;
                ((DrillDetailByIdDialog) this.target).owner.toastShort(dialogError.getMessage());
                return;
            case 22:
                WarmUpActivity warmUpActivity = (WarmUpActivity) this.target;
                Throwable warmUpError = (Throwable) it;
                LogUtils.exception("WarmUpActivity", warmUpError);
                warmUpActivity.toastShort(warmUpError.getMessage());
                return;
            // The argument is a Boolean. When it is false, the handler fetches the android app
            // config, observes it on the main thread with success and error handlers built on the
            // fragment, and passes the subscription to addDisposable. When it is true, it posts a
            // ToggleVisibilityRunnable with true to rootView.
            default:
                MeTabFragment meTabFragment = (MeTabFragment) this.target;
                Boolean network = (Boolean) it;
                if (!network.booleanValue()) {
                    meTabFragment.addDisposable(NetworkApi.getInstance().getAppConfig("android").observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountResultCallbacks(meTabFragment, 15), new CallbackDispatcher(meTabFragment, 27)));
                    return;
                } else {
                    meTabFragment.rootView.post(new ToggleVisibilityRunnable(meTabFragment, true));
                    return;
                }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            // Kind 18 receives a permission result as a Boolean. Granted starts the detector and
            // camera, and refused shows a toast and finishes the activity.
            case 18:
                CompetitionFaceCaptureActivity captureActivity = (CompetitionFaceCaptureActivity) this.target;
                Boolean granted = (Boolean) obj;
                if (granted.booleanValue()) {
                    captureActivity.initializeDetectorAndCamera();
                    return;
                } else {
                    AppCommonUtils.showToast("需要相机权限才能进行身份识别");
                    captureActivity.finish();
                    return;
                }
            // Other kinds receive an ActivityResult for the debug screen. Only RESULT_OK (-1) with
            // a non-null Intent is logged, and any other result does nothing.
            default:
                DebugUtilActivity debugActivity = (DebugUtilActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // The entry joins a fixed prefix, the current time as yyyy-MM-dd HH:mm:ss,
                        // and the image_url extra.
                        String message = TrackOverrideCreator.concatFour("上传成功: ", DateUtil.format2(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "}\nimageUrl=", intent.getStringExtra("image_url"));
                        if (!(message == null || message.length() == 0)) {
                            ((GridPanelBinding) debugActivity.getBinding()).emptyText.removeCallbacks(debugActivity.getHandler());
                            LinkedList<String> linkedList = debugActivity.getLogQueue();
                            linkedList.add(message);
                            // Keeps only the newest 20 entries: adding a 21st drops the oldest
                            // from the head.
                            while (linkedList.size() > 20) {
                                linkedList.pollFirst();
                            }
                            StringBuilder logText = debugActivity.getLogBuilder();
                            // The builder is cleared and rebuilt from the whole queue on every
                            // result. It joins entries with newlines and leaves no trailing
                            // newline, e.g. two entries give "a\nb".
                            StringsKt.clear(logText);
                            for (String line : linkedList) {
                                if (logText.length() > 0) {
                                    logText.append("\n");
                                }
                                logText.append(line);
                            }
                            String text = logText.toString();
                            ((GridPanelBinding) debugActivity.getBinding()).emptyText.setText(text);
                            ((GridPanelBinding) debugActivity.getBinding()).emptyText.postDelayed(debugActivity.getHandler(), 100L);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Target is the player. Each listener gets onEvents with that player and the given flags
     * wrapped in Player.Events.
     */
    @Override
    public final void invoke(Object obj, FlagSet flags) {
        Player playerImpl = (Player) this.target;
        Player.Listener listener = (Player.Listener) obj;
        listener.onEvents(playerImpl, new Player.Events(flags));
    }

    /**
     * Ignores playerId and kind. Each call returns a new BundledExtractorsAdapter over the
     * ExtractorsFactory held as target.
     */
    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new com.google.android.exoplayer2.source.BundledExtractorsAdapter((ExtractorsFactory) this.target);
    }

    /**
     * Passes each removed sprite unchanged to a target that itself implements RemovalListener2.
     */
    @Override
    public final void onRemoved(FlyingPigActivity.Sprite sprite) {
        ((FlyingPigActivity.RemovalListener2) this.target).onRemoved(sprite);
    }

    /**
     * Returns true only when the item id is in tabIds and selectTab accepts it. An id outside
     * tabIds short-circuits, so selectTab is not called.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        HomeActivity homeActivity = (HomeActivity) this.target;
        Integer num = Integer.valueOf(menuItem.getItemId());
        return homeActivity.tabIds.indexOf(num) != -1 && homeActivity.selectTab(menuItem.getItemId(), true);
    }

    /**
     * The camera is reopened when allGranted or grantedLater is true. When both are false nothing
     * happens.
     */
    @Override
    public final void onPermission(boolean allGranted, boolean anyDenied, boolean grantedLater) {
        FaceRecognitionCameraActivity activity = (FaceRecognitionCameraActivity) this.target;
        // anyDenied is ignored. A null controller does nothing. Otherwise the camera is (re)opened
        // with the controller's current facing (front by default): reconfigure moves it to the
        // opening state from idle, paused or closed, and keeps a running session of that facing.
        if (allGranted || grantedLater) {
            CameraController cameraController = activity.cameraController;
            if (cameraController != null) {
                cameraController.reconfigure(cameraController.frontFacing);
            }
        }
    }

    /**
     * Casts the item to a Throwable and returns NetworkApi.retryPredicate's verdict on it, with
     * 2000 passed as the second argument.
     */
    @Override
    public final boolean test(Object obj) throws Exception {
        return ((NetworkApi) this.target).retryPredicate((Throwable) obj, 2000);
    }
}
