package com.fenratia.gsport.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fenratia.gkid.network.home.BaseDrill;

/**
 * The drill's clock and start sequence: a layer of the chain that is not in the checkout, written
 * from callers. DrillTimeScoreActivity, BgmActivity, DrillRecordActivity, ScreencapBaseActivity and
 * RotationHintActivity read the elapsed and remaining time and the length of one drill through
 * getElapsedMills / getRemainTimeMills / getTimeOneDrill, which the DrillApi base answers with 0;
 * and nothing in the chain begins a standalone drill (checkDirectionOnStart, then the align check
 * from onRotationHintDismissed, the prepare step from onPreAlignSuccess) or ends it on time.
 * <ul>
 *   <li>the first onResume starts the sequence with checkDirectionOnStart;</li>
 *   <li>showPrepareAfterPreAlign (after the align) starts the drill PREPARE_MILLS later, as
 *   manualStartDrill does for a course;</li>
 *   <li>while the drill runs, refreshDrillTime ticks every TICK_MILLS; when play_seconds are over
 *   the drill ends (endDrill: record end and upload).</li>
 * </ul>
 * The drill's time is measured on SystemClock.elapsedRealtime, the clock its tick's Handler runs on.
 */
public class DrillTimelineActivity extends DrillApi {
    /** written from callers: the 3-2-1 of the start sounds (sound/count/num_N). */
    public static final long PREPARE_MILLS = 3000L;
    public static final long TICK_MILLS = 100L;

    private final Handler timelineHandler = new Handler(Looper.getMainLooper());
    private boolean sequenceStarted;
    private boolean drillEnded;
    private long drillStartMills;

    @Override
    public long getTimeOneDrill() {
        BaseDrill drill = getDrillData();
        return drill == null ? 0 : drill.play_seconds * 1000L;
    }

    @Override
    public long getElapsedMills() {
        return drillStartMills == 0 ? 0 : SystemClock.elapsedRealtime() - drillStartMills;
    }

    @Override
    public long getRemainTimeMills() {
        return Math.max(0, getTimeOneDrill() - getElapsedMills());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!sequenceStarted && !isInDrillCourse() && !isInLive()) {
            sequenceStarted = true;
            timelineHandler.post(() -> {
                if (!isFinishing()) {
                    checkDirectionOnStart();
                }
            });
        }
    }

    @Override
    public void showPrepareAfterPreAlign() {
        super.showPrepareAfterPreAlign();
        timelineHandler.postDelayed(() -> {
            if (!isFinishing() && !drillStarted()) {
                manualStartDrill();
            }
        }, PREPARE_MILLS);
    }

    @Override
    public void startDrill() {
        super.startDrill();
        drillStartMills = SystemClock.elapsedRealtime();
        drillEnded = false;
        timelineHandler.post(this::tick);
    }

    /** Whoever ends the drill (its time, its finish count, the drill's own rule), its clock stops and does not end it again. */
    @Override
    public void endDrill() {
        drillEnded = true;
        super.endDrill();
    }

    private void tick() {
        if (isFinishing() || drillEnded || !drillStarted()) {
            return;
        }
        refreshDrillTime();
        if (getTimeOneDrill() > 0 && getRemainTimeMills() == 0) {
            drillEnded = true;
            endDrill();
            return;
        }
        timelineHandler.postDelayed(this::tick, TICK_MILLS);
    }

    /**
     * Written from callers: leaving a drill screen with its result (the end view's countdown through
     * stopDrill, a game's own exit) posts the drill's exit on the EventBus, as RestActivity,
     * DrillVideoPlayActivity and the Unity drills do; the screens that launched the drill
     * (homework, plans, courses, the anti-cheat redo) go on from it. errorCode is the number of
     * plays (1 once a record was started), isReady that the drill ended with a result, isCancelled
     * that the list may go on to its next item.
     */
    @Override
    public void finishWithResult(boolean success) {
        // A drill played inside a course or a live room leaves through its owner, which goes on.
        if (apiListener != null) {
            apiListener.onFinish(success, 0, false);
            return;
        }
        DrillSession session = new DrillSession(getDrillData());
        com.fenratia.gsport.model.record.Record played = getRecord();
        session.errorCode = played == null ? 0 : 1;
        session.isReady = success && played != null;
        session.isCancelled = success;
        // Not "broke the course" (PlanPlayActivity reads it so, and goes on to the next item only
        // when it is false); RestActivity, DrillVideoPlayActivity and the Unity exit leave it false too.
        session.isCompleted = false;
        if (played != null) {
            session.progress = (int) played.getScore();
            session.index = played.getSucc_count();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(session);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timelineHandler.removeCallbacksAndMessages(null);
    }
}
