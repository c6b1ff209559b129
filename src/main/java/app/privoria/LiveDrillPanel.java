/*
 * Adds a sliding drill-list panel to the live room. findViews wires the toggle, the close button
 * and a RecyclerView of course drills. seekTo ends any running interaction and selects the first
 * open_drill command scheduled after the new position. onRoundStart writes the finished drill's
 * completion and score into the selected list item and then opens the panel. showPanel and
 * hidePanel2 share slideAnimator and panelVisible3, and each slides the panel over 300ms. The
 * class also holds the training-rank and permission hooks that LeagueDrillActivity overrides.
 */
package app.privoria;

import com.bravevik.app.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.fenratia.gkid.network.live.CourseDetailRsp;
import com.fenratia.gkid.network.live.LiveCmdMsg;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.drill.UiActionRunnable;
import com.bravevik.app.widegt.SpeedyCenterLayoutManager;
import app.animation.ActivityClickRouter;
import app.drill.RecordingTouchListener;
import app.listeners.ClickDispatcher;

import java.util.List;

public class LiveDrillPanel extends LiveInfoPanelActivity {

    public static final int INITIAL_VALUE3 = 0;
    public ImageView toggleButton;
    public ConstraintLayout drillPanel;
    public TextView titleText4;
    public RecyclerView drillList;
    public boolean panelVisible3 = false;
    public ObjectAnimator slideAnimator;
    public CourseDrillAdapter drillAdapter;
    public int currentDrillIndex;
    public long lastUpdateTime;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void findViews() {
        super.findViews();
        toggleButton = findViewById(R.id.live_drill_toggle);
        toggleButton.setOnClickListener(new ActivityClickRouter(this, 14));
        // The toggle is hidden when the course has no drills. showPanel refuses to open in the
        // same case.
        if ((currentDrill.getLivesBean().getCourse_drills() == null || currentDrill.getLivesBean().getCourse_drills().size() == 0)) {
            toggleButton.setVisibility(View.GONE);
        }
        drillPanel = findViewById(R.id.drill_info_panel);
        titleText4 = findViewById(R.id.drill_title4);

        ImageView closeButton4 = findViewById(R.id.close_btn4);
        closeButton4.setOnClickListener(new ClickDispatcher(this, 12));

        // panelVisible3 starts false, so on first setup this returns at once. It only animates if
        // the panel was already marked visible.
        hidePanel2();

        drillList = findViewById(R.id.drill_list);
        drillList.setLayoutManager(new SpeedyCenterLayoutManager(getContext()));
        drillAdapter = new CourseDrillAdapter(this);

        drillList.setAdapter(drillAdapter);
        drillAdapter.setDrills(currentDrill.getLivesBean().getCourse_drills());
        drillAdapter.notifyDataSetChanged();

        drillList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // Only the first row gets 7.5dp of top space and only the last row 7.5dp of bottom
                // space. A single-item list matches the first branch, so it gets top space only.
                if (position == 0) {
                    // 头部间距
                    outRect.top = dpToPx(7.5f);
                    outRect.bottom = 0;
                } else if (position == drillAdapter.getItemCount() - 1) {
                    // 尾部间距
                    outRect.top = 0;
                    outRect.bottom = dpToPx(7.5f);
                } else {
                    // 普通间距
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

        drillList.setOnTouchListener(new RecordingTouchListener(this, 1));
    }

    /**
     * Before seeking, a running countdown is finished. A drill in progress is closed through
     * onRoundStart, which saves its score and opens the panel, and the camera is restored to the
     * training view. In both cases a toast tells the user the interaction ended. The drill lookup
     * below runs even when there is no player.
     */
    @Override
    public final void seekTo(long mills) {
        if (player != null) {
            if (isCountingDown() || isInDrill2()) {
                toastLong("进度已改变，本次互动结束");
            }
            if (isCountingDown()) {
                finishCountdown(false);
            }
            if (isInDrill2()) {
                onRoundStart();
                getCameraDisplay().listener = this;
                expandCamera();
                resetToTrainingView();
                releaseDrill();
            }
            player.seekTo(mills, IPlayer.SeekMode.Accurate);
            lastPositionMs = mills;
            commandIndex = 0;
        }
        LiveCmdMsg msg = null;
        if (isReleased() && currentDrill != null && currentDrill.getLivesBean() != null
                && currentDrill.getLivesBean().getCommands() != null
                && currentDrill.getLivesBean().getActual_begin() != null) {
            List<LiveCmdMsg> commands = currentDrill.getLivesBean().getCommands();
            for (LiveCmdMsg c : commands) {
                if ("open_drill".equals(c.getCmd())) {
                    // actual_begin is in seconds and targetTs in milliseconds, so this is the
                    // command's offset from the live's start in ms. For example, begin 1000 s and
                    // targetTs 1,060,000 give 60,000, which is picked for a seek to 30,000.
                    long seconds = c.getTargetTs() - currentDrill.getLivesBean().getActual_begin() * 1000L;
                    if (seconds > mills) {
                        // The first matching command in list order wins. With no match, msg stays
                        // null and setCurrentDrill2 clears the current index to -1.
                        msg = c;
                        break;
                    }
                }
            }
        }
        String liveCourseDrillId = null;
        if (msg != null) {
            LogUtils.debug("LiveDrillListActivity", "getLiveDrillIdByTime() mills = [" + mills + "], msg = " + gson.toJson(msg));
            liveCourseDrillId = msg.getLiveCourseDrillId();
        }
        setCurrentDrill2(liveCourseDrillId);
        lastUpdateTime = System.currentTimeMillis();
    }

    public final void hidePanel2() {
        if (!panelVisible3) {
            return;
        }

        panelVisible3 = false;
        if (slideAnimator != null) {
            if (slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }
            slideAnimator = null;
        }

        slideAnimator = ObjectAnimator.ofFloat(drillPanel, "translationX", 0, -drillPanel.getWidth())
                .setDuration(300);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                drillPanel.setVisibility(View.GONE);
            }
        });
        slideAnimator.start();
    }

    /**
     * Finds the drill's index by id with a linear search, or -1 when the id is empty or unknown.
     * currentDrillIndex always takes that result. The adapter's selection only moves for an
     * in-range index; otherwise the list scrolls to the previously selected row.
     */
    public final void setCurrentDrill2(String liveCourseDrillId) {
        if (drillAdapter == null) return;
        List<CourseDetailRsp.CourseDrill> drills = currentDrill.getLivesBean().getCourse_drills();
        int index = -1;
        if (!TextUtils.isEmpty(liveCourseDrillId) && drills != null) {
            for (int i = 0; i < drills.size(); i++) {
                if (liveCourseDrillId.equals(drills.get(i).getId())) {
                    index = i;
                    break;
                }
            }
        }
        currentDrillIndex = index;
        LogUtils.debug("LiveDrillListActivity", "setCurrentDrill() called with: id = [" + liveCourseDrillId + "], index = [" + index + "]");
        if (index >= 0) {
            if (index < drillAdapter.getItemCount()) {
                drillAdapter.selectedIndex = index;
                drillAdapter.notifyDataSetChanged();
            }
        }
        if (drillAdapter != null) {
            int selectedIndex = drillAdapter.selectedIndex; // 获取当前选中的位置
            drillList.smoothScrollToPosition(selectedIndex); // 滚动到选中项
        }
    }

    public final void showPanel() {
        if ((currentDrill.getLivesBean().getCourse_drills() == null || currentDrill.getLivesBean().getCourse_drills().size() == 0)) {
            return;
        }
        if (panelVisible3) {
            return;
        }

        // The flag is set before any animation, so a second call during the slide returns early.
        panelVisible3 = true;
        // This closes the other rank panel so the two panels are not shown together.
        hidePanel();
        // Cancelling a running hide animation also fires its end listener, which sets the panel
        // GONE. That is why VISIBLE is set only after the cancel.
        if (slideAnimator != null) {
            if (slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }
            slideAnimator = null;
        }

        lastUpdateTime = System.currentTimeMillis();
        drillPanel.setVisibility(View.VISIBLE);
        slideAnimator = ObjectAnimator.ofFloat(drillPanel, "translationX", -drillPanel.getWidth(), 0).setDuration(300);
        slideAnimator.start();

        // This runs once the 300ms slide-in has finished.
        mHandler.postDelayed(new UiActionRunnable(this, 8), 300);
    }

    /**
     * Only when interaction is on: marks the selected drill finished when the controller's record
     * has is_complete 1. It stores the record's score, truncated to int, on that drill, so 87.6 is
     * stored as 87 and a missing record stores 0. Then it opens the panel and schedules
     * DrillPanelTask after the 300ms slide.
     */
    @Override
    public final void onRoundStart() {
        if (interactEnabled) {
            // 标记训练完成状态
            if (drillAdapter != null && drillController != null
                    && drillController.getRecord() != null && drillController.getRecord().getIs_complete() == 1) {
                int i = drillAdapter.selectedIndex;
                if (i >= 0 && i < drillAdapter.getItemCount()) {
                    List<CourseDetailRsp.CourseDrill> drills = drillAdapter.getDrills();
                    if (drills != null) {
                        CourseDetailRsp.CourseDrill item = drills.get(drillAdapter.selectedIndex);
                        if (item != null) {
                            item.setFinish(Boolean.TRUE);
                        }
                    }
                }
            }
            // 保存训练分数到当前课程项
            if (drillAdapter != null && drillController != null) {
                int score = drillController.getRecord() == null ? 0 : (int) drillController.getRecord().getScore();
                int i = drillAdapter.selectedIndex;
                if (i >= 0 && i < drillAdapter.getItemCount()) {
                    List<CourseDetailRsp.CourseDrill> drills = drillAdapter.getDrills();
                    if (drills != null) {
                        CourseDetailRsp.CourseDrill item = drills.get(drillAdapter.selectedIndex);
                        if (item != null) {
                            item.setScore(score);
                        }
                    }
                }
            }

            showPanel();
            mHandler.postDelayed(new DrillPanelTask(this, 0), 300);
        }
    }

    @Override
    public final Integer getCurrentDrillIndex() {
        return currentDrillIndex;
    }

    /** Whether the room closes itself when its drill ends; LeagueDrillActivity always does. */
    public boolean autoFinish; // written from callers: off unless set

    public boolean shouldAutoFinish() {
        return autoFinish;
    }

    /** True once reloadChallenges has built the training rank from challengeInfoList. */
    public boolean challengeActive;

    /** Builds the training-rank rows; LeagueDrillActivity puts its own rank card in first. */
    public void setupTrainingRank() {
        setupChallengeViews();
    }

    /** Rebuilds the training rank and binds the challenges to the new rows, then re-ranks them. */
    public final void reloadChallenges() {
        setupTrainingRank();
        buildChallenges();
        // This is set only after the rows and challenges are built, so
        // LeagueDrillActivity.onPlayerCountChanged reloads from then on.
        challengeActive = true;
        refreshRanking();
    }

    /** The room's player count changed: a room with challengers rebuilds its training rank. */
    public void onPlayerCountChanged(int count) {
        if (!challengeInfoList.isEmpty()) {
            reloadChallenges();
        }
    }

    /** With force the rows are laid out again even when no rank moved (refreshRanking() skips that). */
    public final void refreshRanking(boolean force) {
        refreshRanking();
        if (force && !rankedHolders.isEmpty()) {
            layoutItems(false);
        }
    }

    /** Whether the round may be screen-recorded: not once the live is released (ended or time-synced playback). */
    public boolean isRecordingAllowed() {
        return !isReleased(); // written from callers
    }


}
