package com.bravevik.app.ui.drill;

import androidx.annotation.Keep;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpingJackDetect;
import com.fenratia.gsport.model.AlgConfig;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.JumpRopeAction;
import com.fenratia.gsport.model.object.JumpRope;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.utils.pose.JumpRopeFactory;
import com.fenratia.gsport.utils.pose.JumpRopeHandShape;

import debug.DebugConfig;
import app.drill3.DrillBaseActivity;
import app.detect.ModelConfig2;
import voice.DrillModel;

/**
 * Scores jump rope with jumping jacks. A jump window opens on the first rope hit or detected
 * posture. It is settled by the next signal of either kind, or by timeout after jumpTimeLimit.
 */
public final class JumpingJackRopeActivity extends DrillBaseActivity {
    public DrillModel countHelper;
    /**
     * 上一帧的姿态不是收拢姿态
     */
    public boolean lastPostureOpen = false;

    /**
     * 跳绳开始时间
     */
    public long jumpStartTime = 0;
    public JumpingJackActivity.HeartEffect resourceHelper;
    public int lastScore = 0;
    public long lastCheckTime = 0;
    public long lastScoreTime = 0;

    @Override
    public final HumanResult.BodyIndex[] getBodyPointIndex() {
        return new HumanResult.BodyIndex[]{
                HumanResult.BodyIndex.head,
                HumanResult.BodyIndex.neck,
                HumanResult.BodyIndex.left_shoulder,
                HumanResult.BodyIndex.right_shoulder,
                HumanResult.BodyIndex.left_buttocks,
                HumanResult.BodyIndex.right_buttocks};
    }

    public long jumpTimeLimit = 1000;
    public long jumpJacksTimeLimit = 1000;

    /**
     * 这次跳跃是否命中
     */
    public boolean hitThisJump = false;

    public int jumpCount = 0;

    @Override
    public final void loadDrillJson() {
        super.loadDrillJson();
        if (currentDrill != null) {
            // These are static fields, so the drill's angles apply to every JumpRopeHandShape user
            // until something else overwrites them.
            JumpRopeHandShape.JUMP_ROPE_MAX_ANGLE = currentDrill.getJump_rope_max_angle();
            JumpRopeHandShape.JUMP_ROPE_MIN_ANGLE = currentDrill.getJump_rope_min_angle();
        }
    }


    /**
     * 0 未检测到开合动作 1 检测到开合动作 2 完成一次由开到合
     */
    public int jumpState = 0;

