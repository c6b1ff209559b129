/*
 * Shows a tab with two vertical lists, one of teacher entries and one of test reports, plus an
 * entry that opens a score lookup web page. Reports are fetched once at data init with no id. They
 * are fetched again whenever an EventBus event carries a body exam id: either a drill session that
 * ended with a positive errorCode, or a body record with a tag. A second request, started later,
 * loads the cloud test report for the logged-in user's class. Each request's result is observed on
 * the main thread, and its subscription is handed to addDisposable.
 */
package com.bravevik.app.ui.cloudtest;

import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.obnetia.BodyRecord;

import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.NavResultCallbackDispatcher;
import app.dispatch2.EventDispatcher;

import app.dispatch4.CallbackDispatcher;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseFragment;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DrillSession;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.ThreadMode;

public class CloudTestFragment extends BaseFragment {
    public View emptyView;
    public RecyclerView teacherList;
    public RecyclerView reportList;
    public CloudTestAdapter reportAdapter;
    public TeacherAdapter teacherAdapter;
    public ConstraintLayout reportEntry;
    /**
     * URL handed unchanged to WebActivity when the report entry is tapped, so whatever it holds at
     * tap time is what loads.
     */
    public String reportUrl;

    public CloudTestFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tab_cloudtest;
    }

    @Override
    public final boolean busRegister() {
        // Returns true; the @Subscribe handlers below receive events only while this object is
        // registered with EventBus.
        return true;
    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);
        this.teacherList = (RecyclerView)view.findViewById(R.id.coach_recycle_list);
        this.teacherList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.teacherList.setNestedScrollingEnabled(false);
        this.teacherAdapter = new TeacherAdapter(this.getContext());
        this.teacherList.setAdapter(this.teacherAdapter);
        this.reportList = (RecyclerView)view.findViewById(R.id.besides_recycle_list);
        this.reportList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.reportList.setNestedScrollingEnabled(false);
        this.reportAdapter = new CloudTestAdapter(this.getContext());
        this.reportList.setAdapter(this.reportAdapter);
        this.emptyView = view.findViewById(R.id.empty_view);
        this.reportEntry = (ConstraintLayout)view.findViewById(R.id.coach_comment_entry);
    }

    @Override
    public final void setListeners() {
        this.reportEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startWebActivity(CloudTestFragment.this.getContext(), CloudTestFragment.this.reportUrl, "体测成绩查询");
            }
        });
    }

    @Override
    public final void initData(Bundle bundle) {
        // The first load passes a null id, so it is not tied to any particular body exam.
        this.loadReports(null);
    }

    @Override
    public final void initDataLater() {
        // Assumes login has completed, because the chained reads of the login response and its
        // school info have no null checks.
        int classId = NetworkApi.getInstance().getLoginRsp().data.user_school_info.getClass_id();
        this.addDisposable(NetworkApi.getInstance().getCloudTestReport(classId).observeOn(AndroidSchedulers.mainThread()).subscribe(new NavResultCallbackDispatcher(this, 15), new EventDispatcher(this, 20)));
    }

    /**
     * obneTiaId reaches only the success handler. The request always fetches the whole body exam
     * detail. With no network, only a toast is shown.
     */
    public final void loadReports(String obneTiaId) {
        if(!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this.getContext())) {
            this.toastShort("无网络连接！");
        }
        else {
            this.addDisposable(NetworkApi.getInstance().getObneTiaDetail().observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(16, this, obneTiaId), new PlayerEventCallbackDispatcher(this, 19)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillExit(DrillSession session) {
        // Logs errorCode under the label playTimes, or the text null when no session arrived.
        LogUtils.error("CloudTestFragment", "onDrillExit playTimes : " + (session == null ? "null" : Integer.valueOf(session.errorCode)));
        // Reloads only for a session whose errorCode is above zero and whose drill names a body
        // exam; that exam id is passed on to the success handler.
        if(session != null) {
            if(session.errorCode > 0) {
                if(session.drill != null) {
                    if(session.drill.body_exam_id != null) {
                        this.loadReports(session.drill.body_exam_id);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBodyDataEvent(BodyRecord record) {
        // Any non-empty tag triggers a reload with the tag as the id; a null record or an empty
        // tag is ignored.
        if(record != null && !TextUtils.isEmpty(record.tag)) {
            this.loadReports(record.tag);
        }
    }
}
