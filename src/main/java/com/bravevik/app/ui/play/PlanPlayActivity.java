/*
 * Plays one drill group as a horizontal list of drill, rest and summary items and moves the user
 * from one item to the next. onCreate reads the group id and requests the group's play data. Drill
 * results come back through onDrillExit on the event bus, and item animations report back through
 * onItemAnimFinished. Both call updatePractice, which marks an item finished, refreshes it and
 * schedules scrolling to the next item. It needs halfScreenWidth and itemWidth, which are set in
 * onCreate. After the last item, postCourseExit sends a TextPair on the event bus so
 * PlanInfoActivity can reload its intro.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.dispatch.ActivityHost;
import app.dispatch.PlanPlayLoadConsumer;
import app.dispatch.TextPair;
import app.login.MultiCallback;
import app.platform.DebugLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import scroll.ScrollTask;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.CoursePlanReportReq;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DrillSession;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.DrillTask;
import com.bravevik.app.ui.homework.CallbackDispatcher;
import com.bravevik.app.utils.DrillActivityHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class PlanPlayActivity extends BaseActivity implements ActivityHost {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;

    public String courseId;
    public String planId;
    public String userCoursePlanId;
    public String drillGroupId;
    public String groupRecordId;

    public RecyclerView drillList;
    public PlanPlayAdapter drillAdapter;

    public ImageView backButton;
    public ImageView playButton;
    public TextView titleView;
    /** Shows the drill group's background image (bgimg). */
    public ImageView backgroundView;

    /**
     * Half the screen width in pixels, computed once in onCreate. updatePractice uses it as the
     * screen centre.
     */
    public int halfScreenWidth;
    /**
     * Width of one list item in pixels, from 279 dp. At density 3 this is 837 px.
     */
    public int itemWidth;

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_palm_play;
    }

    @Override
    public final void findViews() {
        super.findViews();
        requestFullScreen();

        findViewById(R.id.back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                PlanPlayActivity.this.finish();
            }
        });

        titleView = findViewById(R.id.course_info_title);
        backgroundView = findViewById(R.id.image_blur_bg);
        backButton = findViewById(R.id.back_button);
        playButton = findViewById(R.id.play_button);

        drillList = findViewById(R.id.drill_list);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.HORIZONTAL);
        drillList.setLayoutManager(manager);

        // The adapter receives the shared play button as well as this activity as its host.
        drillAdapter = new PlanPlayAdapter(this, playButton, this);
        drillList.setAdapter(drillAdapter);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bars are hidden again each time the window gets focus back, for example after a
        // dialog or a drill screen closes.
        if (hasFocus) {
            DensityUtils.hideSystemBars(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this activity lives. onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Example: on a 1080 px wide screen, halfScreenWidth is 540.
        halfScreenWidth = DensityUtils.getScreenWidth(this) / 2;
        itemWidth = DensityUtils.dp2px(this, 279.0F);
        if (getIntent() != null) {
            drillGroupId = getIntent().getStringExtra("drill.group.id");
        }

        LogUtils.info("PlanPlayActivity", "onCreate drill group id: " + drillGroupId);

        // When offline, onCreate returns before any request is made and the list stays empty.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
            return;
        }

        addDisposable(NetworkApi.getInstance()
                .getPlanPlayInfo(drillGroupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlanPlayLoadConsumer(PlanPlayActivity.this, 0),
                        new CallbackDispatcher(this, 10)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillExit(DrillSession exit) {
        if (exit != null && exit.drill != null) {
            BaseDrill drill = exit.drill;
            LogUtils.info("PlanPlayActivity", "onDrillExit drill name: " + drill.display_name
                    + " finish: " + exit.isReady + " brokeCourse: " + exit.isCompleted);
            boolean finish = exit.isReady;
            // A drill that reports ready but not completed is treated as done here. Its grade is
            // kept and updatePractice advances to the next item, so the flag and refresh code
            // below is skipped.
            if (finish && !exit.isCompleted) {
                drill.last_grade = exit.message;
                updatePractice(drill);
                return;
            }

            drill.finished = finish ? 1 : 0;
            drill.last_grade = exit.message;
            int position = drillAdapter.indexOfDrill(drill);
            // currentPosition is reset to -1 whether or not the drill is found in the adapter.
            drillAdapter.currentPosition = -1;
            if (position != -1) {
                ArrayList<BaseDrill> drills = drillAdapter.drills;
                // The event's drill object may not be the one held in the list, so the flag and
                // grade are copied onto the list entry found by indexOfDrill.
                drills.get(position).finished = drill.finished;
                drills.get(position).last_grade = drill.last_grade;
                // a finished drill also refreshes the item after it
                if (drill.finished == 1) {
                    drillAdapter.notifyItemRangeChanged(position, 2);
                } else {
                    drillAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    public final void bounceAndOpen(View view, final BaseDrill drill) {
        // The view rises by 10% of its height and returns. For example, a 200 px view moves up 20
        // px over 600 ms.
        float currentTranslationY = view.getHeight() * 0.1f;
        ObjectAnimator bounceAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -currentTranslationY, 0f);
        bounceAnimator.setDuration(600);
        bounceAnimator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(bounceAnimator);
        animatorSet.start();

        // The listener is added after start(), but the end callback still fires because the
        // animation runs asynchronously.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The drill is not launched if the activity began finishing during the 600 ms
                // bounce.
                if (PlanPlayActivity.this.isFinishing()) {
                    return;
                }
                DrillActivityHelper.launchDrill(PlanPlayActivity.this, drill, 0);
            }
        });
    }

    public final void postCourseExit() {
        LogUtils.error("PlanPlayActivity", "Course exit id: " + planId + " drillGroup: " + drillGroupId);
        TextPair pair = new TextPair();
        pair.first = planId;
        pair.second = drillGroupId;
        // PlanInfoActivity.onDrillGroupExit receives this pair and reloads the plan intro when the
        // second value is non-null.
        EventBus.getDefault().post(pair);
    }

    public final void onItemAnimFinished(BaseDrill drill) {
        DebugLog.appendAndLog(new StringBuilder("onItemAnimFinished drill: ").append(drill.name).append(" name: "), drill.display_name, "PlanPlayActivity");
        // The item kind is chosen by name prefix. A "rest_" item advances straight away, a
        // "summary_" item requests the plan report when online, and any other item runs a
        // DrillTask 100 ms later.
        if (drill.name.startsWith("rest_")) {
            updatePractice(drill);
        } else if (drill.name.startsWith("summary_")) {
            if (com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
                CoursePlanReportReq request = new CoursePlanReportReq();
                request.user_course_plan_id = userCoursePlanId;
                request.course_plan_id = planId;
                request.drill_group_id = drillGroupId;

                addDisposable(NetworkApi.getInstance()
                        .getCoursePlanReport(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MultiCallback(this, 2),
                                new PlanPlayLoadConsumer(PlanPlayActivity.this, 1)));
            }
        } else {
            drillList.postDelayed(new DrillTask(21, this, drill), 100L);
        }
    }

    /**
     * For a null drill, or one not in the list, nothing happens. Otherwise the list entry is
     * marked finished, its grade is copied, and currentPosition moves to the next index.
     */
    public final void updatePractice(BaseDrill drill) {
        int position;
        if (drill == null) {
            position = -1;
        } else {
            position = drillAdapter.indexOfDrill(drill);
            if (position != -1) {
                ArrayList<BaseDrill> drills = drillAdapter.drills;
                drills.get(position).finished = 1;
                drills.get(position).last_grade = drill.last_grade;
                drillAdapter.currentPosition = position + 1;
            }
        }
        if (position == -1) {
            return;
        }
        // On the last item only that row is refreshed and the course exit event is posted. No next
        // item exists to scroll to.
        if (position == drillAdapter.getItemCount() - 1) {
            drillAdapter.notifyItemChanged(position);
            postCourseExit();
            return;
        }
        drillAdapter.notifyItemChanged(position);
        int next = position + 1;
        BaseDrill nextDrill = null;
        ArrayList<BaseDrill> drills = drillAdapter.drills;
        if (drills != null && !drills.isEmpty()) {
            nextDrill = drills.get(next);
        }
        DebugLog.appendAndLog(new StringBuilder().append("updatePractice next : ").append(next).append(" drill: "), nextDrill == null ? "null" : nextDrill.display_name, "PlanPlayActivity");
        if (nextDrill == null) {
            return;
        }

        // The holder is null when the next row is not laid out, and then no scrolling is
        // scheduled.
        RecyclerView.ViewHolder holder = drillList.findViewHolderForAdapterPosition(next);
        if (holder == null) {
            LogUtils.error("PlanPlayActivity", "updatePractice find view holder isNull!");
            return;
        }

        // The casts assume that the adapter binds "rest_" items to BreakViewHolder and "summary_"
        // items to SummaryViewHolder. A mismatch would throw ClassCastException.
        View itemView;
        if (nextDrill.name.startsWith("rest_")) {
            itemView = ((PlanPlayAdapter.BreakViewHolder) holder).root;
        } else if (nextDrill.name.startsWith("summary_")) {
            itemView = ((PlanPlayAdapter.SummaryViewHolder) holder).root;
        } else {
            itemView = ((PlanPlayAdapter.BaseDrillViewHolder) holder).root;
        }

        // distance by which the next item sits right of the screen centre
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        int left = location[0];
        // The result is how far the next item's centre lies right of the screen centre. Example:
        // left 900, itemWidth 837, halfScreenWidth 540 gives 900 + 418 - 540 = 778.
        int delay = left + itemWidth / 2 - halfScreenWidth;
        // Only a positive distance is passed to the task posted after 500 ms.
        if (delay > 0) {
            drillList.postDelayed(new com.bytedance.realx.video.TaskRunnable(delay, 9, this), 500L);
        }

        // The ScrollTask waits 1050 ms when the distance was positive and 50 ms otherwise.
        drillList.postDelayed(new ScrollTask(position, 7, this), delay > 0 ? 1050L : 50L);
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without a layout manager no view holders can be looked up, so only the base cleanup
        // runs.
        if (drillList.getLayoutManager() == null) {
            super.onDestroy();
            return;
        }

        // find the first unfinished rest item that follows a finished drill
        int targetPosition = -1;
        // The loop stops one short of the end so that i + 1 is always a valid index. View type 2
        // is treated as the rest item, whose holder is a BreakViewHolder.
        for (int i = 0; i < drillAdapter.drills.size() - 1; i++) {
            BaseDrill drill = drillAdapter.drills.get(i);
            if (drill.finished == 1) {
                int next = i + 1;
                if (drillAdapter.getItemViewType(next) == 2 && drillAdapter.drills.get(next).finished == 0) {
                    targetPosition = next;
                    break;
                }
            }
        }

        PlanPlayAdapter.BreakViewHolder viewHolder = (PlanPlayAdapter.BreakViewHolder) drillList.findViewHolderForAdapterPosition(targetPosition);
        if (viewHolder != null) {
            // Only the break bar of the first unfinished rest item that follows a finished drill
            // is cancelled. Cancelling it stops that bar from running past the activity's life.
            viewHolder.breakBar.cancel();
        }
        super.onDestroy();
    }
}