    /**
     * Scores 0 when neither signal was seen and 1 when only one was seen. Scores 2 for both
     * signals, or 5 when the last score was 2, this window closed an open-to-close move, and it is
     * within jumpJacksTimeLimit. Example: lastScore 2, jumpState 2, 800 ms since last settle,
     * limit 1000 gives 5.
     */
    public final void settleScore(HumanResult result) {
        long time = System.currentTimeMillis() - lastScoreTime;
        boolean hitJump = false;
        if (jumpState > 0) {
            hitJump = true;
        }
        //跳绳命中与开合动作只满足其一时得1分
        int score = 1;
        if (hitThisJump && hitJump) {
            if (lastScore == 2 && jumpState == 2 && time <= jumpJacksTimeLimit) {
                score = 5;  //连续两次都满足且间隔在时限内
            } else {
                score = 2;
            }
        } else if (!hitThisJump && !hitJump) {
            score = 0;
        }
        int achievingHideMax = -1;
        // Uses a strict > 10 on the frame that completes the move, so milestones fire at 20, 30
        // and so on, never at 10.
        boolean achieving = jumpCount > 10 && jumpCount % 10 == 0 && jumpState == 2;
        if (achieving) {
            achievingHideMax = jumpCount;
        }
        // Clears the window before scoring. lastScore keeps this result for the 5-point chain, and
        // lastScoreTime starts the next interval.
        lastScoreTime = System.currentTimeMillis();
        jumpStartTime = 0;
        hitThisJump = false;
        jumpState = 0;
        lastScore = score;
        if (score > 0) {
            onHit(false, score);
            int finalScore = score;
            int finalAchievingHideMax = achievingHideMax;
            runOnUiThread(new ScoreHintTask(this, finalScore, result, hitJump, finalAchievingHideMax));
        }
        LogUtils.debug("JumpingJackRope", "calcScore===>score=" + score + ";count=" + jumpCount);
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int max, int animcount, boolean skipDraw) {
        if (result != null && !skipDraw && drillActive) {
            // The window timed out with only one signal, so settle it with what was seen.
            if (jumpStartTime > 0 && System.currentTimeMillis() - jumpStartTime > jumpTimeLimit) {
                settleScore(result);
            }
            float board = getBody_drill_visible();
            detector.add(result, board);
            JumpingJackDetect.JumpingJackInfo info = detector.isJumpingJack(board, lastPostureOpen);
            if (DebugConfig.isDebug() && showPoints) {
                drawDetectView.draw(detector, info);
            }
            // canHit is false while jumpState > 0, so posture is read at most once per window.
            if (info != null && canHit()) {
                if (!info.footMeet) {
                    noFootMeetCount++;
                    // Once feet have failed to meet on 3 or more frames in a row, posture is
                    // ignored until a frame where they meet again.
                    if (noFootMeetCount >= 3) {
                        return super.drawHumanAction(result, max, animcount, skipDraw);
                    }
                } else {
                    noFootMeetCount = 0;
                }

                JumpingJackDetect.Postrue postrue = info.postrue;
                // Only close right after open counts a jump (state 2). Any other posture marks the
                // motion as seen (state 1).
                if (postrue == JumpingJackDetect.Postrue.close) {
                    if (lastInfo != null && lastInfo.postrue == JumpingJackDetect.Postrue.open) {
                        jumpCount++;
                        jumpState = 2;
                    } else {
                        jumpState = 1;
                    }
                } else {
                    jumpState = 1;
                }
                lastPostureOpen = postrue != JumpingJackDetect.Postrue.close;
                lastInfo = info;
                // The first signal opens the window and a second one settles it, so rope and
                // posture pair up in either order.
                if (jumpStartTime == 0) {
                    jumpStartTime = System.currentTimeMillis();
                } else {
                    settleScore(result);
                }
            }
        }
        return super.drawHumanAction(result, max, animcount, skipDraw);
    }

