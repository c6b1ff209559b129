/*
 * A bottom-anchored, full-width dialog that shows a class's school, location, grade and members
 * and lets the user join it. The caller first fills the shared request with resetQueryByToken or
 * resetQueryByClsKey and may set a source with resetFrom. Each show then fetches the class info,
 * and updateView fills the views. Confirming checks an optional full name, then either calls the
 * enter-class API or, for the profile edit screen, only posts the choice as an event. Outcomes go
 * out on EventBus as ClsEnterEvent, and while started the dialog also listens for identity-check
 * events that close it.
 */
package com.bravevik.app.widegt;

import app.identify.QuitIdentifyEvent;
import app.identify.IdentifySuccessEvent;
import app.identify.StudentIdentifyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsEnterRsp;
import com.fenratia.gkid.network.gsport.ClsJoinInfoReq;
import com.fenratia.gkid.network.gsport.ClsJoinInfoRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DrawableUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.utils.ChineseNameInputFilter;
import com.bravevik.app.utils.UiUtils;

import java.util.List;

import app.user.profile.ClassSelectInfoEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ClsJoinDialog extends Dialog {

    private static final String TAG = "ClsJoinDialog";

    /**
     * Host activity, used for strings, toasts and the fragment manager, and to hold the network
     * subscriptions.
     */
    private BaseActivity context;
    private View rootView;
    /**
     * Request shared by the info fetch and the join call. It is null until a resetQuery method
     * runs, and the show listener passes it on as it is.
     */
    private ClsJoinInfoReq clsRequest;
    /**
     * Class info accepted by updateView; enterClass dismisses the dialog while this is still null.
     */
    private ClsJoinInfoRsp.DataBean clsData;

    private TextView tvSchool, tvGrade, tvLocation, tvNumDesc, tvEnter, tvQuit;
    private AutoExamineEditText etName;
    /**
     * Grade-and-class label sent in ClassSelectInfoEvent. It stays empty when no grade name
     * resolves, and the class-name text that may replace it in tvGrade does not change it.
     */
    private String realGradeClass = "";

    private Group groupName;
    private View viewBgIdentify;
    //identify
    private TextView tvIdentifyStatus, tvIdentify, tvPartnerSchoolName;
    private MemberAdapter adapter;

    private final boolean fromHome;
    /**
     * Source screen name; "UserProfileEditActivity" stops the back button's cancel event and
     * replaces the join API call with an event.
     */
    private String from;
    /**
     * True when a full name must be entered before joining; updateView sets it and
     * setIdentifyStyle clears it.
     */
    private boolean requireName;

    public ClsJoinDialog(BaseActivity context, boolean fromHome) {
        super(context, R.style.full_dialog_style);
        init(context);
        // Assigned after init, which does not read it.
        this.fromHome = fromHome;
    }

    public ClsJoinDialog(BaseActivity context) {
        super(context, R.style.full_dialog_style);
        init(context);
        this.fromHome = false;
    }

    private void init(BaseActivity context) {
        this.context = context;
        Window window = getWindow();
        // With no window nothing is inflated, so rootView and the view fields stay null.
        if (window == null) {
            dismiss();
            return;
        }

        rootView = View.inflate(context, R.layout.dialog_cls_join, null);
        window.setContentView(rootView);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        findViews(rootView);
    }

    private void findViews(View rootView) {
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> {
            // The profile edit flow gets no cancel result when the user goes back.
            if (!"UserProfileEditActivity".equals(from)) {
                EventBus.getDefault().post(new ClsEnterEvent(ClsEnterEvent.ENTER_CLS_RESULT_CANCEL));
            }
            dismiss();
        });
        tvSchool = rootView.findViewById(R.id.tv_school);
        tvGrade = rootView.findViewById(R.id.tv_class);
        tvNumDesc = rootView.findViewById(R.id.tv_member_num);
        RecyclerView memberList = rootView.findViewById(R.id.rv_member);
        adapter = new MemberAdapter(context);
        memberList.setAdapter(adapter);

        tvLocation = rootView.findViewById(R.id.tv_location);
        etName = rootView.findViewById(R.id.et_name_input);
        // ChineseNameInputFilter runs first, then the length filter caps input at 10 characters;
        // enterClass enforces the minimum of 2.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new ChineseNameInputFilter();
        filters[1] = new InputFilter.LengthFilter(10);//最大十个字符
        etName.getEditText().setFilters(filters);

        tvEnter = rootView.findViewById(R.id.tv_confirm);
        tvQuit = rootView.findViewById(R.id.tv_quit);

        tvEnter.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                enterClass();
            }
        });

        // Unlike back, quit posts the reject result whatever the source screen.
        tvQuit.setOnClickListener(v -> {
            EventBus.getDefault().post(new ClsEnterEvent(ClsEnterEvent.ENTER_CLS_RESULT_REJECT));
            dismiss();
        });

        // The fetch runs on every show, so the request must be set before show(). Results arrive
        // on the main thread, and the subscription is added to the activity when one is present.
        setOnShowListener(dialog -> {
            Disposable disposable = NetworkApi.getInstance()
                    .getJoinClassInfo(clsRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onClsInfoLoaded, this::onClsInfoError);
            if (context != null) {
                context.addDisposable(disposable);
            }
        });

        groupName = rootView.findViewById(R.id.group_name);

    }

    private void updateView(ClsJoinInfoRsp.DataBean data) {
        // If any section is missing, the dialog closes instead of showing partial data.
        if (data == null || data.getClass_info() == null || data.getSchool_info() == null || data.getClass_members() == null) {
            dismiss();
            return;
        }
        this.clsData = data;

        final LoginRsp rsp = NetworkApi.getInstance().getLoginRsp();
        // A name is required only when the class asks for one and the logged-in user has no full
        // name. With no login data it stays false.
        requireName = clsData.getClass_info().isFullname_required()
                && rsp != null
                && rsp.data != null
                && rsp.data.user_info != null
                && TextUtils.isEmpty(rsp.data.user_info.getFull_name());
        groupName.setVisibility(requireName ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(clsData.getSchool_info().getSchool_name())) {
            tvSchool.setText(clsData.getSchool_info().getSchool_name());
            // Looked up here on first need and again in setIdentifyStyle; the text is set only
            // when a school name exists.
            if (tvPartnerSchoolName == null) {
                tvPartnerSchoolName = rootView.findViewById(R.id.tv_partner_school_name);
            }
            if (!(tvPartnerSchoolName == null)) {
                tvPartnerSchoolName.setText(clsData.getSchool_info().getSchool_name());
            }
        }
        // Empty parts are skipped, so a missing province, city or district leaves no stray
        // separator.
        String location = joinLocation(clsData.getSchool_info().getProvince(),
                clsData.getSchool_info().getCity(),
                clsData.getSchool_info().getDistrict());

        if (!TextUtils.isEmpty(location)) {
            tvLocation.setText(location);
        } else {
            tvLocation.setText("");
        }


        tvNumDesc.setText(context.getString(R.string.label_member_num, data.getClass_member_count()));
        String grade = UiUtils.getGradeName(clsData.getClass_info().getGrade_no(), context);
        // The grade name is derived from the grade number. When it resolves, tvGrade shows it with
        // the class number, and a non-empty class name below then replaces that text.
        if (!TextUtils.isEmpty(grade)) {
            realGradeClass = context.getString(R.string.label_grade_class, grade, clsData.getClass_info().getClass_no());
            tvGrade.setText(realGradeClass);
        } else {
            tvGrade.setText("");
        }

        if (!TextUtils.isEmpty(data.getClass_info().getClass_name())) {
            tvGrade.setText(data.getClass_info().getClass_name());
        }

        LogUtils.info(TAG, "update memberSize : " + data.getClass_members().size());
        // Hands over the member list itself; the adapter then redraws every row.
        adapter.bindClsData(data.getClass_members());
    }

    /**
     * Joins the non-empty parts with ", ". For example, ("A", null, "C") gives "A, C", and
     * all-empty input gives "".
     */
    private static String joinLocation(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(part);
        }
        return sb.toString();
    }

    private void enterClass() {
        // A tap before valid info has loaded closes the dialog.
        if (clsData == null || clsData.getClass_info() == null || clsData.getSchool_info() == null) {
            dismiss();
            return;
        }

        // Names shorter than 2 characters are rejected with a toast; the input filter already caps
        // them at 10. Valid names go through etName's check, and joining continues in
        // onNameChecked.
        if (requireName) {
            final String name = etName.getText();
            if (TextUtils.isEmpty(name) || name.length() < 2) {
                context.toastShort("姓名长度应为2-10");
                return;
            }
            etName.checkError(result -> onNameChecked(name, result));
        } else {
            join();
        }
    }

    private void join() {
        //修改个人信息页面内选择班级 不在这里请求班级加入接口
        if ("UserProfileEditActivity".equals(from)) {

            // For the profile edit flow, this only hands back the school text, grade label and
            // request for that screen to use. The dialog is not dismissed here.
            ClassSelectInfoEvent classSelectInfoEvent = new ClassSelectInfoEvent(tvSchool.getText().toString(), realGradeClass, clsRequest);
            EventBus.getDefault().post(classSelectInfoEvent);

        } else {

            // In every other flow the enter-class API is called, with its handlers on the main
            // thread.
            Disposable disposable =
                    NetworkApi.getInstance()
                            .enterClass(clsRequest)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onJoinResponse, this::onJoinError);
            context.addDisposable(disposable);
        }

    }

    public void onNameChecked(String name, boolean result) {
        // Joins only when the check reports false; a true result leaves the dialog open. The name
        // is stored on the request so onJoinResponse can save it after success.
        if (!result) {
            clsRequest.fullname = name;
            join();
        }
    }

    public void resetQueryByToken(String token) {
        // Token query: the class-key fields are reset to -1 or empty, so values from an earlier
        // key query are not sent with the token.
        if (clsRequest == null) {
            clsRequest = new ClsJoinInfoReq(token);
        } else {
            clsRequest.token = token;
            clsRequest.school_id = -1;
            clsRequest.class_no = -1;
            clsRequest.enter_class_key = "";
            clsRequest.grade_no = -1;
        }
    }

    public void resetQueryByClsKey(int schoolId, int gradeId, int clsId, String clsKey) {
        // Key query: any earlier token is cleared, then school, grade, class and key are filled. A
        // new request starts from the no-argument constructor.
        if (clsRequest == null) {
            clsRequest = new ClsJoinInfoReq();
        } else
            clsRequest.token = "";

        clsRequest.school_id = schoolId;
        clsRequest.class_no = clsId;
        clsRequest.enter_class_key = clsKey;
        clsRequest.grade_no = gradeId;

    }

    private void onClsInfoLoaded(ClsJoinInfoRsp rsp) {
        LogUtils.info(TAG, "ClsInfo rsp : " + rsp.getMsg());
        updateView(rsp.getData());
        // Identify mode is applied after the normal fill when the school needs verification. It
        // replaces the name input and both buttons.
        if (rsp.getData() != null && rsp.getData().getSchool_info() != null && rsp.getData().getSchool_info().isNeed_verify()) {
            setIdentifyStyle();
        }
    }

    /**
     * Shows the error as a toast only; the dialog stays open with whatever it showed before.
     */
    private void onClsInfoError(Throwable error) {
        LogUtils.error(TAG, error.getMessage());
        Toast.makeText(context.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /** Static entry for the merged response callbacks that hold the dialog as their target. */
    public static void onClsInfoLoaded(ClsJoinDialog dialog, ClsJoinInfoRsp rsp) {
        dialog.onClsInfoLoaded(rsp);
    }

    /** Static entry for the merged error callbacks that hold the dialog as their target. */
    public static void onClsInfoError(ClsJoinDialog dialog, Throwable error) {
        dialog.onClsInfoError(error);
    }

    public void onJoinResponse(ClsEnterRsp rsp) {
        // On success, in order: save the typed name, save the school info, post success, open
        // HomeActivity at tab 2 when started from home, clear the business cache, show any message
        // other than "success", then dismiss. On failure the server message is shown as a toast
        // and the dialog stays open for another try.
        if (rsp.isSuccess()) {
            if (!TextUtils.isEmpty(clsRequest.fullname)) {
                saveUserInfo(clsRequest.fullname);
            }
            saveClsInfo(rsp.getData());
            EventBus.getDefault().post(new ClsEnterEvent(ClsEnterEvent.ENTER_CLS_RESULT_SUC));

            if (fromHome) {
                HomeActivity.startWithTab(context, 2);
            }
            UiUtils.clearBusinessCache(context);
            if (rsp.getMsg() != null && !rsp.getMsg().equals("success")) {
                Context appContext = getContext();
                if (appContext != null) appContext = appContext.getApplicationContext();
                if (appContext != null)
                    Toast.makeText(appContext, rsp.getMsg(), Toast.LENGTH_SHORT).show();
            }
            dismiss();
        } else {
            LogUtils.error(TAG, rsp.getMsg());
            Toast.makeText(context.getApplicationContext(), rsp.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    private void onJoinError(Throwable error) {
        LogUtils.error(TAG, error.getMessage());
        Toast.makeText(context.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void saveClsInfo(ClsEnterRsp.DataBean data) {
        // Updates the stored login's school info if it exists, or a new object if not, and returns
        // without saving when there is no login data. Only sections present in the response
        // overwrite fields.
        if (data == null) return;

        final LoginRsp rsp = NetworkApi.getInstance().getLoginRsp();
        if (rsp == null || rsp.data == null) {
            return;
        }
        UserSchoolInfo schoolInfo = rsp.data.user_school_info != null ? rsp.data.user_school_info : new UserSchoolInfo();
        if (data.getSchool_info() != null) {
            schoolInfo.setSchool(data.getSchool_info().getSchool_name());
            schoolInfo.setSchool_id(data.getSchool_info().getSchool_id());
        }

        if (data.getClass_info() != null) {
            schoolInfo.setGrade_no(data.getClass_info().getGrade_no());
            schoolInfo.setGrade_id(data.getClass_info().getGrade_id());
            schoolInfo.setClass_no(data.getClass_info().getClass_no());
            schoolInfo.setClass_id(data.getClass_info().getClass_id());
        }
        NetworkApi.getInstance().saveSchoolInfo(context, schoolInfo);
    }

    private void saveUserInfo(String fullName) {
        final LoginRsp rsp = NetworkApi.getInstance().getLoginRsp();
        if (rsp == null || rsp.data == null) {
            return;
        }
        // The full name is saved the same way: on the existing user info or a new one, and only
        // when login data exists.
        LoginRsp.UserInfo userInfo = rsp.data.user_info != null ? rsp.data.user_info : new LoginRsp.UserInfo();
        userInfo.setFull_name(fullName);
        NetworkApi.getInstance().saveUserInfo(context, userInfo);
    }

    /**
     * Result posted on EventBus: 1 from back, 2 after a successful join, 4 from quit.
     */
    public static class ClsEnterEvent {

        public static final int ENTER_CLS_RESULT_CANCEL = 1;
        public static final int ENTER_CLS_RESULT_SUC = 2;
        public static final int ENTER_CLS_RESULT_FAIL = 3;
        public static final int ENTER_CLS_RESULT_REJECT = 4;

        public ClsEnterEvent(int resultType) {
            this.resultType = resultType;
        }

        public int resultType;

    }

    public static class MemberAdapter extends RecyclerView.Adapter<MemberVH> {
        private final LayoutInflater inflater;
        /**
         * Avatar corner radius, 16 dp converted to pixels.
         */
        private final int radius;
        private List<ClsJoinInfoRsp.DataBean.ClassMembersBean> members;

        public MemberAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.radius = DensityUtils.dpToPx(context, 16);
        }

        public void bindClsData(List<ClsJoinInfoRsp.DataBean.ClassMembersBean> members) {
            this.members = members;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as no items.
            return null == members ? 0 : members.size();
        }

        @Override
        public void onBindViewHolder(MemberVH viewHolder, int position) {
            if (getItemCount() == 0 || members.get(position) == null) return;

            ClsJoinInfoRsp.DataBean.ClassMembersBean cm = members.get(position);
            // An empty avatar URL hides the image instead of loading it.
            if (!TextUtils.isEmpty(cm.getAvatar())) {
                viewHolder.ivAvatar.setVisibility(View.VISIBLE);
                GlideImageUtil.loadCropped(radius,
                        viewHolder.ivAvatar,
                        cm.getAvatar());
            } else {
                viewHolder.ivAvatar.setVisibility(View.GONE);
            }

        }

        @Override
        public MemberVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_cls_member, parent, false);
            return new MemberVH(view);
        }
    }

    public static class MemberVH extends RecyclerView.ViewHolder {

        ImageView ivAvatar;

        public MemberVH(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_item_avatar);
        }
    }


    /////identify

    private void setIdentifyStyle() {
        // Switches to identify mode. It clears the name requirement, hides the name input and both
        // buttons, and shows the identify group. Tapping the background or the identify text opens
        // StudentIdentifyFragment, so after this only back or the identify events below close the
        // dialog.
        requireName = false;
        groupName.setVisibility(View.GONE);
        rootView.findViewById(R.id.group_identify).setVisibility(View.VISIBLE);
        viewBgIdentify = rootView.findViewById(R.id.view_bg_identify);
        tvIdentifyStatus = rootView.findViewById(R.id.tv_identify_status);
        tvIdentify = rootView.findViewById(R.id.tv_identify);
        tvPartnerSchoolName = rootView.findViewById(R.id.tv_partner_school_name);
        // Background rounded by 12 dp.
        ShapeDrawable shapeDrawable = DrawableUtils.createRoundedDrawable((int) androidx.navigation.GeneralUtils.dpToPx(12), Color.parseColor("#F7FAFD"));
        viewBgIdentify.setBackground(shapeDrawable);

        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StudentIdentifyFragment studentIdentifyFragment = new StudentIdentifyFragment();
                Bundle bundle = new Bundle();
                // classId and schoolId are added only when the data has them, so the fragment may
                // receive neither.
                if (clsData != null && clsData.getClass_info() != null) {
                    bundle.putInt("classId", clsData.getClass_info().getClass_id());
                }
                if (clsData != null && clsData.getSchool_info() != null) {
                    bundle.putInt("schoolId", clsData.getSchool_info().getSchool_id());
                }
                studentIdentifyFragment.setArguments(bundle);
                studentIdentifyFragment.show(context.getSupportFragmentManager(), "student_identify");
            }
        };
        viewBgIdentify.setOnClickListener(listener);
        tvIdentify.setOnClickListener(listener);
        tvEnter.setVisibility(View.GONE);
        tvQuit.setVisibility(View.GONE);
        rootView.requestLayout();
    }


    /**
     * Either identify outcome closes this dialog. Events are delivered only while it is
     * registered, between onStart and onStop.
     */
    @Subscribe
    public void onQuitIdentifyEvent(QuitIdentifyEvent event) {
        dismiss();
    }

    @Subscribe
    public void onStudentIdentifyEvent(IdentifySuccessEvent event) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps to one EventBus registration
        // per showing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Call before the user acts, because the back button and join read this value.
     */
    public void resetFrom(String from) {
        this.from = from;
    }


}
