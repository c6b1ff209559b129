/*
 * Lets the user edit their profile (nickname, full name, gender, school, class, body data and
 * avatar) and send it to the server. bindLoginData copies the cached login response into a
 * UserInfoUpdateReq draft plus separate school fields, and updateViews renders the rows from them.
 * Edits arrive through click handlers, activity results and EventBus subscriptions; these change
 * the draft or the school fields and redraw the affected rows. The save button or back press sends
 * the draft through submitUserInfo, which the saving flag limits to one request. The avatar goes
 * from a source chooser to the picker or camera, then to a square UCrop crop, then to a signed
 * upload request.
 */
package com.bravevik.app.ui.user;

import org.greenrobot.eventbus.Subscribe;

import app.geometry.AppUtils;

import app.identify.IdentifySuccessEvent;

import app.obnetia.BodyRecord;

import app.login.MultiCallback;

import app.run.ActivityCancelListener;

import app.settings.AccountSwitchEvent;

import app.dispatch4.DispatchListener;

import app.handlers.ErrorLogConsumer;

import app.drill3.DialogClickListener;

import profile.ActionCallback;
import app.user.profile.ClassGradeChangeEvent;
import app.user.profile.ClassSelectInfoEvent;
import profile.ErrorCallback;
import profile.ProfileCallback;
import profile.ResultCallback;
import app.user.profile.SaveClickListener;
import app.user.profile.SchoolEditExitEvent;
import profile.SelectCallback;
import profile.StatusCallback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsJoinInfoReq;
import com.fenratia.gkid.network.presign.SignAvatarReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserInfoUpdateReq;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.ClickDispatcher;
import com.fenratia.gsport.widget.ResultDispatcher;
import com.bravevik.app.R;
import com.bravevik.app.ui.cloudtest.BasicDataDialog;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;
import com.bravevik.app.utils.ImagePicker;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.widegt.PermissionDialog;
import com.bravevik.app.widegt.TitleBar;
import com.bravevik.app.widegt.ViewClickHandler;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.ThreadMode;

import chooser.ChooserHelper;


/**
 * Receives the avatar source choice through OnSourceSelectedListener, because both avatar click
 * handlers pass this activity to ChooserHelper.show as the listener.
 */
public class UserProfileEditActivity extends BaseActivity implements ChooserHelper.OnSourceSelectedListener {
    private static final String TAG = "UserProfileEditActivity";
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until updateViews runs; from then on it holds the draft's gender, which is "M" when the
     * draft had none.
     */
    public String gender = null;
    /**
     * Copied into the draft on save only when non-empty, so an empty value keeps the avatar URL
     * that came with login.
     */
    public String newAvatarUrl;
    /**
     * Full name as received at login; the save handler compares the edited name against it to
     * decide fullNameChanged.
     */
    public String originalFullName;
    public ImageView avatarView;
    public ImageView avatarEditView;
    public TextView saveButton, nickNameView, nickNameHint, fullNameView, fullNameHint,
            genderView, genderHint, schoolView, schoolHint, bodyDataView, bodyDataHint,
            classView, classHint;
    public View nickNameRow, fullNameRow, genderRow, schoolRow, classRow, bodyDataRow;
    /**
     * Editable draft of the profile built by bindLoginData; the views render from it and
     * submitUserInfo sends it whole.
     */
    public UserInfoUpdateReq updateReq;
    /**
     * -1 means no school or class is known yet, and the class row treats schoolId <= 0 as "no
     * school chosen"; gradeNo and schoolType stay 0 without school info.
     */
    public int schoolId = -1, classNo = -1, gradeNo, schoolType = 0;
    /**
     * submitUserInfo sets saving before sending and returns early while it is true.
     */
    public boolean fullNameChanged = false, saving = false;
    public String className, schoolName, gradeText;
    /**
     * Registered in setListeners with NameEditContract and launched from the nickname row with the
     * current nickname text.
     */
    public ActivityResultLauncher<String> photoPickerLauncher;
    public Uri photoUri;
    /**
     * photoPath lies under the app cache, while cropPath depends on the API level (see
     * bindLoginData).
     */
    public String photoPath, cropPath;
    /**
     * Created once in bindLoginData as a single-thread executor, so queued tasks run one at a time
     * in submission order.
     */
    public ExecutorService executor;//任务队列
    /**
     * Built in initData; onPhotoSourceSelected dereferences it, so a source choice can only be
     * handled after initData.
     */
    public ImagePicker cameraHelper = null;

