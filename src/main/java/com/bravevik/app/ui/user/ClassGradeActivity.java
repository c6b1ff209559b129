/*
 * Hosts ClassGradeFragment for choosing or changing a school class. start packs the school, grade,
 * class, school type, summer flag and caller name into intent extras. findViews copies these into
 * the fragment's arguments and, when a class id was passed, adds an exit-class action to the title
 * bar. The activity then reacts to event-bus events: a class change sends the user home unless the
 * caller was the profile editor, and a class-select event just closes the screen.
 */
package com.bravevik.app.ui.user;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import app.drill3.DialogClickListener;
import app.user.profile.BaseFragmentActivity;
import app.user.profile.ClassGradeChangeEvent;
import app.user.profile.ClassSelectInfoEvent;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;

import org.greenrobot.eventbus.ThreadMode;

public class ClassGradeActivity extends BaseFragmentActivity {
    public static final int DEFAULT_SCHOOL = 0;
    public int schoolId;
    public String fromSource;

    public static void start(Context context, String grade, int classId, int schoolId, int schoolType, boolean isSummer, String from) {
        Intent intent = new Intent(context, ClassGradeActivity.class);
        intent.putExtra("school.init", schoolId);
        intent.putExtra("grade.init", grade);
        intent.putExtra("class.init", classId);
        intent.putExtra("school.type", schoolType);
        intent.putExtra("in.summer.init", isSummer);
        // The caller name is compared against UserProfileEditActivity when a class change event
        // arrives.
        intent.putExtra("from", from);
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
        // The exit action is offered only when a class id was passed in. Its confirmation routes
        // the 退出 button through DialogClickListener, while 取消 just dismisses.
        if (getIntent().getIntExtra("class.init", -1) != -1) {
            titleBar.setRightText("退出班级");
            titleBar.setRightClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    new AlertDialog.Builder(ClassGradeActivity.this).setMessage("是否确定退出当前班级?").setNegativeButton("退出", new DialogClickListener(ClassGradeActivity.this, 3)).setPositiveButton("取消", null).show();
                }
            });
        }
        if (getIntent() != null) {
            // -1 stands for no school passed and is forwarded to the fragment unchanged.
            schoolId = getIntent().getIntExtra("school.init", -1);
            fromSource = getIntent().getStringExtra("from");
        }
        final ClassGradeFragment fragment = new ClassGradeFragment();
        fragment.joinFrom = fromSource;
        final String gradeInitial = getIntent() != null ? getIntent().getStringExtra("grade.init") : null;
        final int classInitial = getIntent() != null ? getIntent().getIntExtra("class.init", -1) : -1;
        final int schoolTpe = getIntent() != null ? getIntent().getIntExtra("school.type", 0) : 0;
        final boolean isSummer = getIntent() != null && getIntent().getBooleanExtra("in.summer.init", false);
        final Bundle bundle = new Bundle();
        bundle.putInt("school.init", schoolId);
        // The grade key is left out when empty or null, so the fragment sees it as absent. The
        // other keys are always written, with -1, 0 or false as their defaults.
        if (!TextUtils.isEmpty(gradeInitial))
            bundle.putString("grade.init", gradeInitial);
        bundle.putInt("class.init", classInitial);
        bundle.putInt("school.type", schoolTpe);
        bundle.putBoolean("in.summer.init", isSummer);
        fragment.setArguments(bundle);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added under a fixed tag into R.id.container. commit is asynchronous, so the fragment is
        // attached after findViews returns.
        transaction.add(R.id.container, fragment, "ClassGradeFragment");
        transaction.show(fragment);
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassGradeChange(ClassGradeChangeEvent e) {
        if (e == null) return;
        // When opened from the profile editor, the screen just closes back to it. From anywhere
        // else, HomeActivity is started first.
        if (!"UserProfileEditActivity".equals(fromSource)) {
            HomeActivity.start(this);
        }
        finish();
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onClassSelectInfoEvent(ClassSelectInfoEvent event) {
        finish();
    }
}
