/*
 * Profile tab showing the user's name, avatar, school-and-class line, menu rows, a teacher
 * certification row and a banner. findViews binds the views and fills the menu rows, then calls
 * refreshUserInfo, which reads the login response cached in NetworkApi. loadUserInfo fetches fresh
 * data; initDataLater, onHiddenChanged (once a ten-minute window has lapsed) and several bus
 * events call it. Click listeners send really logged-in users straight to a screen. Other users go
 * to login with that screen's simple class name as the target, and onUserLogIn matches the event
 * label against those same names. upgradeRequested limits the stored upgrade flag to one read
 * until the next account switch.
 */
package app.home.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch2.NavResultCallbackDispatcher;
import app.dispatch2.MultiCallback;
import app.login.LoginEvent;
import app.platform.DebugLog;
import app.settings.AccountSwitchEvent;
import app.settings.StatusMessage;
import app.user.profile.ClassGradeChangeEvent;
import app.user.profile.UserInfoChangedEvent;
import app.util.TrackOverrideCreator;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.ui.base.BaseFragment;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DrawableUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.ui.base.H5NativeInteraction;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.detail.EmptyPlaceholder;
import com.bravevik.app.ui.honor.HonorListActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.record.TrainingRecordsActivity;
import com.bravevik.app.ui.settings.AccountSwitchActivity;
import com.bravevik.app.ui.settings.AppHelpActivity;
import com.bravevik.app.ui.settings.ScanActivity;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.ui.user.TeacherWebActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.bravevik.app.utils.BooleanPrefReader;
import com.bravevik.app.utils.DataStoreHolder;
import com.bravevik.app.utils.PredicateFunction;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.widegt.ClsJoinDialog;

import org.greenrobot.eventbus.ThreadMode;

