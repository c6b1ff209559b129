package com.bravevik.app.ui.drill;

import app.drill3.DrillBaseActivity;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpDetect;
import com.fenratia.gsport.model.Drill;

import java.util.Random;

/**
 * High jump on a signal (playing type "high_jump_response"). After a random wait of 1 to 3 s a cue
 * is shown; a jump after the cue scores by reaction time, a jump before it is an early start, and
 * no jump within 3 s of the cue is a miss. The next wait starts after each outcome.
 */
public class HighJumpResponseDrill extends DrillBaseActivity {
    public static final long MIN_WAIT_MS = 1000;
    public static final long MAX_EXTRA_WAIT_MS = 2000;
    public static final long RESPONSE_TIMEOUT_MS = 3000;
    public final Random random = new Random();
    public JumpDetect jumpDetect;
    /**
     * When the next cue is due; the cue is showing once cueTime is set.
     */
    public long nextCueTime;
    public long cueTime;

    public final void scheduleNextCue(long now) {
        cueTime = 0;
        nextCueTime = now + MIN_WAIT_MS + random.nextInt((int) MAX_EXTRA_WAIT_MS);
    }

    /**
     * 3 points under 500 ms, 2 under 1000 ms, 1 after that.
     */
    public final int scoreForReaction(long reactionMs) {
        if (reactionMs < 500) {
            return 3;
        }
        return reactionMs < 1000 ? 2 : 1;
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean flag) {
        if (drillActive && result != null && jumpDetect != null) {
            long now = System.currentTimeMillis();
            float visible = getBody_drill_visible();
            jumpDetect.add(result, visible);
            JumpDetect.JumpInfo jump = jumpDetect.isJump(visible);
            if (cueTime == 0) {
                if (jump != null) {
                    // Jumped before the cue: an early start, and the wait begins again.
                    onHit(true);
                    scheduleNextCue(now);
                } else if (now >= nextCueTime) {
                    cueTime = now;
                    runOnUiThread(() -> showHint("跳！", 1000));
                    playSoundPoolAsserts("sound/effect/warning.mp3");
                }
            } else if (jump != null) {
                onHit(false, scoreForReaction(now - cueTime));
                playSuccessSound();
                scheduleNextCue(now);
            } else if (now - cueTime > RESPONSE_TIMEOUT_MS) {
                onHit(true);
                scheduleNextCue(now);
            }
        }
        return super.drawHumanAction(result, width, height, flag);
    }

    @Override
    public void startDrill() {
        jumpDetect = new JumpDetect(new Drill.JumpConfig().setJump_body_height(0.1F));
        scheduleNextCue(System.currentTimeMillis());
        super.startDrill();
    }
}
