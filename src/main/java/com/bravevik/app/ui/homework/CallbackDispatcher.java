/*
 * Routes callbacks from several screens through one class: the constructor stores an owner object
 * and an integer kind, and each callback method switches on that kind to decide what type the
 * owner is cast to and what to do with the incoming value. The class answers four callback shapes
 * at once: fragment results, RxJava consumers for network responses or errors, permission dialog
 * answers and area picker selections. So one instance is built per subscription or listener, with
 * the kind that matches its owner. A kind paired with the wrong owner or data type fails with a
 * ClassCastException at the first cast, and a kind not matched in a switch falls to that method's
 * default branch.
 */
package com.bravevik.app.ui.homework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.video.TutorialViewModel;
import app.ui.profile.PhotoPickerFragment;
import recordstats.RecordStatFragment;
import app.live.action.SaveBitmapCoroutine;
import app.user.profile.GenderEditFragment;
import app.video2.AbsVideoPushActivity;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.gsport.HomePracticeListRsp;
import com.fenratia.gkid.network.home.CourseIntroRsp;
import com.fenratia.gkid.network.home.HwFinishListRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.LongUrlRsp;
import com.fenratia.gkid.network.user.PhoneRegionRsp;
import com.fenratia.gkid.utils.AccountStore;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talrelin.areapickview.AddressBean;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.live.ReportArrivalDialog;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.login.PhoneNoAreaActivity;
import com.bravevik.app.ui.login.PhoneRegionAdapter;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.play.PlanPlayActivity;
import com.bravevik.app.ui.play.drill.DrillCourseActivity;
import com.bravevik.app.ui.record.BestRecordsActivity;
import com.bravevik.app.ui.settings.ChangePhoneCompleteActivity;
import com.bravevik.app.ui.settings.FeedbackActivity;
import com.bravevik.app.ui.user.ClassGradeActivity;
import com.bravevik.app.ui.user.SchoolAddActivity;
import com.bravevik.app.ui.videorope.SaveVideoToAlbumCoroutineKt;
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.utils.TextBundle;
import com.bravevik.app.utils.UserInfoHelper;
import com.bravevik.app.widegt.AutoExamineEditText;
import com.bravevik.app.widegt.PermissionDialog;
import com.bravevik.app.widegt.SelectAreaPickerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;

public final class CallbackDispatcher implements androidx.fragment.app.FragmentResultListener, Consumer, PermissionDialog.PermissionListener, SelectAreaPickerView.AreaPickerViewCallback {

    /**
     * Selects the branch in every callback method; it is fixed at construction, so one instance
     * always behaves as the same handler.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; each branch casts it to the single type that branch
     * expects, such as an activity, adapter, fragment, view model or launcher.
     */
    public final Object owner;

