/*
 * Routes asynchronous results to screens: one class serves as an RxJava Consumer, an Activity
 * Result callback and a ShareUtils URL callback, and the int type fixed at construction picks
 * which branch runs and what target is cast to. Consumer branches take network responses or errors
 * and write them straight into fields and views of the target activity or fragment: course
 * details, report pages, school lists and class-join results. The result branches turn a picked
 * image Uri into a crop request or a picker callback, and the URL branches pass a link on. Because
 * views are touched directly, these callbacks need to run on the UI thread.
 */
package app.dispatch;

import com.fenratia.gkid.utils.AppFileUtils;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsEnterRsp;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.network.gsport.RecordBean;
import com.fenratia.gkid.network.gsport.RecordListRsp;
import com.fenratia.gkid.network.home.CourseIntroRsp;
import com.fenratia.gkid.network.user.ShortUrlRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.play.CourseDetailActivity;
import com.bravevik.app.ui.play.CoursePlayActivity;
import com.bravevik.app.ui.record.AllReportsActivity;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.settings.ScanActivity;
import com.bravevik.app.ui.settings.SetRankOpActivity;
import com.bravevik.app.ui.user.ClassGradeFragment;
import com.bravevik.app.ui.user.SchoolAddActivity;
import com.bravevik.app.ui.user.register.SchoolActivity;
import com.bravevik.app.utils.AppCommonUtils;
import com.bravevik.app.utils.DataStoreHolder;
import com.bravevik.app.utils.ImagePicker;
import com.bravevik.app.utils.PrefsPutBooleanFunction;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.widegt.ClsJoinDialog;
import com.yalantis.ucrop.UCrop;

import recordstats.ActionDialogFragment;
import recordstats.ReportItem;

import app.run.ShareImageDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.user.profile.SchoolEditFragment;
import app.user.profile.SchoolListAdapter;

import io.reactivex.Single;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

/**
 * Each of the three callback methods switches on the same type, so an instance only makes sense
 * for the interface whose switch lists its number; for example, type 4 is handled by
 * onActivityResult, while accept would send it to the default branch and cast target to
 * ClsJoinDialog.
 */