    /**
     * Starts this screen with no extras, so all of its state comes from the cached login response.
     */
    public static void start2(FragmentActivity activity) {
        Intent intent = new Intent(activity, UserProfileEditActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    /**
     * Code 100 opens the image picker directly, and code 200 first requests the camera permission,
     * with ProfileCallback handling the outcome; any other code is ignored.
     */
    @Override
    public final void onPhotoSourceSelected(int i) {
        if (i == 100)
            cameraHelper.pickImage();
        else if (i == 200)
            PermissionDialog.requestPermission(this, new String[]{Manifest.permission.CAMERA},
                    new ProfileCallback(this));
    }

    /**
     * Binds the title bar, the avatar and each row, setting the title text of every shared row
     * layout. It ends with updateViews, which reads updateReq, so bindLoginData must already have
     * built the draft.
     */
    @Override
    public final void findViews() {
        super.findViews();
        TitleBar titleBar = findViewById(R.id.toolBar);
        titleBar.setLeftClickListener(new ViewClickHandler(this, 1));
        avatarView = findViewById(R.id.mine_user_avatar);
        avatarEditView = findViewById(R.id.shadow_fill);
        saveButton = findViewById(R.id.functionView);
        nickNameRow = findViewById(R.id.mine_userinfo_nickName);
        nickNameView = findViewById(R.id.mine_mine_user_nickname);
        nickNameHint = findViewById(R.id.tv_nickname_hint);
        fullNameRow = findViewById(R.id.mine_userinfo_fullName);
        fullNameView = findViewById(R.id.mine_mine_fullname);
        fullNameHint = findViewById(R.id.tv_fullname_hint);

        genderRow = findViewById(R.id.mine_userinfo_gender);
        ((TextView) genderRow.findViewById(R.id.mine_tv_item_title)).setText("性别");
        // Inside each shared row, mine_tv_hint shows the value and mine_tv_item_value acts as the
        // placeholder; the school, class and body-data rows are wired the same way.
        genderView = genderRow.findViewById(R.id.mine_tv_hint);
        genderHint = genderRow.findViewById(R.id.mine_tv_item_value);


        schoolRow = findViewById(R.id.mine_userinfo_school);
        ((TextView) schoolRow.findViewById(R.id.mine_tv_item_title)).setText("学校");
        schoolView = schoolRow.findViewById(R.id.mine_tv_hint);
        schoolHint = schoolRow.findViewById(R.id.mine_tv_item_value);


        classRow = findViewById(R.id.mine_userinfo_class);
        ((TextView) classRow.findViewById(R.id.mine_tv_item_title)).setText("班级");
        classView = classRow.findViewById(R.id.mine_tv_hint);
        classHint = classRow.findViewById(R.id.mine_tv_item_value);
        //身体数据
        bodyDataRow = findViewById(R.id.mine_userinfo_bodydata);
        ((TextView) bodyDataRow.findViewById(R.id.mine_tv_item_title)).setText("身体基础数据");
        bodyDataView = bodyDataRow.findViewById(R.id.mine_tv_hint);
        bodyDataHint = bodyDataRow.findViewById(R.id.mine_tv_item_value);
        updateViews();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_userprofile_edit;
    }

    /**
     * Builds the draft and file paths from the cached login response, then creates the image
     * picker, whose results go to ResultDispatcher.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LoginRsp rsp = NetworkApi.getInstance().getLoginRsp();
        bindLoginData(rsp);
        cameraHelper = new ImagePicker(this, new ResultDispatcher(this, 2));
    }

    /**
     * Fetches the summer state and handles it on the main thread: SelectCallback receives the
     * value and StatusCallback the error. The class row calls this when its date check shows no
     * warning.
     */
    public final void loadSummerStatus() {
        addDisposable(NetworkApi.getInstance().getInSummer()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new SelectCallback(this),
                        new StatusCallback(this, 1)));
    }

    /**
     * Renders every row from the draft and the school fields. An empty nickname or full name shows
     * the hint instead, and the full-name view is also cleared so an earlier name does not stay on
     * screen.
     */
    public final void updateViews() {
        if (!TextUtils.isEmpty(updateReq.getNick_name()))
            nickNameView.setText(updateReq.getNick_name());
        else
            nickNameHint.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(updateReq.getFull_name()))
            fullNameView.setText(updateReq.getFull_name());
        else {
            fullNameView.setText("");
            fullNameHint.setVisibility(View.VISIBLE);
        }
        updateClassDisplay();
        if (!TextUtils.isEmpty(schoolName)) {
            schoolView.setText(schoolName);
            schoolView.setVisibility(View.VISIBLE);
            schoolHint.setVisibility(View.GONE);
        } else {
            schoolView.setVisibility(View.GONE);
            schoolHint.setVisibility(View.VISIBLE);
        }


        updateBodyData();


        // A missing gender becomes "M" and is written back into the draft, so a save sends "M"
        // even if the user never picked one. Upper- and lower-case codes map to the same label,
        // and any other value shows the hint.
        if (TextUtils.isEmpty(updateReq.getGender())) gender = "M";
        else gender = updateReq.getGender();
        updateReq.setGender(gender);
        switch (gender) {
            case "M":
            case "m":
                genderView.setText("男");
                break;
            case "F":
            case "f":
                genderView.setText("女");
                break;
            default:
                genderHint.setVisibility(View.VISIBLE);
                break;
        }
        // The avatar is loaded only when a URL exists; otherwise the image from the layout stays.
        if (!TextUtils.isEmpty(updateReq.getHead_img_url())) {
            GlideImageUtil.loadRoundedUrl(avatarView, updateReq.getHead_img_url());
        }
    }

