/*
 * Plays a drill video and, when the drill ends, records the attempt and reports the outcome.
 * onCreate takes the drill from the launching intent and builds a Record from its ids plus the
 * current user id. exit uploads that record only when the drill was completed. In every case, exit
 * posts a DrillSession on the EventBus and then closes the screen.
 */
package com.bravevik.app.ui.drill;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import app.platform.DebugLog;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.VideoActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.ui.base.DrillSession;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DrillVideoPlayActivity extends VideoActivity {

    public static final int DEFAULT_VALUE = 0;

    public BaseDrill drill;

    public Record record;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The drill is read before super.onCreate, so it is already set for any overridden method
        // that runs during the base class's creation.
        drill = getIntent().getParcelableExtra("intent.drill");
        super.onCreate(savedInstanceState);
        if (drill == null) {
            // With false, exit skips the upload, which needs record, and record is still null at
            // this point.
            exit(false);
            return;
        }
        record = new Record();
        record.setDrill_id(drill.name);
        record.setPlaying_type(drill.playing_type);
        record.setOrientation(drill.orientation);
        record.setPlan_id(drill.course_plan_id);
        record.setCourse_id(drill.course_id);
        record.setTraining_id(drill.training_id);
        record.setDrill_group_id(drill.drill_group_id);
        record.setGroup_record_id(drill.group_record_id);
        record.setUser_course_plan_id(drill.user_course_plan_id);
        record.setCourse_plan_id(drill.course_plan_id);
        record.setUser_id(NetworkApi.getInstance().getUserID());
        LogUtils.error("DrillVideoPlay", "initData Course drill name: " + drill.display_name + " courseId: " + drill.course_id + " planId: " + drill.course_plan_id);
    }

    @Override
    public final void setOrientation() {
        BaseDrill drill = this.drill;
        if (drill == null) {
            return;
        }
        // Any orientation other than exactly "landscape", including null, falls through to
        // portrait.
        if ("landscape".equals(drill.orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        DebugLog.log(new StringBuilder("setOrientation() drillData.orientation: "), this.drill.orientation, "DrillVideoPlay");
    }

    @Override
    public final void exit(boolean isComplete) {
        // Only the completed path reads record, so it relies on onCreate having built it.
        if (isComplete) {
            record.setEnd_time(System.currentTimeMillis());
            record.setIs_complete(1);
            // Upload result is not used; errors are logged
            addDisposable(NetworkApi.getInstance().uploadRecord("drill_record", record)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                    }, throwable -> {
                        LogUtils.error("DrillVideoPlay", "upload drill record failed: " + throwable);
                    }));
        }

        DrillSession session = new DrillSession(this.drill);
        session.isReady = isComplete;
        // A null drill gives progress 0; otherwise the drill's full_score is reported whether or
        // not it was completed.
        session.progress = drill == null ? 0 : drill.full_score;
        // DEFAULT_VALUE 0 becomes the string "0".
        session.message = DEFAULT_VALUE + "";
        EventBus.getDefault().post(session);
        finish();
    }

}