public final class CallbackDispatcher implements androidx.activity.result.ActivityResultCallback, ShareUtils.ShareCallback, Consumer {
    /**
     * Branch selector; any number a method's switch does not list falls to that method's default
     * branch.
     */
    public final int type;
    /**
     * Cast to a concrete screen type inside each branch; if it does not match the type, the cast
     * throws ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        // Kind 5 was taken out because nothing creates it; so was onFragmentResult (StorageActivity).
        switch (type) {
            case 0: {
                CourseDetailActivity thiz = (CourseDetailActivity) target;
                CourseIntroRsp rsp = (CourseIntroRsp) o;
                int defValue = CourseDetailActivity.ZERO_FLAG;

                // Only a successful response that carries data updates the screen; otherwise the
                // server message is logged and toasted and the existing views are left unchanged.
                if(rsp.isSuccess()&& rsp.getData() != null){
                    thiz.courseIntro = rsp.getData();
                    if(!TextUtils.isEmpty(thiz.courseIntro.getBgimg())){
                        GlideImageUtil.loadUrlSimple(thiz.coverImage, thiz.courseIntro.getBgimg());
                    }
                    if(!TextUtils.isEmpty(thiz.courseIntro.getDisplay_name())){
                        thiz.titleText.setText(thiz.courseIntro.getDisplay_name());
                    }
                    if(thiz.courseIntro.getPlay_count()>0){
                        thiz.priceText.setText(AppCommonUtils.formatCount(thiz.courseIntro.getPlay_count()) + " 人参加");
                    }
                    // levelText is set only when the time text exists: with kilocalories it reads,
                    // e.g., "20min · 150kcal", otherwise just "20min".
                    if(!TextUtils.isEmpty(thiz.courseIntro.getDesc_time())){
                        if(!TextUtils.isEmpty(thiz.courseIntro.getKilocalories())){
                            thiz.levelText.setText(String.format(Locale.CHINA, "%s · %s",
                                    thiz.courseIntro.getDesc_time(), thiz.courseIntro.getKilocalories()));
                        }else {
                            thiz.levelText.setText(String.format(Locale.CHINA, "%s",
                                    thiz.courseIntro.getDesc_time()));
                        }
                    }
                    // Exactly one of playImage and backImage is visible: playImage for "portrait",
                    // backImage for any other value, including null.
                    if("portrait".equals(thiz.courseIntro.getGroup_orientation())){
                        thiz.playImage.setVisibility(View.VISIBLE);
                        thiz.backImage.setVisibility(View.GONE);
                    }else {
                        thiz.backImage.setVisibility(View.VISIBLE);
                        thiz.playImage.setVisibility(View.GONE);
                    }

                    thiz.countText.setText(String.format(Locale.CHINA, "%d个训练", thiz.courseIntro.getSession_count()));
                    String desc = thiz.courseIntro.getLong_desc();
                    if(!TextUtils.isEmpty(desc)){
                        // Splits at the first newline only when it is past index 0: "20min\nWarm
                        // up first" gives timeText "20min" and description "Warm up first" with
                        // the expand icon shown; "20min\n" leaves an empty description and hides
                        // the icon; a leading newline sends the whole text to timeText.
                        int i = desc.indexOf("\n");
                        if(i > 0){
                            String timeStr = desc.substring(0, i);
                            String descStr = desc.substring(i+1);
                            thiz.timeText.setText(timeStr);
                            thiz.descriptionView.setText(descStr);

                            if(TextUtils.isEmpty(descStr)){
                                thiz.expandImage.setVisibility(View.GONE);
                            }else {
                                thiz.expandImage.setVisibility(View.VISIBLE);
                            }
                        }else {
                            thiz.timeText.setText(desc);
                            thiz.expandImage.setVisibility(View.GONE);
                        }
                    }else {
                        thiz.expandImage.setVisibility(View.GONE);
                    }
                    // A non-empty group_record_id in my_info marks the course as done and shows
                    // the best grade; otherwise a fixed placeholder text is shown and the report
                    // icon is hidden.
                    if(thiz.courseIntro.getMy_info() != null && !TextUtils.isEmpty(thiz.courseIntro.getMy_info().getGroup_record_id())){
                        thiz.reportText.setText(String.format(Locale.CHINA, "评价：%s", thiz.courseIntro.getMy_info().getBest_grade()));
                        thiz.reportImage.setVisibility(View.VISIBLE);
                    }else {
                        thiz.reportText.setText("未参加");
                        thiz.reportImage.setVisibility(View.GONE);
                    }
                    // The adapter keeps the response's own list, not a copy, and is redrawn in
                    // full.
                    DrillAdapter relatedAdapter = thiz.relatedAdapter;
                    relatedAdapter.drills = thiz.courseIntro.getDrills();
                    relatedAdapter.notifyDataSetChanged();
                }else{
                    LogUtils.error("CourseDetailActivity", rsp.getMsg());
                    thiz.toastShort(rsp.getMsg());
                }
                break;
            }
            // Error path for adding a school: logs the throwable and toasts its message.
            case 11: {
                SchoolAddActivity thiz = (SchoolAddActivity) target;
            Throwable th = (Throwable) o;
            int defValue = SchoolAddActivity.DEFAULT_FLAG;
            LogUtils.errorWithThrowable("SchoolAddActivity", "addSchool exp ", th);
            thiz.toastShort(th.getMessage());
                break;
            }
            // Shared error branch for any BaseActivity target; only the message is shown, with no
            // logging.
            case 14: {
                ((BaseActivity) target).toastShort(((Throwable) o).getMessage());
                break;
            }
            // Error path for updating the course record: logs and toasts the message.
            case 1: {
                CoursePlayActivity thiz = (CoursePlayActivity) target;
                Throwable th = (Throwable) o;
                int defValue = CoursePlayActivity.DEFAULT_INDEX;
                LogUtils.error("CoursePlay", "updateCourseRecord err: " + th.getMessage());
                thiz.toastShort(th.getMessage());
                break;
            }
            case 2: {
                AllReportsActivity thiz = (AllReportsActivity) target;
                RecordListRsp rsp = (RecordListRsp) o;
                // The progress bar is hidden on every outcome, success or failure.
                thiz.progressBar.setVisibility(View.GONE);
                if(rsp.isSuccess()){
                    LogUtils.error("AllReport", "loadCompRecords size " + rsp.getData().size());
                    // An empty page while items are already listed steps pageNo back by one, shows
                    // an end-of-list toast and hides the hint; with no items at all the empty hint
                    // is shown.
                    if(rsp.getData().isEmpty()){
                        if(thiz.adapter.getItemCount() > 0){
                            thiz.pageNo--;
                            thiz.toastShort("已经到底啦");
                            thiz.hintView.setVisibility(View.GONE);
                        }else {
                            thiz.hintView.setVisibility(View.VISIBLE);
                        }
                    }
                    List<RecordListRsp.DataBean> dataList = rsp.getData();
                    if (dataList != null && !dataList.isEmpty()) {
                        int size = 32;
                        List<ReportItem> list = new ArrayList<>(size);
                        // Flattens each day into a header of kind 1 followed by its records: 3
                        // records give kinds 2, 3, 4; 2 records give 2, 4; a single record gives
                        // only 2, because i == 0 is tested first. Days with null or empty records
                        // add nothing.
                        for (RecordListRsp.DataBean dataBean : dataList) {
                            if (dataBean != null && dataBean.getRecords() != null && !dataBean.getRecords().isEmpty()) {
                                List<RecordBean> recordsList = dataBean.getRecords();
                                int dataSize = recordsList.size();

                                ReportItem itemHeader = new ReportItem(1);
                                itemHeader.selected = dataBean.isIs_today();
                                itemHeader.label = dataBean.getRecord_day();
                                thiz.getString(R.string.records_info, dataBean.getRecords_num(), dataBean.getJump_num());

                                list.add(itemHeader);
                                for (int i = 0; i < dataSize; i++) {
                                    RecordBean bean = recordsList.get(i);
                                    ReportItem item;
                                    if (i == 0) {
                                        item = new ReportItem(2);
                                    } else if (i == dataSize - 1) {
                                        item = new ReportItem(4);
                                    } else {
                                        item = new ReportItem(3);
                                    }
                                    item.record = bean;
                                    list.add(item);
                                }
                            }
                        }
                        // New rows are appended to the adapter's existing items, so earlier pages
                        // stay in place.
                        if (!list.isEmpty()) {
                            thiz.adapter.getItems().addAll(list);
                            thiz.adapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    LogUtils.error("AllReport", "loadCompRecords error " + rsp.getMsg());
                    thiz.toastShort(rsp.getMsg());
                    // A failed request also steps pageNo back by one.
                    thiz.pageNo--;
                }
                // loadMoreComplete runs on every outcome, so the load-more footer is reset even
                // after an error.
                XRecyclerView recyclerView = thiz.recyclerView;
                recyclerView.loadMoreComplete();
                break;
            }
            case 3: {
                ReportActivity thiz = (ReportActivity) target;
                Boolean aBoolean = (Boolean) o;
                int defValue = ReportActivity.DEFAULT_MODE;
                // Only a false flag acts: it shows ActionDialogFragment under a fixed tag, then
                // stores validityFlag through the DataStore so the stored value changes.
                if(!aBoolean){
                    FragmentManager fragmentManager = thiz.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(new ActionDialogFragment(), "frag_report_video_stored");
                    transaction.commit();
                    androidx.datastore.rxjava2.RxDataStore<androidx.datastore.preferences.core.Preferences> ds = DataStoreHolder.dataStore;
                    androidx.datastore.preferences.core.Preferences.Key<Boolean> key = thiz.validityFlag;
                    PrefsPutBooleanFunction prefsPutBooleanFunction = new PrefsPutBooleanFunction(key);


                    Single single = ds.updateDataAsync(prefsPutBooleanFunction);

                    // The write runs only once it is subscribed; the Disposable is handed to the
                    // activity through addDisposable.
                    Disposable observer = single.subscribe();
                    thiz.addDisposable(observer);
                }
                break;
            }
            case 7: {
                SetRankOpActivity thiz = (SetRankOpActivity) target;
                Unit unit = (Unit) o;
                int defValue = SetRankOpActivity.DEFAULT_TYPE;
                // The Unit value carries nothing; the event simply selects the "close_video"
                // option.
                thiz.selectAuthority("close_video");
                break;
            }
            case 10: {
                ClassGradeFragment thiz = (ClassGradeFragment) target;
                ClsEnterRsp clsEnterRsp = (ClsEnterRsp) o;
                String[] STR = ClassGradeFragment.PRIMARY_GRADE_CODES;
                if (clsEnterRsp.isSuccess()) {
                    ClsEnterRsp.DataBean data = clsEnterRsp.getData();
                    // Merges the school and class returned by the join into the logged-in user's
                    // school info, creating one if absent, and saves it; nothing is saved without
                    // login data.
                    if (data != null && NetworkApi.getInstance().getLoginRsp() != null
                            && NetworkApi.getInstance().getLoginRsp().data != null) {
                        UserSchoolInfo schoolInfo = NetworkApi.getInstance().getLoginRsp().data.user_school_info;
                        if (schoolInfo == null) {
                            schoolInfo = new UserSchoolInfo();
                        }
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
                        NetworkApi.getInstance().saveSchoolInfo(thiz.getContext(), schoolInfo);
                    }
                    // The selected-class event is posted on every successful response, even when
                    // the school info could not be saved.
                    thiz.postSelectedClassEvent();
                }
                // Any message other than "success" is toasted, even on a successful response; the
                // application context is used, and no toast is shown once the fragment has no
                // context.
                if (clsEnterRsp.getMsg() != null && !clsEnterRsp.getMsg().equals("success")) {
                    Context context = thiz.getContext();
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context != null) {
                        Toast.makeText(context, clsEnterRsp.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 12: {
                SchoolEditFragment thiz = (SchoolEditFragment) target;
                LocatedSchoolsRsp rsp = (LocatedSchoolsRsp) o;
                int defValue = SchoolEditFragment.defaultValue;

                LogUtils.info("SchoolEditFragment", "loadSchools data: " + new Gson().toJson(rsp.getData()));
                if (rsp.isSuccess()) {
                    // On success the school list is rebuilt from primary schools, then junior
                    // schools, so the primary ones come first; a failed response leaves the old
                    // list as it is.
                    if (!thiz.allSchools.isEmpty()){
                        thiz.allSchools.clear();
                    }
                    if (rsp.getData().getPrimary_schools() != null){
                        thiz.allSchools.addAll(rsp.getData().getPrimary_schools());
                    }
                    if (rsp.getData().getJunior_schools() != null){
                        thiz.allSchools.addAll(rsp.getData().getJunior_schools());
                    }
                    LogUtils.info("SchoolEditFragment", "loadSchools data size: " + thiz.allSchools.size());
                    SchoolListAdapter schoolAdapter = thiz.schoolAdapter;
                    // The adapter gets the fragment's own allSchools instance, so later changes to
                    // that list are shared with it; state is reset to 0 before the redraw.
                    ArrayList allSchools = thiz.allSchools;
                    schoolAdapter.state = 0;
                    schoolAdapter.schools = allSchools;
                    schoolAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 16: {
                ShareUtils.ShareCallback thiz = (ShareUtils.ShareCallback) target;
                ShortUrlRsp rsp = (ShortUrlRsp) o;

                // Passes the short URL to the target callback only when the response has data.
                if (rsp.getData() != null && thiz != null) {
                    thiz.onUrlReady(rsp.getData().getShort_url());
                }
                break;
            }
                // Any accept type without its own case lands here and hands the raw join response
                // to the dialog.
                default: {
                    ClsJoinDialog thiz = (ClsJoinDialog) target;
                    ClsEnterRsp rsp = (ClsEnterRsp) o;

                    thiz.onJoinResponse(rsp);
                    break;
                }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        switch (type) {
            case 4: {
                // Type 4: a picked image is sent to UCrop for a 1:1 crop of at most 320×320 px; a
                // null Uri (nothing picked) does nothing.
                Fragment fragment = (ShareImageDialogFragment) target;
                Uri uri = (Uri) o;
                int defValue = ShareImageDialogFragment.DEFAULT_PAGE;
                if (uri != null) {
                    final Context context = fragment.requireContext();
                    // Started from the fragment with UCrop.REQUEST_CROP, so the crop result comes
                    // back to that fragment's onActivityResult.
                    fragment.startActivityForResult(UCrop.of(uri, AppFileUtils.getCropOutputUri(context))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(320, 320)
                            .getIntent(fragment.requireContext()), UCrop.REQUEST_CROP);
                }

                break;
            }
            default: {
                // Every other result type forwards a non-null Uri to the picker's onImageSelected
                // function.
                ImagePicker thiz = (ImagePicker) target;
                Uri uri = (Uri) o;

                if (uri != null) {
                    thiz.getOnImageSelected().invoke(uri);
                }
                break;
            }
        }
    }

    @Override
    public void onUrlReady(String s) {
        switch (type) {
            case 6: {
                // Type 6 passes the URL to the scanner as it is, null included.
                ScanActivity thiz = (ScanActivity) target;

                thiz.processUrl(s);
                break;
            }
            default: {
                SchoolActivity thiz = (SchoolActivity) target;
                int defValue = SchoolActivity.DEFAULT_FLAG;
                // Every other type handles only non-null URLs as a deep link on the school screen.
                if (s != null) {
                    thiz.handleDeepLink(s);
                }
                break;
            }
        }
    }
}
