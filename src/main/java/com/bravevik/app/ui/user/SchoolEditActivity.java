/*
 * Hosts the school-editing fragment under a title bar whose right-hand button skips straight to
 * the home screen. launch tags the intent when the caller is UserProfileEditActivity, and
 * findViews reads that tag back and hands it to the fragment it adds. Both @Subscribe handlers
 * close the activity. The grade-change handler first posts a RegisterCompleteEvent.
 */
package com.bravevik.app.ui.user;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;

import app.user.profile.BaseFragmentActivity;
import app.user.profile.ClassGradeChangeEvent;
import app.user.profile.ClassSelectInfoEvent;
import app.user.profile.RegisterCompleteEvent;
import app.user.profile.SchoolEditFragment;

import org.greenrobot.eventbus.ThreadMode;

public class SchoolEditActivity extends BaseFragmentActivity {
    /**
     * Value of the "from" extra; null when launch was called from any other context.
     */
    public String fromSource;
    public static void launch(Context context) {
        Intent intent = new Intent(context,SchoolEditActivity.class);
        // Only this caller is tagged; every other context starts the screen with no "from" extra.
        if (context instanceof UserProfileEditActivity) {
            intent.putExtra("from","UserProfileEditActivity");
        }
        context.startActivity(intent);
    }
    /** Registered on the event bus for the class-change and class-select events below. */
    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final void findViews() {
        super.findViews();
        titleBar.setTitleText("在读学校");
        titleBar.setRightText("暂不加入");
        titleBar.setRightClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                // Skipping opens the home screen and removes this screen from the back stack.
                HomeActivity.start(SchoolEditActivity.this);
                finish();
            }
        });
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // fromSource is passed at construction, so the fragment receives the caller tag even when
        // it is null.
        SchoolEditFragment f = new SchoolEditFragment(fromSource);
        ft.add(R.id.flFragment, f, "SchoolEditFragment");
        ft.show(f);
        ft.commit();
    }
    /**
     * 班级信息变更
     * @param event    回调信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassGradeChange(ClassGradeChangeEvent event) {
        // A null event is ignored and the screen stays open.
        if (event == null) {
            return;
        }
        LogUtils.error("EditSchoolActivity","classGradeChange new: " + event.className + " level: " + event.gradeLevel + " clsNo: " + event.classNo);
        // RegisterCompleteEvent is posted before finish, so other subscribers hear of the change
        // as this screen closes.
        EventBus.getDefault().post(new RegisterCompleteEvent());
        finish();
    }
    /**
     * 选择班级信息后关闭页面
     * @param event    回调信息
     */
    @Subscribe
    public void onClassSelectInfoEvent(ClassSelectInfoEvent event) {
        // Uses the default thread mode, so it runs on whichever thread posts the event.
        finish();
    }
}
