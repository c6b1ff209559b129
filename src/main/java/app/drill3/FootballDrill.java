/*
 * Scores a football drill by feeding each pose frame into four hit detectors, one each for the
 * left foot, right foot, left hand and right hand, and by supplying visibility thresholds that
 * fall back to defaults when the drill leaves them at zero. startDrill builds the detectors from
 * getFootballConfig and only then calls the base startDrill. Frames reach the detectors through
 * detectHit, and through drawHumanAction, which calls processHumanResult for frames passed with
 * good false. The detectors are shared state that stays null until the first startDrill.
 */
package app.drill3;

import android.graphics.Rect;

import app.camera5.CameraRenderer;

import com.fenratia.gsport.human.HitBallDetect;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.ObjectModel;

public class FootballDrill extends DrillBaseActivity{

    /**
     * All four detectors are replaced together on every startDrill and are null before the first
     * one.
     */
    public HitBallDetect leftFootDetector;
    public HitBallDetect rightFootDetector;
    public HitBallDetect leftHandDetector;
    public HitBallDetect rightHandDetector;
    @Override
    public boolean drawHumanAction(HumanResult humanResult, int count, int code, boolean good) {
        // Only frames passed with good false are fed to the detectors here. Frames with good true
        // are not fed by this method.
        if (humanResult != null && !good) {
            processHumanResult(humanResult);
        }

        boolean res = super.drawHumanAction(humanResult, count, code, good);
        return res;
    }

    /**
     * Feeds a frame to the four hit detectors, as detectHit does for the frames the interaction
     * judges, so their queues have no gaps. Before startDrill there are no detectors and the frame
     * is dropped. Written from callers.
     */
    public void processHumanResult(HumanResult humanResult) {
        // Checking one detector is enough because startDrill assigns all four at once.
        if (leftFootDetector == null) {
            return;
        }
        leftFootDetector.add(humanResult);
        rightFootDetector.add(humanResult);
        leftHandDetector.add(humanResult);
        rightHandDetector.add(humanResult);
    }

    public final float getMinHeadVisible(){
        // A drill value of 0 counts as unset: for example, 0 gives the default 0.8, while 0.6 is
        // returned as it is.
        return (currentDrill != null && currentDrill.getMin_head_visible()!=0) ? currentDrill.getMin_head_visible() : 0.8f;
    }

    @Override
    public final float getBody_average_visible(){
        // Zero means unset here as well, which gives 0.45.
        return (currentDrill != null && currentDrill.getBody_average_visible()!=0) ? currentDrill.getBody_average_visible() : 0.45f;
    }

    @Override
    public final float getBody_align_visible(){
        // Zero means unset, which gives 0.4.
        return (currentDrill != null && currentDrill.getBody_align_visible()!=0) ? currentDrill.getBody_align_visible() : 0.4f;
    }

    @Override
    public final CameraRenderer.TrackMode getDetectMode(){
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    @Override
    public ObjectModel detectHit(Interaction interaction, Action action, Rect screen, HumanResult humanResult) {
        // This method expects startDrill to have run, because the detectors are not null-checked
        // here. The returned hit comes from the action alone, and the detectors only receive the
        // frame.
        leftFootDetector.add(humanResult);
        rightFootDetector.add(humanResult);
        leftHandDetector.add(humanResult);
        rightHandDetector.add(humanResult);
        return action.hitDetect(screen,humanResult);
    }

    /**
     * Caches the default config after it is first built. When the current drill has its own
     * config, that config wins on every call and the cache is left unused.
     */
    public Drill.FootballConfig footballConfig = null;
    public final Drill.FootballConfig getFootballConfig(){
        if( currentDrill != null && currentDrill.getFootball_config() != null){
            return currentDrill.getFootball_config();
        }

        // default config when the drill does not provide one
        if(footballConfig == null){
            // Both visibilities are read once, when the default is built, so later changes to them
            // don't reach the cached config.
            float ball_visible =  getBall_visible();
            float body_drill_visible = getBody_drill_visible();
            footballConfig = new Drill.FootballConfig();
            footballConfig.setLeftFootConfig(
                    (Drill.HitBallConfig) new Drill.HitBallConfig()
                            .setBall_visible(ball_visible)
                            .setBodyVisible(body_drill_visible)
                            .setBodyIndex(HumanResult.BodyIndex.left_foot)
            );
            footballConfig.setRightFootConfig(
                    (Drill.HitBallConfig) new Drill.HitBallConfig()
                            .setBall_visible(ball_visible)
                            .setBodyVisible(body_drill_visible)
                            .setBodyIndex(HumanResult.BodyIndex.right_foot)
            );
            // The hand configs differ from the foot configs: they set hit body height 0.2, queue
            // size 3 and max duration 100. The feet keep whatever HitBallConfig holds by default.
            footballConfig.setLeftHandConfig(
                    (Drill.HitBallConfig) new Drill.HitBallConfig()
                            .setBall_visible(ball_visible)
                            .setHit_body_height(0.2f)
                            .setQueue_size(3)
                            .setMax_duration(100)
                            .setBodyVisible(body_drill_visible)
                            .setBodyIndex(HumanResult.BodyIndex.left_hand)
            );
            footballConfig.setRightHandConfig(
                    (Drill.HitBallConfig) new Drill.HitBallConfig()
                            .setBall_visible(ball_visible)
                            .setHit_body_height(0.2f)
                            .setQueue_size(3)
                            .setMax_duration(100)
                            .setBodyVisible(body_drill_visible)
                            .setBodyIndex(HumanResult.BodyIndex.right_hand)
            );
        }
        return footballConfig;
    }

    @Override
    public void startDrill() {
        // Each start replaces all four detectors, dropping earlier state. They are built before
        // super.startDrill() so they exist before frames reach detectHit.
        leftFootDetector = new HitBallDetect(getFootballConfig().getLeftFootConfig());
        rightFootDetector = new HitBallDetect(getFootballConfig().getRightFootConfig());

        leftHandDetector = new HitBallDetect(getFootballConfig().getLeftHandConfig());
        rightHandDetector = new HitBallDetect(getFootballConfig().getRightHandConfig());
        super.startDrill();
    }

}