    /**
     * Sends the whole draft; while saving is set, further taps and back presses return here
     * without a request. StatusCallback handles success and ActionCallback the error, both on the
     * main thread.
     */
    public final void submitUserInfo() {
        if (saving) return;
        saving = true;
        addDisposable(NetworkApi.getInstance().updateUserInfo(updateReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StatusCallback(this, 0),
                        new ActionCallback(this, 2)));
    }

    /**
     * Copies the editable fields of the login user into a fresh draft and keeps the school data in
     * separate fields; only the school name goes into the draft. Without school info, schoolId and
     * classNo stay -1.
     */
    public final void bindLoginData(LoginRsp rsp) {
        LoginRsp.UserInfo userInfo = rsp.getUser().user_info;
        updateReq = new UserInfoUpdateReq();
        updateReq.setNick_name(userInfo.getNick_name());
        updateReq.setFull_name(userInfo.getFull_name());
        updateReq.setHead_img_url(userInfo.getHead_img_url());
        updateReq.setAge(userInfo.getAge());
        updateReq.setGender(userInfo.getGender());
        updateReq.setHeight(userInfo.getHeight());
        updateReq.setWeight(userInfo.getWeight());
        originalFullName = updateReq.getFull_name();
        UserSchoolInfo schoolInfo = rsp.getUser().user_school_info;
        if (schoolInfo != null) {
            gradeNo = schoolInfo.getGrade_no();
            // gradeText is the decimal form of gradeNo, so grade 3 gives "3", the same string form
            // that onClassGradeChange parses back.
            gradeText = String.valueOf(gradeNo);
            schoolId = schoolInfo.getSchool_id();
            schoolType = schoolInfo.getSchool_type();
            schoolName = schoolInfo.getSchool();
            className = schoolInfo.getClass_name();
            updateReq.setSchool(schoolName);
            classNo = schoolInfo.getClass_no();
        }
        // These null checks make repeated calls keep the same executor and file paths.
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        if (photoPath == null) {
            photoPath = AppFileUtils.joinCachePath(this, "photo", "photo.jpg");
            // From API level 29 (Q) the crop file goes in the shared Pictures directory; older
            // levels keep it in the app cache next to the photo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cropPath = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getPath(), "rope_crop.jpg")
                        .getAbsolutePath();
            } else cropPath = AppFileUtils.joinCachePath(this, "photo", "rope_crop.jpg");
            try {
                // photoPath is exposed as a content URI through the "<package>.provider"
                // FileProvider authority; a failure is only logged, which leaves photoUri null.
                photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(photoPath));
                Uri.fromFile(new File(cropPath));
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }
    }

    //用户切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountSwitch(AccountSwitchEvent event) {
        if (event == null) return;
        finish();
    }

    /**
     * Results that are not RESULT_OK are dropped. For codes 1 and 2 the crop source is the
     * intent's data URI, or photoUri when the intent carries none; the crop is square and capped
     * at 320 by 320 pixels.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        if (requestCode == 1 || requestCode == 2) {
            Uri sourceUri = photoUri;
            if (data != null && data.getData() != null) {
                sourceUri = data.getData();
            }
            UCrop.of(sourceUri, AppFileUtils.getCropOutputUri(this))
                    .withAspectRatio(1.0f, 1.0f)
                    .withMaxResultSize(320, 320)
                    .start(this);
        } else if (requestCode == 69) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) return;
            final File file = AppUtils.uriToFile(resultUri);
            try {

                SignAvatarReq signReq = new SignAvatarReq();
                signReq.setFilename(file.getName());
                signReq.setContenttype("image/jpeg");
                addDisposable(NetworkApi.getInstance().signUploadAvatar(signReq)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new camera.CallbackDispatcher(17, this, file),
                                new ErrorCallback(this, 0)));
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
            // The circular preview is set from the cropped URI straight away, whatever the outcome
            // of the upload request.
            RequestManager requestManager = com.bumptech.glide.Glide.with(avatarView);
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
            requestBuilder = requestBuilder.load(resultUri);
            requestBuilder.circleCrop().into(avatarView);
        }
    }


    /**
     * Back submits the draft instead of calling super, so the activity is not finished here; a
     * press while saving does nothing.
     */
    @Override
    public final void onBackPressed() {
        submitUserInfo();
    }

    /**
     * Writes the new height and weight into the draft and redraws only the body-data row; they
     * reach the server on the next submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBodyDataEvent(BodyRecord record) {
        if (record == null) return;
        updateReq.setHeight(record.height);
        updateReq.setWeight(record.weight);
        updateBodyData();
    }

    /**
     * Takes the class number and grade from the event; a grade that is not a number becomes 0, so
     * "3" gives 3 and "abc" gives 0. The school is then reloaded from the cached login response,
     * and the school row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassGradeChange(ClassGradeChangeEvent event) {
        if (event == null) return;
        String t = event.className;
        String firstGrade = event.gradeLevel;
        LogUtils.error(TAG, "classGradeChange new: " + t + " level: " + firstGrade + " clsNo: " + event.classNo);
        classNo = event.classNo;
        gradeText = firstGrade;
        try {
            gradeNo = Integer.parseInt(firstGrade);
        } catch (Exception e) {
            gradeNo = 0;
            e.printStackTrace();
        }
        updateClassDisplay();
        // When the login response has no school info, the previous schoolName and schoolId are
        // kept.
        UserSchoolInfo uschool = NetworkApi.getInstance().getLoginRsp().getUser().user_school_info;
        if (uschool != null) {
            schoolName = uschool.getSchool();
            schoolId = uschool.getSchool_id();
        }
        if (!TextUtils.isEmpty(schoolName)) {
            schoolView.setText(schoolName);
            schoolView.setVisibility(View.VISIBLE);
            schoolHint.setVisibility(View.GONE);
        } else {
            schoolView.setVisibility(View.GONE);
            schoolHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the chosen class on the server and, without waiting for the result, shows the full
     * name from the join info when it is non-empty. Only the view changes; the save handler later
     * copies the view text into the draft.
     */
    @Subscribe
    public void onClassSelectInfoEvent(ClassSelectInfoEvent event) {
        addDisposable(NetworkApi.getInstance().enterClass(
                event.joinInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback(this, 0),
                        new ProfileCallback(this)));
        ClsJoinInfoReq req = event.joinInfo;
        if (!TextUtils.isEmpty(req.fullname)) {
            fullNameHint.setVisibility(View.GONE);
            fullNameView.setVisibility(View.VISIBLE);
            fullNameView.setText(req.fullname);
        }
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Asks the server to leave the school, and ActionCallback receives the response on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolExitEvent(SchoolEditExitEvent event) {
        addDisposable(NetworkApi.getInstance().exitSchool()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback(this, 1)));
    }

    /**
     * Fetches the user info again after identification and passes the event's name along with the
     * response to DispatchListener; errors go to ErrorLogConsumer.
     */
    @Subscribe
    public void onStudentIdentifySuccess(IdentifySuccessEvent event) {
        final String ucrn = event.name;
        addDisposable(NetworkApi.getInstance().getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchListener(11, this, ucrn),
                        new ErrorLogConsumer(5)));
    }

    /**
     * Zero or negative values are shown as 150 cm and 40 kg while the draft keeps the stored
     * value; for example, height 0 and weight 52 show "150cm,52kg". The hint is hidden because a
     * value is always shown.
     */
    public final void updateBodyData() {
        int height = updateReq.getHeight();//默认身高150cm
        if (height <= 0) height = 150;

        int weight = updateReq.getWeight();//默认体重40kg
        if (weight <= 0) weight = 40;

        String bodyInfo = String.format(Locale.CHINA, "%dcm,%dkg", height, weight);
        bodyDataView.setText(bodyInfo);
        bodyDataHint.setVisibility(View.GONE);
    }

    /**
     * A non-empty className takes priority. Otherwise the grade name from UiUtils is shown, with
     * "<classNo>班" appended when classNo > 0 and gradeNo is not 21; grade name G and class 3 give
     * "G 3班". A null grade name shows the hint instead.
     */
    public final void updateClassDisplay() {

        String gName = UiUtils.getGradeName(gradeNo, this);
        if (!TextUtils.isEmpty(className)) {
            classHint.setVisibility(View.GONE);
            classView.setVisibility(View.VISIBLE);
            classView.setText(className);
        } else {
            if (gName != null) {
                // 展示班级信息
                if (classNo > 0 && gradeNo != 21)
                    classView.setText(String.format(Locale.CHINA, "%s %s班", gName, classNo));
                else
                    classView.setText(gName);
                classHint.setVisibility(View.GONE);
                classView.setVisibility(View.VISIBLE);
            } else {
                classView.setVisibility(View.GONE);
                classHint.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Registers both result launchers and every click handler. AndroidX requires
     * registerForActivityResult to be called before the activity is started, so this must run
     * during creation.
     */
    @Override
    public final void setListeners() {
        super.setListeners();
        // The avatar and its overlay open the same source chooser.
        avatarView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ChooserHelper.show(UserProfileEditActivity.this, UserProfileEditActivity.this);
            }
        });
        avatarEditView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ChooserHelper.show(UserProfileEditActivity.this, UserProfileEditActivity.this);
            }
        });
        photoPickerLauncher =
                registerForActivityResult(
                        new NameEditContract(),
                        new ResultCallback(this)
                );
        // One debounced listener is shared by the row and its text, so a tap on either opens the
        // name editor with the current nickname.
        DebouncedClickListener callback = new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                photoPickerLauncher.launch(nickNameView.getText().toString());
            }
        };
        nickNameRow.setOnClickListener(callback);
        nickNameView.setOnClickListener(callback);
        // These look up the same IDs that findViews already bound.
        fullNameView = findViewById(R.id.mine_mine_fullname);
        fullNameRow = findViewById(R.id.mine_userinfo_fullName);
        // The real-name editor's result goes to MultiCallback, and SaveClickListener launches that
        // editor from the row, the text and the hint.
        ActivityResultLauncher<String> udata = registerForActivityResult(
                new RealNameEditContract(),
                new MultiCallback(this, 11));
        SaveClickListener fullNameClickListener = new SaveClickListener(
                this, udata);
        fullNameRow.setOnClickListener(fullNameClickListener);
        fullNameView.setOnClickListener(fullNameClickListener);
        fullNameHint.setOnClickListener(fullNameClickListener);

        // Opens BasicDataDialog in mode 1 with the label currently shown, and SelectCallback
        // receives the choice.
        genderRow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String sex = genderView.getText().toString();
                BasicDataDialog dialog = new BasicDataDialog(UserProfileEditActivity.this, 1, sex);
                dialog.listener = new SelectCallback(UserProfileEditActivity.this);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });

        // A cooperation account without a phone must bind one first. Otherwise verified school
        // info blocks the edit, and a non-teacher with a school already set must pass the
        // canChangeSchool check, handled by ResultCallback; all other users go straight to
        // SchoolEditActivity.
        schoolRow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                boolean cooperation = NetworkApi.getInstance().getLoginRsp().getUser().user_info
                        .isOfficial_cooperation();
                if (cooperation && TextUtils.isEmpty(NetworkApi.getInstance().getLoginRsp().getUser().user_info.getPhone())) {
                    new AlertDialog.Builder(UserProfileEditActivity.this)
                            .setMessage("当前为合作校账号，请先绑定手机")
                            .setPositiveButton("绑定", new ClickDispatcher(UserProfileEditActivity.this, 6))
                            .setNegativeButton("取消", new ActivityCancelListener(1))
                            .show();
                } else {
                    UserSchoolInfo schoolInfo = NetworkApi.getInstance().getLoginRsp().data.user_school_info;
                    //老师认证过就不能再修改学校
                    if (schoolInfo != null && schoolInfo.isVerified()) {
                        toastShort("学校班级信息已认证，请联系老师修改！");
                        return;
                    }
                    if (!NetworkApi.getInstance().getLoginRsp().getUser().audited_teacher &&
                            schoolInfo != null &&
                            !TextUtils.isEmpty(schoolInfo.getSchool())) {
                        addDisposable(NetworkApi.getInstance().canChangeSchool()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultCallback(UserProfileEditActivity.this),
                                        new ErrorCallback(UserProfileEditActivity.this, 1)));
                        return;
                    }
                    SchoolEditActivity.launch(UserProfileEditActivity.this);
                }
            }
        });

        // Verified school info blocks the edit, and a school must be known either from login or
        // from schoolId.
        classRow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UserSchoolInfo schoolInfo = NetworkApi.getInstance().getLoginRsp().data.user_school_info;
                //老师认证过就不能再修改班级
                if (schoolInfo != null && schoolInfo.isVerified()) {
                    toastShort("学校班级信息已认证，请联系老师修改！");
                    return;
                }
                //没有填写学校先填学校
                if ((schoolInfo == null || schoolInfo.getSchool_id() <= 0) && schoolId <= 0) {
                    toastShort("请先填写学校信息！");
                    return;
                }
                // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. In month 7, or in month
                // 8 before day 31, a warning dialog appears whose negative button goes to
                // DialogClickListener; month 8 day 30 warns and day 31 does not.
                Calendar now = Calendar.getInstance();

                // 获取月份值
                int month = now.get(Calendar.MONTH) + 1;
                int day = now.get(Calendar.DAY_OF_MONTH);
                if (month == 7 || (month == 8 && day < 31)) {
                    // 创建一个确认对话框Alert Dialog
                    new android.app.AlertDialog.Builder(UserProfileEditActivity.this)
                            .setTitle("体智云将在8月31日进行自动升学")
                            .setMessage("暑假期间请勿随意修改班级\n以免进入非本人班级")
                            .setNegativeButton("仍要修改 ",
                                    new DialogClickListener(UserProfileEditActivity.this, 5))
                            .setPositiveButton("好的", null)
                            .show();
                    return;
                }
                loadSummerStatus();
            }
        });

        // Opens BodyDataActivity with a null exam item id; new values come back through
        // onBodyDataEvent.
        bodyDataRow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(UserProfileEditActivity.this, BodyDataActivity.class)
                        .putExtra("body.exam.item.id", (String) null));
            }
        });
        // Validates the nickname, copies the nickname, full name and any new avatar URL into the
        // draft, then submits.
        saveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String nickName = nickNameView == null ? null : nickNameView.getText().toString().trim();
                LogUtils.info(TAG, "nickName modified : " + nickName);
                // The check runs on the trimmed text, so " a " becomes "a" and is rejected as
                // shorter than 2 characters.
                if (TextUtils.isEmpty(nickName) || nickName.length() < 2) {
                    toastShort("请填写2-10位有效昵称~");
                    return;
                }
                // A nickname for which UiUtils.isValidXmlString returns true is rejected with the
                // emoji message.
                if (UiUtils.isValidXmlString(nickName)) {
                    toastShort("请删除昵称中表情符号~");
                    return;
                }
                updateReq.setNick_name(nickName);
                // The full name is taken from the view untrimmed; fullNameChanged is set only when
                // it differs from the login value, and it is never cleared here.
                String fullName = fullNameView.getText().toString();
                if (!fullName.equals(originalFullName)) {
                    fullNameChanged = true;
                }
                updateReq.setFull_name(fullName);
                if (!TextUtils.isEmpty(newAvatarUrl)) {
                    LogUtils.info(TAG, "avatar modified : " + newAvatarUrl);
                    updateReq.setHead_img_url(newAvatarUrl);
                }
                submitUserInfo();
            }
        });

    }
}
