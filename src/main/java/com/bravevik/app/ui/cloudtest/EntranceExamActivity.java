/*
 * Shows the entrance exam screen: a header with title, note and count texts, a horizontal exam
 * list, and a vertical comment list backed by CloudTestAdapter. Loading starts as soon as the
 * views are found. The same fetch runs again on a body record with a tag, or on a drill exit with
 * a positive errorCode for any body exam. Responses are observed on the main thread and handed to
 * dispatchers bound to this activity.
 */
package com.bravevik.app.ui.cloudtest;

import app.animation.ClickListener;

import org.greenrobot.eventbus.Subscribe;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.obnetia.BodyRecord;

import app.dispatch2.NavResultCallbackDispatcher;
import app.dispatch2.EventDispatcher;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gsport.ui.base.DrillSession;
import com.bravevik.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.ThreadMode;

public class EntranceExamActivity extends BaseActivity {
    public TextView titleText;
    public TextView subtitleText;
    public TextView countText;
    public ImageView headerImage;
    public RecyclerView examList;
    public CloudTestAdapter cloudTestAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.acitivty_entrance_exam;
    }

    @Override
    public final void setLightStatusBar() {
        // The base styling runs first; the builder's light flag is then set before apply.
        super.setLightStatusBar();
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        builder.lightStatusBar = true;
        builder.apply();
    }

    @Override
    public final void findViews() {
        super.findViews();
        ((ImageView)this.findViewById(R.id.imageMore)).setOnClickListener(new ClickListener(this, 7));
        this.headerImage = (ImageView)this.findViewById(R.id.headerImage);
        this.titleText = (TextView)this.findViewById(R.id.textReportTitle);
        this.subtitleText = (TextView)this.findViewById(R.id.textCoachNote);
        this.countText = (TextView)this.findViewById(R.id.textObneTiaCount);
        this.examList = (RecyclerView)this.findViewById(R.id.recyclerExamList);
        // Orientation 0 is horizontal, so this list scrolls sideways.
        this.examList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.examList.setNestedScrollingEnabled(false);
        RecyclerView commentList = (RecyclerView)this.findViewById(R.id.recyclerCoachComment);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setNestedScrollingEnabled(false);
        this.cloudTestAdapter = new CloudTestAdapter(this);
        commentList.setAdapter(this.cloudTestAdapter);
        // The fetch is started from findViews, so it runs once the views exist.
        this.loadEntranceExam();
    }

    public final void loadEntranceExam() {
        // With no connection, only a toast is shown; otherwise success goes to
        // NavResultCallbackDispatcher with code 17 and errors go to EventDispatcher with code 22.
        if(!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            this.toastShort("无网络连接！");
        }
        else {
            this.addDisposable(NetworkApi.getInstance().getEntranceExamInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new NavResultCallbackDispatcher(this, 17), new EventDispatcher(this, 22)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBodyDataEvent(BodyRecord record) {
        // The tag's value is not used; any non-empty tag reloads the whole screen.
        if(record != null && !TextUtils.isEmpty(record.tag)) {
            this.loadEntranceExam();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillExit(DrillSession session) {
        LogUtils.error("EntranceExamActivity", "onDrillExit playTimes : " + (session == null ? "null" : Integer.valueOf(session.errorCode)));
        if(session != null) {
            // No exam id is compared here: any drill exit with a positive errorCode and a body
            // exam id reloads the screen.
            if(session.errorCode > 0) {
                if(session.drill != null) {
                    if(session.drill.body_exam_id != null) {
                        this.loadEntranceExam();
                    }
                }
            }
        }
    }

    @Override
    public final boolean busRegister() {
        return true;
    }
}