import recordstats.TextFlag;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MeTabFragment extends BaseFragment {
    /**
     * All view fields are assigned in findViews and stay null until then; refreshUserInfo and
     * setListeners use them without checks, so both depend on findViews having run.
     */
    public TextView nickNameView;
    public ImageView avatarView;
    public TextView schoolView;
    public TextView accountSwitchView;
    public ImageView scanView;
    public View trainingRecordsView;
    public View honorView;
    public View helpView;
    public View settingView;
    public View teacherCertView;
    public ViewGroup bannerContainer;
    public View teacherBadgeView;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set by the first refresh for an audited teacher so that the preference read starts only
     * once; onAccountSwitch clears it so the next account's flag is read again.
     */
    public boolean upgradeRequested;

    /**
     * Subscribes to the user-info request, handles the result on the main thread with a
     * MultiCallback bound to this fragment, logs any error, and passes the subscription to
     * addDisposable.
     */
    public final void loadUserInfo() {
        addDisposable(NetworkApi.getInstance().getUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiCallback(this, 25), throwable -> com.fenratia.gkid.utils.LogUtils.exception("MeTabFragment", throwable)));
    }

    /**
     * Builds the school line from the cached login response. It does nothing when not logged in or
     * when the response has no school info, so the view keeps its previous text.
     */
    public final void refreshSchoolInfo() {
        if (!NetworkApi.getInstance().isLogin()) {
            return;
        }
        UserSchoolInfo schoolInfo = NetworkApi.getInstance().getLoginRsp().data.user_school_info;
        if (schoolInfo != null) {
            String grade = UiUtils.getGradeName(schoolInfo.getGrade_no(), getContext());
            LogUtils.info("MeTabFragment", "user class gradeNo : " + schoolInfo.getGrade_no() + " clsNo: " + schoolInfo.getClass_no() + " grade: " + grade);
            // With no school name the view gets placeholder text; only the other branch sets the
            // view to VISIBLE.
            if (TextUtils.isEmpty(schoolInfo.getSchool())) {
                schoolView.setText("暂无学校");
            } else {
                schoolView.setVisibility(View.VISIBLE);
                StringBuilder schoolText = new StringBuilder();
                if (!TextUtils.isEmpty(schoolInfo.getSchool())) {
                    schoolText.append(schoolInfo.getSchool());
                }

                // The class name wins over the grade name, and a fallback label is used when both
                // are empty. Example: with an empty class name and grade name "G", the tag is "G";
                // if the grade name is empty too, the fallback label is used.
                String gradeTag;
                if (!TextUtils.isEmpty(schoolInfo.getClass_name())) {
                    gradeTag = schoolInfo.getClass_name();
                } else {
                    if (TextUtils.isEmpty(grade)) {
                        gradeTag = "未知年级";
                    } else {
                        gradeTag = grade;
                    }
                }

                String text = TrackOverrideCreator.concatThree(schoolText.toString(), " ", gradeTag);
                schoolView.setText(text);
            }
        }
    }

    /**
     * Copies the nickname, avatar and role state from the cached login response into the views. It
     * then refreshes the school line even when user_info is null, but when not logged in it
     * returns before doing either.
     */
    public final void refreshUserInfo() {
        if (!NetworkApi.getInstance().isLogin()) {
            return;
        }
        LoginRsp.UserInfo info = NetworkApi.getInstance().getLoginRsp().data.user_info;
        if (info != null) {
            // A null nickname keeps the old text, and an empty avatar URL keeps the old image.
            if (info.getNick_name() != null) {
                nickNameView.setText(info.getNick_name());
            }
            if (!TextUtils.isEmpty(info.getHead_img_url())) {
                GlideImageUtil.loadRoundedUrl(avatarView, info.getHead_img_url());
            }
            // The certification row is shown only to really logged-in users who are not yet
            // audited teachers.
            boolean checkResult = NetworkApi.getInstance().isRealLogIn() && !NetworkApi.getInstance().getLoginRsp().data.audited_teacher;
            teacherCertView.setVisibility(checkResult ? View.VISIBLE : View.GONE);

            boolean auditedTeacher = NetworkApi.getInstance().getLoginRsp().data.audited_teacher;

            // Audited teachers get the one-time flag read and the banner, which stays hidden after
            // a badge click has stored me.shs.click. For everyone else, the badge is hidden by a
            // runnable posted to the root view, and the banner is hidden at once.
            if (auditedTeacher) {
                if (!upgradeRequested) {
                    upgradeRequested = true;
                    // The key includes the user id, so each account has its own flag.
                    String key = "me.admin.upgrade." + NetworkApi.getInstance().getUserID();
                    // Reads the stored flag once and delivers it on the main thread
                    androidx.datastore.preferences.core.Preferences.Key<Boolean> prefKey = androidx.datastore.preferences.core.PreferencesKeys.booleanKey(key);
                    Flowable prefs = DataStoreHolder.dataStore.data();
                    BooleanPrefReader reader = new BooleanPrefReader(prefKey);
                    PredicateFunction mapper = new PredicateFunction(reader);
                    Flowable mapped = prefs.map(mapper);
                    // firstOrError takes only the first value the data flow emits and does not
                    // follow later changes; it errors if the flow completes without a value. The
                    // resulting disposable is added to compositeDisposable.
                    Single firstValue = mapped.firstOrError();
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    Single single = firstValue.observeOn(mainScheduler);
                    NavResultCallbackDispatcher onResult = new NavResultCallbackDispatcher(this, 29);
                    io.reactivex.functions.Consumer<Throwable> onError = throwable -> com.fenratia.gkid.utils.LogUtils.exception("MeTabFragment", throwable);
                    Disposable observer = single.subscribe(onResult, onError);
                    compositeDisposable.add(observer);
                }
                if (PrefsUtil.getBoolean(getContext(), "me.shs.click", false)) {
                    bannerContainer.setVisibility(View.GONE);
                } else {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            } else {
                rootView.post(new ToggleVisibilityRunnable(this, false));
                bannerContainer.setVisibility(View.GONE);
            }

            final LoginRsp.UserInfo user = NetworkApi.getInstance().getLoginRsp().data.user_info;
        }
        refreshSchoolInfo();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_me_tab;
    }

    /**
     * Binds every view and gives each menu row its icon and label. It also styles the
     * account-switch and banner backgrounds, then calls refreshUserInfo so cached login data
     * appears as soon as the views exist.
     */
    @Override
    public final void findViews(View view) {
        super.findViews(view);

        scanView = view.findViewById(R.id.me_scan);
        avatarView = view.findViewById(R.id.avatar);
        nickNameView = view.findViewById(R.id.nick_name);
        schoolView = view.findViewById(R.id.tv_class_detail);
        accountSwitchView = view.findViewById(R.id.account_switch);
        accountSwitchView.setBackground(
                DrawableUtils.createRoundRectDrawable(
                        DensityUtils.dp2px(requireContext(), 1.0F),
                        DensityUtils.dp2px(requireContext(), 4.0F),
                        0xfff4f4f6
                )
        );

        // Every menu row reuses one item layout, so each row's icon and name are found inside it
        // by the same ids, iv_item and tv_item_name.
        trainingRecordsView = view.findViewById(R.id.train_record_item);
        ImageView trainRecordsIcon = trainingRecordsView.findViewById(R.id.iv_item);
        trainRecordsIcon.setImageResource(R.drawable.ic_me_train_record);
        TextView trainRecordsName = trainingRecordsView.findViewById(R.id.tv_item_name);
        trainRecordsName.setText("训练记录");

        honorView = view.findViewById(R.id.train_honer_item);
        ImageView honerIcon = honorView.findViewById(R.id.iv_item);
        honerIcon.setImageResource(R.drawable.ic_me_train_honer);
        TextView honerName = honorView.findViewById(R.id.tv_item_name);
        honerName.setText("荣誉记录");

        // The growth-record row is held only in this local variable. Its click handler is set
        // here, not in setListeners, and opens a web page at the H5 base URL plus a fixed path.
        View growthRecordView = view.findViewById(R.id.growth_record);
        ImageView growthRecordIcon = growthRecordView.findViewById(R.id.iv_item);
        growthRecordIcon.setImageResource(R.drawable.ic_growth_record);
        TextView growthRecordName = growthRecordView.findViewById(R.id.tv_item_name);
        growthRecordName.setText("成长记录册");
        growthRecordView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                WebActivity.startWebActivity(requireActivity(), NetworkApi.getInstance().getH5BaseUrl() + "apph5/#/exam/total-list", "成长记录册");

            }
        });

        teacherCertView = view.findViewById(R.id.teacher_certification_item);
        ImageView teacherCertIcon = teacherCertView.findViewById(R.id.iv_item);
        teacherCertIcon.setImageResource(R.drawable.ic_teacher_rz);
        TextView teacherCertName = teacherCertView.findViewById(R.id.tv_item_name);
        teacherCertName.setText("申请老师认证");

        helpView = view.findViewById(R.id.help);
        ImageView helpIcon = helpView.findViewById(R.id.iv_item);
        helpIcon.setImageResource(R.drawable.ic_me_help);
        TextView helpName = helpView.findViewById(R.id.tv_item_name);
        helpName.setText("使用帮助");

        settingView = view.findViewById(R.id.setting);
        ImageView settingIcon = settingView.findViewById(R.id.iv_item);
        settingIcon.setImageResource(R.drawable.ic_settings_gray);
        TextView settingName = settingView.findViewById(R.id.tv_item_name);
        settingName.setText(getString(R.string.setting));

        teacherBadgeView = view.findViewById(R.id.me_tab_red_tx);
        bannerContainer = view.findViewById(R.id.shs_banner_root);
        bannerContainer.setBackground(
                DrawableUtils.createCornerDrawable(
                        DensityUtils.dp2px(requireContext(), 15.0F),
                        0xfffffae8
                )
        );
        refreshUserInfo();
    }

    /**
     * Every listener is debounced. Most of them return early when the fragment has no activity.
     * The profile, account-switch, training-record and honor rows send users without a real login
     * to the login screen, passing the target screen's simple name.
     */
    @Override
    public final void setListeners() {
        avatarView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                // The gate is isRealLogIn, not isLogin. The avatar, nickname and school views all
                // open the same profile editor.
                if (NetworkApi.getInstance().isRealLogIn()) {
                    UserProfileEditActivity.start2(getActivity());
                } else {
                    LogInActivity.launchWithTarget(getActivity(), UserProfileEditActivity.class.getSimpleName());
                }
            }
        });
        nickNameView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (NetworkApi.getInstance().isRealLogIn()) {
                    UserProfileEditActivity.start2(getActivity());
                } else {
                    LogInActivity.launchWithTarget(getActivity(), UserProfileEditActivity.class.getSimpleName());
                }
            }
        });
        schoolView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (NetworkApi.getInstance().isRealLogIn()) {
                    UserProfileEditActivity.start2(getActivity());
                } else {
                    LogInActivity.launchWithTarget(getActivity(), UserProfileEditActivity.class.getSimpleName());
                }
            }
        });
        accountSwitchView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (NetworkApi.getInstance().isRealLogIn()) {
                    Context context = requireActivity();
                    context.startActivity(new Intent(context, AccountSwitchActivity.class));
                } else {
                    LogInActivity.launchWithTarget(requireActivity(), AccountSwitchActivity.class.getSimpleName());
                }
            }
        });
        trainingRecordsView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (NetworkApi.getInstance().isRealLogIn()) {
                    Context activity = getActivity();
                    activity.startActivity(new Intent(activity, TrainingRecordsActivity.class));
                } else {
                    LogInActivity.launchWithTarget(getActivity(), TrainingRecordsActivity.class.getSimpleName());
                }
            }
        });
        honorView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (NetworkApi.getInstance().isRealLogIn()) {
                    Context activity = getActivity();
                    String userID = NetworkApi.getInstance().getUserID();
                    String nickName = NetworkApi.getInstance().getNickName();
                    // The honor list gets the user id and nickname as the userId and userName
                    // extras; onUserLogIn builds the same intent.
                    Intent intent = new Intent(activity, HonorListActivity.class);
                    intent.putExtra("userId", userID);
                    intent.putExtra("userName", nickName);
                    activity.startActivity(intent);
                } else {
                    LogInActivity.launchWithTarget(getActivity(), HonorListActivity.class.getSimpleName());
                }
            }
        });
        helpView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                Context activity = getActivity();
                activity.startActivity(new Intent(activity, AppHelpActivity.class));
            }
        });
        teacherCertView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (NetworkApi.getInstance().isRealLogIn()) {
                    TeacherWebActivity.launchWeb(requireActivity(), NetworkApi.getInstance().getTeacherUrl(), getString(R.string.teacher_request_title));
                } else {
                    // Unlike the other rows, a user without a real login gets a plain login launch
                    // with no target.
                    LogInActivity.launch(requireActivity());
                }
            }
        });
        teacherBadgeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                // Opens the teacher page, then stores me.shs.click so refreshUserInfo keeps the
                // banner hidden from now on, and hides the banner right away.
                TeacherWebActivity.launchWeb(getActivity(), NetworkApi.getInstance().getTeacherUrl(), getString(R.string.teacher_request_title));
                PrefsUtil.putBoolean(getActivity(), "me.shs.click", true);
                bannerContainer.setVisibility(View.GONE);
            }
        });
        settingView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                Activity activity = getActivity();
                activity.startActivity(new Intent(activity, SettingActivity.class));
            }
        });
        scanView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                // The cast assumes the host activity is a BaseActivity.
                BaseActivity activity = (BaseActivity) getActivity();
                activity.startActivity(new Intent(activity, ScanActivity.class));
            }
        });
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        Context activity = getActivity();
        String key = "cache.business.".concat(MeTabFragment.class.getSimpleName());
        boolean cacheValid = false;
        // A missing entry reads as 0, so the first show loads. Example: saved at time t and shown
        // at t+700000 ms gives 700000, which is not below 600000, so the data reloads and
        // saveCacheTime is called with the same class name.
        long savedAt = activity.getSharedPreferences("Settings", 0).getLong(key, 0L);
        // Cached data counts as fresh for ten minutes
        if (System.currentTimeMillis() - savedAt < 600000L) {
            cacheValid = true;
        }
        LogUtils.info("MeTabFragment", "onHiddenChanged isHidden --> " + hidden + " cacheValid : " + cacheValid);
        // Nothing loads while the tab is hidden, even when the cache is stale.
        if (!hidden && !cacheValid) {
            loadUserInfo();
            UiUtils.saveCacheTime(getActivity(), MeTabFragment.class.getSimpleName());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpLevelEvent(EmptyPlaceholder event) {
    }

    /**
     * A logout event finishes the host activity. On login, the label picks the screen to open. For
     * WebActivity the detail is URL-decoded as UTF-8 and passed to H5NativeInteraction. Any other
     * label reloads user info and stamps the cache time.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogIn(LoginEvent event) {
        if (event == null || getActivity() == null) {
            return;
        }

        if (!event.loggedIn) {
            getActivity().finish();
            return;
        }
        DebugLog.appendAndLog(new StringBuilder("user login: ").append(event.loggedIn).append(" from: ").append(event.label).append(" payload: "), event.detail, "MeTabFragment");
        if (TrainingRecordsActivity.class.getSimpleName().equals(event.label)) {
            Context activity = getActivity();
            activity.startActivity(new Intent(activity, TrainingRecordsActivity.class));
        } else if (HonorListActivity.class.getSimpleName().equals(event.label)) {
            Context activity = getActivity();
            Intent intent = new Intent(activity, HonorListActivity.class);
            intent.putExtra("userId", NetworkApi.getInstance().getUserID());
            intent.putExtra("userName", NetworkApi.getInstance().getNickName());
            activity.startActivity(intent);
        } else if (UserProfileEditActivity.class.getSimpleName().equals(event.label)) {
            UserProfileEditActivity.start2(getActivity());
        } else if (WebActivity.class.getSimpleName().equals(event.label)) {
            LogUtils.info("MeTabFragment", "click me activity to : " + event.detail);
            try {
                String decoded = URLDecoder.decode(event.detail, "UTF-8");
                LogUtils.debug("MeTabFragment", "me activity clicked called with: para = [" + decoded + "]");
                H5NativeInteraction.parse(requireActivity(), decoded);
            } catch (UnsupportedEncodingException e) {
                LogUtils.errorWithThrowable("MeTabFragment", "openActivity: ", e);
            }
        } else {
            loadUserInfo();
            UiUtils.saveCacheTime(getActivity(), MeTabFragment.class.getSimpleName());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountSwitch(AccountSwitchEvent event) {
        if (event == null) {
            return;
        }
        // Cleared before the reload so the new account's upgrade flag is read on its next
        // audited-teacher refresh. The cache stamp keeps onHiddenChanged from reloading again for
        // ten minutes.
        upgradeRequested = false;
        loadUserInfo();
        UiUtils.saveCacheTime(getActivity(), MeTabFragment.class.getSimpleName());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        if (event == null) {
            return;
        }
        // Redraws from the cached login response without a network call.
        refreshUserInfo();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nunito-ExtraBold.ttf");
    }

    @Override
    public final void initDataLater() {
        // Starts the first network load of user info.
        loadUserInfo();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResult(StatusMessage event) {
        if (getActivity() == null) {
            return;
        }
        if (event == null) {
            return;
        }

        // Only positive codes are handled, and users without a real login are sent to login first.
        // Code 2 shows a success toast and a class-join dialog that queries the scanned message as
        // a token. Any other positive code shows a toast saying the QR code cannot be recognized.
        if (event.code > 0) {
            LogUtils.error("MeTabFragment", "scan result : " + event.code + " data: " + event.message);
            if (!NetworkApi.getInstance().isRealLogIn()) {
                LogInActivity.launch(getActivity());
                return;
            }
            if (event.code == 2) {
                toastShort("识别成功");
                ClsJoinDialog dialog = new ClsJoinDialog(((BaseActivity) getActivity()), true);
                dialog.resetQueryByToken(event.message);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else if (event.code == 1) {
                toastShort("无法识别此二维码");
            } else {
                toastShort("无法识别此二维码");
            }
        }

    }

    /**
     * With no thread mode, this runs on the posting thread; loadUserInfo already moves its result
     * to the main thread.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onVideoDeleted(TextFlag event) {
        loadUserInfo();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onClsEnterEvent(ClsJoinDialog.ClsEnterEvent event) {
        if (event == null) {
            return;
        }
        // Only result type 2 triggers a reload and a cache stamp.
        if (event.resultType == 2) {
            loadUserInfo();
            UiUtils.saveCacheTime(getActivity(), MeTabFragment.class.getSimpleName());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassGradeChange(ClassGradeChangeEvent event) {
        if (event == null) {
            return;
        }
        // reloadUserInfo asks for a network reload; otherwise only the school line is redrawn from
        // cached data.
        if (event.reloadUserInfo) {
            loadUserInfo();
        } else {
            refreshSchoolInfo();
        }
    }
}
