/*
 * Counts jumps by feeding each frame's pose into up to three jump detectors and reporting a Jump
 * when any of them fires. There is one detector per foot and an optional one for the main body.
 * The main-body detector is asked first. Only when it finds nothing are the feet checked, in an
 * order set by which source produced the last jump, so two feet rising together count once.
 * detectJump keeps lastJump and lastJumpSource as state between frames. startDrill must build the
 * detectors from getRunConfig before detectHit runs.
 */
package app.drill3;

import android.graphics.Rect;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.widget.DrawDetectView;

import java.util.ArrayList;

import debug.DebugConfig;

public class JumpDrill extends DrillBaseActivity {
    public JumpDetect leftFootDetect;
    public JumpDetect rightFootDetect;
    public JumpDetect mainBodyDetect;
    public JumpDetect.JumpInfo lastJump;
    public int lastJumpSource;//0:main body or none,1:right foot,2:left foot
    /**
     * This is the built-in fallback, created lazily the first time the current drill supplies no
     * run config and reused on later calls.
     */
    public Drill.RunConfig runConfig = null;

    public final Drill.RunConfig getRunConfig() {
        // A run config from the current drill always takes precedence over the built-in default.
        if (currentDrill != null && currentDrill.getRun_config() != null) {
            return currentDrill.getRun_config();
        }
        if (runConfig == null) {
            runConfig = new Drill.RunConfig();
            {
                Drill.JumpConfig jumpConfig = new Drill.JumpConfig();
                runConfig.setLeftFootConfig(jumpConfig);
                jumpConfig.setMainBodyCenter(false);
                jumpConfig.setFullBody(true);
                jumpConfig.setBodyIndex(HumanResult.BodyIndex.left_foot);
                jumpConfig.setMax_duration(1000);
                jumpConfig.setJump_body_height(0.03f);
                jumpConfig.setMin_duration(150);
                jumpConfig.setHalf_jump_body_height(0.05f);
            }
            {
                Drill.JumpConfig jumpConfig = new Drill.JumpConfig();
                runConfig.setRightFootConfig(jumpConfig);
                jumpConfig.setMainBodyCenter(false);
                jumpConfig.setFullBody(true);
                jumpConfig.setBodyIndex(HumanResult.BodyIndex.right_foot);
                jumpConfig.setMax_duration(1000);
                jumpConfig.setJump_body_height(0.03f);
                jumpConfig.setMin_duration(150);
                jumpConfig.setHalf_jump_body_height(0.05f);
            }
            {
                // The main-body detector gets only duration limits, with a 100 ms minimum against
                // 150 ms for the feet. Its other settings keep JumpConfig's defaults.
                Drill.JumpConfig jumpConfig = new Drill.JumpConfig();
                jumpConfig.setMax_duration(1000);
                jumpConfig.setMin_duration(100);
                runConfig.setMainBodyConfig(jumpConfig);
            }
        }
        return runConfig;
    }

    public final JumpDetect.JumpInfo detectJump(JumpDetect jumpDetect, int source) {
        JumpDetect.JumpInfo info = jumpDetect.isJump(getBody_drill_visible());
        // A jump whose rise coincides with lastJump within the 0.3f tolerance is treated as the
        // same jump and yields null.
        if (info != null && !info.isJumpCoincideUp(lastJump, 0.3f)) {
            //只有上升同步才算同一跳
            //不是同一次跳跃，有效
            lastJumpSource = source;
            // Only a jump accepted as new replaces lastJump, so later coincidence checks compare
            // against the latest counted jump.
            lastJump = info;
            return lastJump;
        }
        return null;
    }