    public CallbackDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Every kind reaches the default branch here, so any instance used as a fragment-result
        // listener finishes its owner as an AbsVideoPushActivity, whatever the request key or
        // bundle.
        switch (kind) {
            default:
                ((AbsVideoPushActivity) owner).finish();
            break;
            // Kind 0 (HomeworkFragment refresh) was taken out: no file registers this class as a kind-0 fragment-result listener.
        }
    }

    /**
     * Branches that end in return and branches that end in break behave alike, since nothing
     * follows the switch.
     */
    @Override
    public void accept(Object data) {
        // data is a response for success kinds and a Throwable for error kinds. Any kind not
        // listed here is handled as an AutoExamineEditText error.
        // Kind 17 (GenderEditFragment.setLoading) taken out: no file creates it and GenderEditFragment has no setLoading.
        switch (kind) {
            case 7:
            {
                OneKeyLoginActivity activity = (OneKeyLoginActivity) owner;
                // The login response is saved only when it and its data are non-null; kind 7 does
                // nothing else.
                LoginRsp rsp = (LoginRsp) data;

                if (rsp != null && rsp.data != null) {
                    NetworkApi.getInstance().saveLoginRsp(activity, rsp);
                }
            }
            break;

            case 14:
            {
                FeedbackActivity activity = (FeedbackActivity) owner;
                Throwable e = (Throwable) data;
                String text = null;

                // A null message skips parsing and leaves text null, as does a message that Gson
                // parses as a FeedbackPlaceholder; only when parsing throws JsonSyntaxException is
                // the raw message logged and used as the toast text.
                String message = e.getMessage();
                try {
                    if (message != null) {
                        new Gson().fromJson(message, FeedbackActivity.FeedbackPlaceholder.class).getClass();
                    }
                } catch (JsonSyntaxException jsonException) {
                    LogUtils.exception("FeedbackActivity", jsonException);
                    text = message;
                }
                Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
            break;

            case 6:
            {
                LogInEntranceActivity activity = (LogInEntranceActivity) owner;
                LoginRsp rsp = (LoginRsp) data;

                // The home screen is started and the login response is saved before this entrance
                // activity finishes, with pending tracked events flushed in between.
                HomeActivity.start(activity);
                NetworkApi.getInstance().saveLoginRsp(activity, rsp);
                AccountStore.getInstance();
                EventTrackHelper.getInstance().flushEvents();
                activity.finish();
            }
            break;

            case 3:
            {
                PracticeDetailActivity activity = (PracticeDetailActivity) owner;
                Throwable e = (Throwable) data;

                LogUtils.exception("PracticeDetailActivity", e);
                activity.toastShort(e.getMessage());
            }
            break;

            case 8:
            {
                PhoneNoAreaActivity activity = (PhoneNoAreaActivity) owner;
                PhoneRegionRsp rsp = (PhoneRegionRsp) data;

                // Success with data replaces the adapter's whole region list and redraws it; any
                // other response leaves the list as it was and logs and toasts the server message.
                if (rsp.isSuccess() && rsp.getData() != null) {
                    PhoneRegionAdapter adapter = activity.adapter;
                    adapter.regions = rsp.getData();
                    adapter.notifyDataSetChanged();
                } else {
                    LogUtils.error("PhoneNoAreaActivity", rsp.getMsg());
                    activity.toastShort(rsp.getMsg());
                }
            }
            break;


            case 15:
            {
                TutorialViewModel viewModel = (TutorialViewModel) owner;
                CourseIntroRsp rsp = (CourseIntroRsp) data;

                // Only a successful response with data sets courseIntro; a failure is logged and
                // leaves the earlier value in place.
                if (rsp.isSuccess() && rsp.getData() != null) {
                    viewModel.courseIntro = rsp.getData();
                } else {
                    LogUtils.error("IntroduceViewModel", rsp.getMsg());
                }
            }
            break;

            case 4:
            {
                TeacherMessageAdapter adapter = (TeacherMessageAdapter) owner;
                BaseResponse response = (BaseResponse) data;

                // A null response is ignored. On success each loaded item that carries a message
                // is marked read in place, the list is redrawn and a TeacherMessagesReadEvent is
                // posted for other subscribers; on failure only a non-null server message is
                // toasted.
                if (response != null) {
                    if (response.getSuccess()) {
                        for (TeacherMessageAdapter.ListItem item : (ArrayList<TeacherMessageAdapter.ListItem>) adapter.items) {
                            // Date headers and the footer carry no message.
                            if (item.message != null) {
                                item.message.setIs_read(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new TeacherMessagesReadEvent());
                    } else if (response.getMsg() != null) {
                        adapter.context.toastShort(response.getMsg());
                    }
                }
            }
            break;

            case 9:
            {
                SmsCodeActivity activity = (SmsCodeActivity) owner;
                LoginRsp rsp = (LoginRsp) data;
                LoginRsp.UserInfo info = null;

                // A failed response clears the entered code and toasts the message; a successful
                // one with data opens ChangePhoneCompleteActivity and closes this screen, while
                // success without data does nothing.
                if (rsp != null) {
                    if (rsp.isSuccess()) {
                        if (rsp.data != null) {
                            LoginRsp.User user = rsp.getUser();
                            if (user != null) {
                                info = user.getUser_info();
                            }
                            // The cached current user takes the new phone and its brief form only
                            // when a cached user exists and the returned phone is non-empty, so a
                            // blank phone never overwrites the stored one.
                            if (info != null) {
                                LoginRsp.UserInfo currentInfo = UserInfoHelper.getCurrentUserInfo();
                                if (currentInfo != null && !TextUtils.isEmpty(info.getPhone())) {
                                    currentInfo.setPhone(info.getPhone());
                                    currentInfo.setPhone_brief(info.getPhone_brief());
                                }
                            }
                            activity.startActivity(new Intent(activity, ChangePhoneCompleteActivity.class));
                            activity.finish();
                        }
                    } else {
                        activity.clearCodeInput();
                        if (rsp.getMsg() != null) {
                            activity.toastShort(rsp.getMsg());
                        }
                    }
                }
            }
            break;

            case 2:
            {
                LargeRecessActivity activity = (LargeRecessActivity) owner;
                HomePracticeListRsp rsp = (HomePracticeListRsp) data;

                // The adapter changes only on a successful response with a non-empty practice
                // list; a null, failed or empty response leaves the earlier rows shown.
                if (rsp == null) {
                    LogUtils.error("LargeRecessActivity", "loadLargeRecessList is null");
                } else if (!rsp.isSuccess()) {
                    if (rsp.getMsg() != null) {
                        activity.toastShort(rsp.getMsg());
                    }
                } else if (rsp.getData() != null && rsp.getData().getHome_practices() != null
                        && !rsp.getData().getHome_practices().isEmpty()) {
                    HomePracticeAdapter adapter = activity.adapter;
                    List<HomePracticeListRsp.DataBean.HomePractice> homePractices = rsp.getData()
                            .getHome_practices();
                    // The list is cleared and refilled in place rather than replaced, so with 3
                    // old rows and 5 new ones the adapter ends with exactly the 5 new rows in the
                    // same list object.
                    if (adapter.homePractices == null) {
                        adapter.homePractices = new ArrayList<>();
                    }
                    adapter.homePractices.clear();
                    adapter.homePractices.addAll(homePractices);
                    adapter.notifyDataSetChanged();
                }
            }
            break;

            case 1:
            {
                HwPunchDailyListActivity activity = (HwPunchDailyListActivity) owner;
                HwFinishListRsp rsp = (HwFinishListRsp) data;

                // Exactly one of emptyView and recyclerView is visible after each branch: the list
                // shows only for a successful response with at least one completion, otherwise the
                // empty view shows, with a toast added on failure.
                if (rsp.isSuccess() && rsp.getData() != null) {
                    if (rsp.getData().getCompletion_students() != null
                            && !rsp.getData().getCompletion_students().isEmpty()) {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                        FinishListAdapter adapter = activity.adapter;
                        adapter.completions = rsp.getData().getCompletion_students();
                        adapter.notifyDataSetChanged();
                    } else {
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    LogUtils.error("HwFinishListActivity", rsp.getMsg());
                    activity.toastShort(rsp.getMsg());
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
            }
            return;

            case 23:
            {
                ShareUtils.ShareCallback callback = (ShareUtils.ShareCallback) owner;
                LongUrlRsp rsp = (LongUrlRsp) data;

                // The long URL reaches the callback only when the response carries data; otherwise
                // the callback is never called.
                if (rsp.getData() != null && callback != null) {
                    callback.onUrlReady(rsp.getData().getLong_url());
                }
            }
            return;

            // Kinds 11, 10, 12, 13 and 16 are error handlers: each logs the throwable and toasts
            // its message, and 12 and 13 first hide their loading bars so the spinner stops after
            // a failed load.
            case 11:
            {
                DrillCourseActivity activity = (DrillCourseActivity) owner;
                Throwable e = (Throwable) data;

                LogUtils.error("DrillCourseActivity", "loadCourseData: " + e.getMessage());
                activity.toastShort(e.getMessage());
            }
            return;

            case 10:
            {
                PlanPlayActivity activity = (PlanPlayActivity) owner;
                Throwable e = (Throwable) data;

                activity.toastShort(e.getMessage());
                LogUtils.exception("PlanPlayActivity", e);
            }
            return;

            case 12:
            {
                BestRecordsActivity activity = (BestRecordsActivity) owner;
                Throwable e = (Throwable) data;

                activity.progressBar.setVisibility(View.GONE);
                LogUtils.exception("BestRecordsActivity", e);
                activity.toastShort(e.getMessage());
            }
            return;

            case 13:
            {
                RecordStatFragment fragment = (RecordStatFragment) owner;
                Throwable e = (Throwable) data;

                fragment.loadingBar.setVisibility(View.GONE);
                LogUtils.exception("RecordStatFragment", e);
                fragment.toastShort(e.getMessage());
            }
            return;

            case 16:
            {
                ClassGradeActivity activity = (ClassGradeActivity) owner;
                Throwable e = (Throwable) data;

                LogUtils.exception("ClsBlackBoard", e);
                activity.toastShort(e.getMessage());
            }
            return;

            // Every other kind, including any number not listed above, treats owner as an
            // AutoExamineEditText and data as a Throwable.
            default:
                AutoExamineEditText.onCheckError((AutoExamineEditText) owner, (Throwable) data);
        }
    }

    /**
     * Every branch acts only when permission was granted or the dialog was submitted; when both
     * flags are false nothing happens. The isSystemUser flag is never read.
     */
    @Override
    public void onPermission(boolean authorized, boolean isSystemUser, boolean isSubmit) {
        switch (kind) {
            case 21:
            {
                // album launcher lambda
                androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) owner;

                if (authorized || isSubmit) {
                    // Opens the system picker for videos in external media storage through the
                    // owner launcher, so the picked result comes back to whatever callback that
                    // launcher was registered with.
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    launcher.launch(intent);
                }
            }

            break;

            case 19:
            {
                // PhotoPickerFragment lambda
                PhotoPickerFragment fragment = (PhotoPickerFragment) owner;

                if (authorized || isSubmit) {
                    try {
                        // The camera starts only when external storage reports mounted; the
                        // capture is asked to write to the fragment's cameraUri, and the result
                        // returns under its requestCamera code. Any exception while starting it
                        // ends the method without a message.
                        if ("mounted".equals(Environment.getExternalStorageState())) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.addFlags(1);
                            intent.putExtra("output", fragment.cameraUri);
                            fragment.startActivityForResult(intent, fragment.requestCamera);
                        } else {
                            fragment.toastShort("请确认已经插入SD卡");
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            }

            break;

            case 5:
            {
                // ReportArrivalDialog lambda
                ReportArrivalDialog dialog = (ReportArrivalDialog) owner;

                if (authorized || isSubmit) {
                    // A null capture skips saving; otherwise the save runs as a coroutine started
                    // in GlobalScope on the main dispatcher, with the dialog and bitmap handed to
                    // SaveBitmapCoroutine.
                    Bitmap bitmap = dialog.captureBitmap();
                    if (bitmap != null) {
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new SaveBitmapCoroutine(dialog, bitmap, null));
                    }
                }
            }

            break;

            // Every unlisted kind treats owner as a SkeletonVideoAnalyzeActivity and starts saving
            // its video to the album.
            default:
            {
                // SkeletonVideoAnalyzeActivity lambda
                SkeletonVideoAnalyzeActivity activity = (SkeletonVideoAnalyzeActivity) owner;

                if (authorized || isSubmit) {
                    SaveVideoToAlbumCoroutineKt.launchSaveVideoToAlbum(activity);
                }
            }

            break;
        }
    }

    /**
     * Area picker result for SchoolAddActivity: the chosen indices are stored, turned into address
     * entries by the activity's picker, and joined into one space-separated label shown in
     * locationText.
     */
    @Override
    public void callback(int[] indices) {
        // SchoolAddActivity/SelectAreaPickerView callback lambda
        SchoolAddActivity activity = (SchoolAddActivity) owner;
        activity.selectedArea = indices;

        List<AddressBean> select = activity.areaPicker.getSelect(indices);
        String text = null;
        // Worked case: labels A, B and C give text "A B C" and fill location first, second and
        // third in order; a fourth label only extends the text. An empty selection leaves text
        // null and creates no TextBundle.
        for (int i = 0; i < select.size(); i++) {
            AddressBean bean = select.get(i);

            if (text == null) {
                text = bean.getLabel();
            } else {
                text = (new StringBuilder(text).append(" ")).append(bean.getLabel())
                        .toString();
            }

            LogUtils.info("SchoolAddActivity", "pick location: " + bean.getLabel() + " addr: " + text);

            // The TextBundle is created lazily on the first entry and reused after that, so levels
            // not reached in this pick keep any value from an earlier pick.
            if (activity.location == null) {
                activity.location = new TextBundle();
            }

            if (i == 0) {
                activity.location.first = bean.getLabel();
            } else if (i == 1) {
                activity.location.second = bean.getLabel();
            } else if (i == 2) {
                activity.location.third = bean.getLabel();
            }
        }

        // The label is set and then turned dark, replacing whatever text and color the field
        // showed before a pick.
        activity.locationText.setText(text);
        activity.locationText.setTextColor(activity.getResources().getColor(R.color.text_dark));
    }
}
