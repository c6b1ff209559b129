/*
 * A course variant that presents "running" drills as one continuing adventure. It records start
 * and finish events with the course id. Between drills it plays a Lottie transition and waits 1800
 * ms. It also carries the running score and time from one running drill to the next by storing
 * them on courseData in getDrillStartDelay and copying them back in startDrill2. The drill overlay
 * is kept invisible.
 */
package com.bravevik.app.ui.play.drill;

import android.os.Bundle;
import android.view.View;

import com.fenratia.gkid.eventtrack.RunAdventureEvent;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DrillRecordActivity;
import com.fenratia.gsport.ui.base.DrillSession;
import com.fenratia.gsport.ui.base.LottieAdventureRunnable;

public final class RunAdventureDrillActivity extends DrillCourseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        CourseListRsp.Data data = courseData;
        if (data != null) {
            // The start event is sent only when course data is present, and its second argument is
            // null because no finish state exists yet.
            addResult("RunningAdventureStart", new RunAdventureEvent(data.course_id, null));
        }
    }

    @Override
    public long getDrillStartDelay() {
        // Only a drill with a successor gets the transition. The last drill uses the default
        // delay.
        if (hasNextDrill(drillIndex)) {
            BaseDrill drill = getDrillAt(drillIndex);
            if (drill != null && "running".equals(drill.playing_type)
                    && this.courseData != null) {
                // Accumulates the totals onto courseData for the next running drill. For example,
                // scoreExtra 20 plus finish_amount 30 stores 50, and millsExtra 60000 plus a
                // recorded take time of 45000 stores 105000.
                this.courseData.scoreExtra = drill.scoreExtra + drill.finish_amount;
                DrillRecordActivity drillRecordActivity = drillPlayer;
                this.courseData.millsExtra = drill.millsExtra + 
                        (drillRecordActivity != null ? drillRecordActivity.getRecord().getTake_time() : 0L);
            }
            runOnUiThread(new LottieAdventureRunnable(this, outForegroundLayout));
            // This 1800 ms delay before the next drill starts gives the transition animation time
            // to play.
            return 1800L;
        } else {
            return super.getDrillStartDelay();
        }
    }

    @Override
    public void checkRunningDrill(DrillSession session) {
        CoursePlayingRsp rsp = coursePlaying;
        if (rsp != null && rsp.data != null && rsp.data.drills != null) {
            for (int i = 0; i <= drillIndex && !"running".equals(getDrillAt(i).playing_type); i++) {
            }
        }
    }

    @Override
    public void showCourseEndPage() {
        super.showCourseEndPage();
        try {
            if (isCourseFinished) {
                String name = coursePlaying.data.display_name;
                // always fails here; the exception is logged below
                throw new NullPointerException();
            }
        } catch (Exception e) {
            LogUtils.exception("DrillRunAdventureActivity", e);
        }

        CourseListRsp.Data data = courseData;
        if (data != null) {
            // Sent after the base end page and the logged exception, and it includes whether the
            // course was finished.
            addResult("RunningAdventureFinish", new RunAdventureEvent(data.course_id, isCourseFinished));
        }
    }

    @Override
    public void startDrill2(int index, BaseDrill drill) {
        if ("running".equals(drill.playing_type)) {
            // Running drills are marked as adventure runs under a fixed display name. When course
            // data exists, they also take the runway, the carried score and time, and the current
            // drill index before the base class starts them.
            drill.run_adventure = true;
            drill.display_name = "原地跑";
            if (courseData != null) {
                drill.runway = courseData.runway;
                drill.scoreExtra = courseData.scoreExtra;
                drill.millsExtra = courseData.millsExtra;
                drill.drillIndex = drillIndex;
            }
        }
        super.startDrill2(index, drill);
    }

    @Override
    public void inflateOverlay(int index) {
        super.inflateOverlay(index);
        // INVISIBLE hides the overlay but keeps its layout space, unlike GONE.
        overlayView.setVisibility(View.INVISIBLE);
    }
}