    public int noFootMeetCount = 0;
    public JumpingJackDetect detector;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (resourceHelper != null)
            resourceHelper.stopAnimation();
    }

    @Override
    public final String getAlgInfo() {
        try {
            // Any failure, such as no actions or a different action type, yields null.
            return ((JumpRopeAction) currentInteraction.getActions().get(0)).getAlgInfo();
        } catch (Throwable e) {
            LogUtils.exception("JumpingJackRope", e);
            return null;
        }
    }


    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel object) {
        super.onHit(interaction, action, object);
        // Only the first rope hit per window counts. settleScore clears the flag.
        if (hitThisJump) return;
        if (action instanceof JumpRopeAction) {
            if (((JumpRopeAction) action).getElbowAngle() > 90) { //肘部角度超过90度时播放手臂提示音
                playArmTipSound();
            }

            int succ = getRecord().getSucc_count();
            // Encourages on every 50th success.
            if (succ > 0 && succ % 50 == 0) {
                playSuccessYeah();  //每50个鼓励一次
            }

            if (object instanceof JumpRope) {
                if (((JumpRope) object).isSingleLeg())
                    getRecord().incSingle_leg_count();

                hitThisJump = true;
                HumanResult result = getLastHumanResult();
                if (jumpStartTime == 0) {
                    jumpStartTime = System.currentTimeMillis();
                } else {
                    settleScore(result);
                }
            }
            initAlgInfo(0);
        }
    }

    public boolean enableCountSound;
    public boolean countToggle;
    public int soundCount;

    @Override
    public final void onHitIncrease() {
        super.onHitIncrease();

        // Plays a count sound on every second hit. Example: hits 1 to 4 sound at hits 2 and 4,
        // with soundCount 1 and 2.
        if (!enableCountSound) return;
        if (countToggle) {
            countToggle = false;
            soundCount++;
            if (!isPlayingHumanVoice() && !isToPlayTimeHint()) {
                String voy = getCountSoundAsset(soundCount);
                if (voy != null)
                    playSoundPoolAsserts(voy);
            }
        } else {
            countToggle = true;
        }
    }

    public JumpingJackDetect.JumpingJackInfo lastInfo;

    @Override
    public final void findViews() {
        super.findViews();
        resourceHelper = new JumpingJackActivity.HeartEffect(sceneLayout);
    }

    public final void readConfig() {
        try {
            // Times are in seconds and stored in ms (0.8 becomes 800). Non-positive values fall
            // back to 1000. A null or unparsable config keeps the previous values.
            JumpingJackRopeActivity.GameConfig gameConfig = gson.fromJson(getDrillData().game_config, JumpingJackRopeActivity.GameConfig.class);
            if (gameConfig != null) {
                enableCountSound = gameConfig.android_enableCountSound;
                if (gameConfig.android_jumptime > 0) {
                    jumpTimeLimit = (long) (gameConfig.android_jumptime * 1000);
                } else {
                    jumpTimeLimit = 1000;
                }
                if (gameConfig.android_jumpjackstime > 0) {
                    jumpJacksTimeLimit = (long) (gameConfig.android_jumpjackstime * 1000);
                } else {
                    jumpJacksTimeLimit = 1000;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void initAlgInfo(int echoTimes) {
        super.initAlgInfo(echoTimes);
        JumpRopeAction action = ((JumpRopeAction) currentInteraction.getActions().get(0));
        try {
            // Parsed once and cached. The variant depends on ModelConfig2.isAltAlgorithm. On
            // failure the action keeps its earlier config.
            if (algConfig == null) {
                AlgConfig config = gson.fromJson(getDrillData().alg_config, AlgConfig.class);
                if (ModelConfig2.isAltAlgorithm(getContext())) {
                    algConfig = config.getJump_rope_alg_weimang();
                } else {
                    algConfig = config.getJump_rope_alg_shangtang();
                }
            }
            action.setAlg_config(algConfig);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("JumpingJackRope", "initAlgInfo: ", e);
        }
    }

    public Object algConfig;

    @Override
    public final void startDrill() {
        // Uses the drill's config when present. Otherwise it uses one default, created lazily and
        // reused across starts.
        Drill.JumpingJackConfig jj = currentDrill != null && currentDrill.getJumping_jack_config() != null ? currentDrill.getJumping_jack_config() : (defaultJumpingJackConfig != null ? defaultJumpingJackConfig : (defaultJumpingJackConfig = new Drill.JumpingJackConfig()));
        detector = new JumpingJackDetect(jj);

        readConfig();

        countToggle = false;
        soundCount = 0;
        lastScore = 0;
        lastScoreTime = System.currentTimeMillis();
        hitThisJump = false;
        jumpState = 0;
        jumpCount = 0;
        jumpStartTime = 0;
        lastPostureOpen = false;
        lastInfo = null;

        // Counters are reset before super.startDrill so the first frames start from a clean state.
        JumpRopeFactory.reset();
        super.startDrill();

        getRecord().setSingle_leg_count(0);
    }

    public Drill.JumpingJackConfig defaultJumpingJackConfig = null;

    @Override
    public final boolean canHit() {
        if (jumpState > 0) return false;
        return super.canHit();
    }

    @Keep
    public static class GameConfig {
        public boolean android_enableCountSound;
        /**
         * 连续开合的时间上限（秒）
         */
        public float android_jumpjackstime;
        /**
         * Length of a jump window in seconds.
         */
        public float android_jumptime;
    }

}