    @Override
    public ObjectModel detectHit(Interaction interaction, Action action, Rect inside_rect, HumanResult humanResult) {
        float body_drill_visible = getBody_drill_visible();
        // Every frame is added to all detectors before any check, so each one keeps a continuous
        // history, even a detector that the checks below skip.
        leftFootDetect.add(humanResult, body_drill_visible);
        rightFootDetect.add(humanResult, body_drill_visible);

        if (mainBodyDetect != null) {
            mainBodyDetect.add(humanResult, body_drill_visible);
        }

        // Before any jump, or more than 2000 ms after the last landing, the source resets to 0 so
        // both feet are eligible again. Example: a landing at t=10,000 and now t=12,500 gives
        // 2,500 > 2000.
        if (lastJump == null || Math.abs(lastJump.downInfo.endMills - System.currentTimeMillis()) > 2000) {
            lastJumpSource = 0;//避免同步事件超时
        }
        JumpDetect.JumpInfo jumpInfo1;
        JumpDetect.JumpInfo jumpInfo2;
        JumpDetect.JumpInfo jumpInfo3 = null;

        if (mainBodyDetect != null) {
            jumpInfo1 = detectJump(mainBodyDetect, 0);
        } else {
            jumpInfo1 = null;
        }
        // Source codes are 0 for the main body, 1 for the right foot and 2 for the left foot.
        // After 0 or 1 the left foot is tried first. After a left-foot jump (2) it is skipped so
        // the right foot can be matched, and retried if the right foot gives nothing.
        if (jumpInfo1 == null) {
            //主体未检测到跳跃
            if (lastJumpSource == 0 || lastJumpSource == 1) {
                //优先左脚检查
                jumpInfo2 = detectJump(leftFootDetect, 2);
            } else {
                jumpInfo2 = null;
            }
            if (jumpInfo2 == null) {
                jumpInfo3 = detectJump(rightFootDetect, 1);
                if (jumpInfo3 == null && lastJumpSource == 2) {
                    //上次是左脚跳起，右脚未检测到时复检左脚
                    jumpInfo2 = detectJump(leftFootDetect, 2);
                }
            } else {
                jumpInfo3 = null;
            }
        } else {
            // When the main body fires, both foot detectors are given the main detector's last
            // detection time, and their results stay null for this frame.
            leftFootDetect.setLastDetectMills(mainBodyDetect.getLastDetectMills());
            rightFootDetect.setLastDetectMills(mainBodyDetect.getLastDetectMills());

            jumpInfo2 = null;
            jumpInfo3 = null;
        }

        // The debug overlay draws each detector with its result at fixed offsets of -200, 100 and
        // 0.
        if (DebugConfig.isDebug() && isShowPoints()) {
            ArrayList<DrawDetectView.JumpDrawInfo> jumpListEx = new ArrayList<>();
            jumpListEx.add(new DrawDetectView.JumpDrawInfo(leftFootDetect, jumpInfo2, -200f));
            jumpListEx.add(new DrawDetectView.JumpDrawInfo(rightFootDetect, jumpInfo3, 100f));
            if (mainBodyDetect != null) {
                jumpListEx.add(new DrawDetectView.JumpDrawInfo(mainBodyDetect, jumpInfo1, 0f));
            }
            drawDetectView.draw(jumpListEx);
        }

        if ((jumpInfo2 != null || jumpInfo3 != null || jumpInfo1 != null)) {
            // The Jump carries lastJump, which detectJump has just set to the jump that fired on
            // this frame.
            return new Jump().setJumpInfo(lastJump);
        }
        return null;
    }

    @Override
    public void startDrill() {
        // Detectors must exist before the base start, because detectHit uses the foot
        // detectors without a null check.
        lastJump = null;
        leftFootDetect = new JumpDetect(getRunConfig().getLeftFootConfig());
        rightFootDetect = new JumpDetect(getRunConfig().getRightFootConfig());
        // The main-body detector is created only when the run config defines a main-body config.
        if (getRunConfig().getMainBodyConfig() != null) {
            mainBodyDetect = new JumpDetect(getRunConfig().getMainBodyConfig());
        }

        super.startDrill();
    }
}
