/*
 * Runs a pose-controlled snowball fight on the drill base activity. Body keypoints slide a player
 * sprite along the bottom edge, and a raise-then-lower arm motion starts a throw. Up to two NPC
 * targets near the top walk, pause and throw back. onKeyPointsUpdated only starts a throw, by
 * setting hitAnimating and lastHitTime. onValueUpdated runs once per frame with a delta in
 * seconds: it plays the throw animation, which launches the player's ball through fireBall, moves
 * every pooled ball, resolves hits and runs each NPC's timer-driven states. startDrill reads its
 * images from the loader that initDataLater builds.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.camera.AnimatorFactory;
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import app.audio.SoundPoolHelper;
import voice.DrillModel;
import app.detect.ViewScaler;
import app.init.TaskRunner;
import com.fenratia.gsport.utils.pose.MathUtils;

import com.fenratia.gkid.utils.AppFileUtils;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import java.io.File;
import java.util.Random;

/**
 * Every field is public, and all of them are read and written by the pose callback, the frame loop
 * and the SnowballSlot and SnowballTarget objects built with this activity.
 */
public class SnowballFightActivity extends GameDrillBaseActivity {
    /**
     * Used as zero by startDrill to reset propType and deadNpcCount.
     */
    public static final int defaultLevel = 0;

    /**
     * Zero means no prop is on screen; 1 to 4 select laser, fire, ball burst or shield when a ball
     * collects it. It is set when the prop appears and cleared on pickup or after six seconds.
     */
    public int propType;
    /**
     * Armed when keypoint 6 is above keypoint 2 (a smaller y). rightArmFrames then counts later
     * frames with keypoint 6 below keypoint 2, and the second such frame starts a throw.
     */
    public boolean rightArmRaised;
    public int rightArmFrames;
    /**
     * Same two-step gesture as the pair above, but driven by keypoints 7 and 3.
     */
    public boolean leftArmRaised;
    public int leftArmFrames;

    /**
     * Fixed pool of fifteen balls shared by both sides. leftSide true marks a player-side ball,
     * tested against NPCs and the prop; false marks an NPC ball, tested against the player.
     */
    public SnowballSlot[] balls;
    /**
     * Two NPC slots; deadNpcCount counts kills since startDrill, and reaching two schedules a
     * delayed task.
     */
    public SnowballTarget[] npcs;
    public int deadNpcCount;

    /**
     * Named-image loader, also handed to every ball and NPC so all sprites come from one drill
     * asset folder.
     */
    public AssetLoader drawableLoader;
    /**
     * Looks up sound files by name; every caller skips playback when the lookup gives null.
     */
    public DrillModel soundManager;

    /**
     * Wall-clock ms of the last throw trigger. It serves both as the throw cooldown and as the
     * clock for the player's throw frames.
     */
    public long lastHitTime;

    /**
     * Wall-clock ms at which the next prop appears.
     */
    public long nextPropTime;
    public boolean hitAnimating;
    /**
     * laserActive scales the cooldown and throw-frame times to 70%; fireActive only changes the
     * throw sound; shieldActive blocks the penalty for being hit. All three end together once
     * specialEndTime passes.
     */
    public boolean laserActive;
    public boolean fireActive;
    public boolean shieldActive;

    public long specialEndTime;
    public ImageView backgroundView;
    public ImageView playerView;
    public ImageView shieldView;
    public ImageView hitEffectView;
    public ImageView weaponView;
    public ImageView propView;
    /**
     * Fifteen of each. The width of sparkViews[0] widens the hit box of powered balls against
     * NPCs.
     */
    public ImageView[] fastEffectViews;
    public ImageView[] sparkViews;
    public ImageView[] npcViews;
    /**
     * Seconds the current prop has been visible; past six it is removed.
     */
    public float propElapsed;
    /**
     * Lets one throw animation launch at most one ball; cleared when the animation returns to the
     * idle sprite.
     */
    public boolean ropeFired;

    /**
     * Needs at least fourteen keypoints, else nothing happens. It centres the player under the
     * midpoint of keypoints 8 and 9 and watches two keypoint pairs for throw gestures.
     */
    @Override
    public final void onKeyPointsUpdated(PointF[] keyPoints) {
        if (keyPoints != null && keyPoints.length >= 14) {
            // Example: viewWidth 1000, player width 200, keypoint x values 100 and 140 give a
            // midpoint of 120, so playerX is 20. A midpoint of 950 gives 850, which is clamped to
            // 800 so the sprite stays fully on screen.
            float playerX = (keyPoints[8].x + keyPoints[9].x) / 2.0f - playerView.getWidth() / 2;
            if (playerX < 0.0f) {
                playerX = 0.0f;
            } else if (playerX > viewWidth - playerView.getWidth()) {
                playerX = viewWidth - playerView.getWidth();
            }
            playerView.setX(playerX);
            // Integer arithmetic leaves the bottom tenth of the sprite below the screen edge; a
            // height of 137 gives 1233/10 = 123 px visible.
            playerView.setY(viewHeight - playerView.getHeight() * 9 / 10);

            // The shield and weapon are re-centred on the player every frame while active, so they
            // follow its movement.
            if (shieldActive) {
                shieldView.setX(playerX + playerView.getWidth() / 2 - shieldView.getWidth() / 2);
                shieldView.setY(playerView.getY());
            }
            if (fireActive || laserActive) {
                weaponView.setX(playerView.getX() + playerView.getWidth() / 2 - weaponView.getWidth() / 2);
                weaponView.setY(playerView.getY() + playerView.getHeight() / 2 - weaponView.getHeight() / 2);
            }
        }

        if (keyPoints == null || keyPoints.length < 14) {
            return;
        }
        // The cooldown is 300 ms, or 210 ms with the laser. It is checked after positioning, so
        // the player keeps moving during the cooldown but gestures are ignored.
        if (System.currentTimeMillis() - lastHitTime < (laserActive ? 0.7f : 1.0f) * 300.0f) {
            return;
        }

        float leftElbowY = keyPoints[2].y;
        float leftWristY = keyPoints[3].y;
        float leftShoulderY = keyPoints[6].y;
        float leftHandY = keyPoints[7].y;

        // Trace: a frame with keypoint 6 above keypoint 2 arms the gesture with the count at 0.
        // The next frame with it below gives 1, and the one after gives 2, which fires. Equal y
        // values change nothing.
        if (leftShoulderY > leftElbowY) {
            if (rightArmRaised) {
                rightArmFrames++;
                if (rightArmFrames > 1) {
                    rightArmRaised = false;
                    leftArmRaised = false;
                    // Both arms are disarmed so one motion cannot fire twice, and the timestamp
                    // starts both the cooldown and the throw animation.
                    lastHitTime = System.currentTimeMillis();
                    hitAnimating = true;
                    playerView.setImageDrawable(drawableLoader.drawable("player2"));
                }
            }
        }

        if (leftHandY > leftWristY) {
            if (leftArmRaised) {
                leftArmFrames++;
                if (leftArmFrames > 1) {
                    rightArmRaised = false;
                    leftArmRaised = false;
                    lastHitTime = System.currentTimeMillis();
                    hitAnimating = true;
                    playerView.setImageDrawable(drawableLoader.drawable("player2"));
                }
            }
        }

        // These arming checks run after the lowered checks, and the two conditions exclude each
        // other, so arming and counting never happen in the same frame.
        if (leftShoulderY < leftElbowY) {
            rightArmFrames = 0;
            rightArmRaised = true;
        }
        if (leftHandY < leftWristY) {
            leftArmFrames = 0;
            leftArmRaised = true;
        }
    }

    /**
     * Advances the game by deltaTime seconds in a fixed order: balls, NPC states, the player's
     * throw frames, prop spawning, then power-up and prop expiry.
     */
    @Override
    public final void onValueUpdated(float deltaTime) {

        for (int i = 0; i < balls.length; i++) {
            SnowballSlot ball = balls[i];
            if (!ball.active) {
                continue;
            }
            // Ball and shadow move by the same amount; a negative velocity moves upward.
            float dy = ball.velocity * deltaTime;
            ball.ballView.setY(ball.ballView.getY() + dy);
            ball.shadowView.setY(ball.shadowView.getY() + dy);

            // Any ball above the top is freed. Only NPC balls are freed below the bottom, because
            // burst balls start below the bottom edge and must survive until they rise into view.
            if (ball.ballView.getY() < -ball.ballView.getHeight() || (ball.ballView.getY() > viewHeight && !ball.leftSide)) {
                ball.hide();
                continue;
            }

            // A player-side ball is tested against each live NPC in order, and the first NPC hit
            // ends the search.
            if (ball.leftSide) {
                boolean hitBomb = false;
                for (int j = 0; j < npcs.length; j++) {
                    SnowballTarget npc = npcs[j];
                    if (npc.active && npc.hp > 0) {
                        boolean poweredBall = ball.bonusHit;
                        float ballX = ball.ballView.getX() + ball.ballView.getWidth() / 2;
                        float ballY = ball.ballView.getY();
                        // A powered ball widens the horizontal bounds by a quarter of a spark's
                        // width on each side. The vertical band is always the top two thirds of
                        // the NPC.
                        float npcHit = poweredBall ? (float) sparkViews[0].getWidth() : 0.0f;
                        boolean hit = ballX > npc.imageView.getX() - npcHit / 4.0f && ballX < npc.imageView.getX() + npc.imageView.getWidth() + npcHit / 4.0f && ballY > npc.imageView.getY() && ballY < npc.imageView.getY() + (npc.imageView.getHeight() * 2) / 3;
                        if (hit) {
                            npc.attackTried = false;
                            // Type 0 NPCs spawn with 50 hp, so they take five normal hits or two
                            // powered ones; other types have 40 hp and take four normal hits.
                            int damage = poweredBall ? 25 : 10;
                            npc.hp -= damage;
                            if (npc.hp <= 0) {
                                npc.imageView.setImageDrawable(npc.type == 0 ? npc.assets.drawable("npc_dead") : npc.assets.drawable("npc2_dead"));
                                // A dying NPC swaps to its second death sprite after 0.1 s; a hurt
                                // one pauses 0.5 s before walking again. Resetting stateTime
                                // restarts the timer in both cases.
                                npc.stateDuration = 0.1f;
                            } else {
                                npc.imageView.setImageDrawable(npc.type == 0 ? npc.assets.drawable("npc_hurt") : npc.assets.drawable("npc2_hurt"));
                                npc.stateDuration = 0.5f;
                            }
                            npc.stateTime = 0.0f;
                            // A kill scores 20 for type 0 or 50 for other types; a wound scores 10
                            // powered or 5 normal. Only kills reach 20, so the branch below splits
                            // kills from wounds. Example: a type 0 NPC at 10 hp hit by a normal
                            // ball drops to 0 and scores 20.
                            int points = npc.hp <= 0 ? (npc.type == 0 ? 20 : 50) : (poweredBall ? 10 : 5);
                            onHit(false, points);
                            refreshDrillScore();
                            if (points >= 20) {
                                showScoreAnim(points, new PointF(ballX, ballY));
                                File hitFile = soundManager.getFile("sound_hit_mole", ".wav");
                                if (hitFile != null) {
                                    playFileEffectSound(hitFile.getAbsolutePath());
                                }
                            } else {
                                showScoreAnim(points, new PointF(ballX, ballY), false);
                                hitEffectView.setVisibility(View.VISIBLE);
                                hitEffectView.setScaleX(1.0f);
                                hitEffectView.setScaleY(1.0f);
                                hitEffectView.setAlpha(1.0f);
                                hitEffectView.setX(ballX - hitEffectView.getWidth() / 2);
                                hitEffectView.setY(ballY - hitEffectView.getHeight() / 2);
                                // On a wound, the effect image is reset to full size and opacity
                                // at the impact point, grows to three times its size over 250 ms,
                                // and is faded by an alpha animation.
                                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(hitEffectView, "scaleX", 1.0f, 3.0f);
                                scaleXAnim.setDuration(250L);
                                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(hitEffectView, "scaleY", 1.0f, 3.0f);
                                scaleYAnim.setDuration(250L);
                                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(hitEffectView, "alpha", 1.0f, 0.0f);
                                AnimatorSet animSet = AnimatorFactory.create(alphaAnim, 100L);
                                animSet.play(alphaAnim).after(150L).with(scaleXAnim).after(0L);
                                animSet.play(scaleYAnim).after(0L);
                                animSet.start();

                                File hitFile = soundManager.getSound("sound_hit");
                                if (hitFile != null) {
                                    playFileEffectSound(hitFile.getAbsolutePath());
                                }
                            }
                            // Marks that this ball struck an NPC.
                            hitBomb = true;
                        }
                    }
                    if (hitBomb) {
                        break;
                    }
                }
                // A ball that struck an NPC is freed and skips the prop and player checks.
                if (hitBomb) {
                    ball.hide();
                    continue;
                }

                // a player's ball that missed every npc may still pick up the floating prop
                if (propType > 0) {
                    float ballLeft = ball.ballView.getX();
                    float ballTop = ball.ballView.getY();
                    float ballWidth = ball.ballView.getWidth();
                    float propX = propView.getX();
                    float propY = propView.getY();
                    float propWidth = propView.getWidth();
                    float propHeight = propView.getHeight();
                    // The prop is collected when the ball overlaps it horizontally and the ball's
                    // top is above the prop's bottom; there is no lower bound on the ball's top.
                    if (ballWidth + ballLeft > propX && ballLeft < propX + propWidth && ballTop < propY + propHeight) {
                        // Every pickup restarts the ten-second power window, the burst included,
                        // though the burst sets no flag.
                        specialEndTime = System.currentTimeMillis() + 10000L;
                        if (propType == 1) {
                            laserActive = true;
                            weaponView.setVisibility(View.VISIBLE);
                            weaponView.setX(playerView.getX() + playerView.getWidth() / 2 - weaponView.getWidth() / 2);
                            weaponView.setY(playerView.getY() + playerView.getHeight() / 2 - weaponView.getHeight() / 2);
                        } else if (propType == 2) {
                            fireActive = true;
                            weaponView.setVisibility(View.VISIBLE);
                            weaponView.setX(playerView.getX() + playerView.getWidth() / 2 - weaponView.getWidth() / 2);
                            weaponView.setY(playerView.getY() + playerView.getHeight() / 2 - weaponView.getHeight() / 2);
                        } else if (propType == 3) {
                            // spread up to nine extra balls from below the bottom edge
                            int launched = 0;
                            for (int k = 0; k < balls.length; k++) {
                                SnowballSlot extra = balls[k];
                                if (!extra.active) {
                                    launched++;
                                    // Burst balls take tenths of the width: with viewWidth 1000,
                                    // launches 1 to 9 sit at 100, 200 and so on up to 900. The
                                    // loop also stops early when the pool has no free slot.
                                    float extraX = launched * viewWidth / 10.0f;
                                    extra.active = true;
                                    extra.bonusHit = false;
                                    extra.leftSide = true;
                                    extra.ballView.setVisibility(View.VISIBLE);
                                    extra.shadowView.setVisibility(View.VISIBLE);
                                    extra.ballView.setScaleX(1.0f);
                                    extra.ballView.setScaleY(1.0f);
                                    extra.ballView.setX(extraX - extra.ballView.getWidth() / 2);
                                    // Each ball starts 0 to a third of viewHeight below the
                                    // bottom, so the burst arrives staggered. Random.nextInt
                                    // rejects a bound of zero, so this needs viewHeight of at
                                    // least 3.
                                    Random random = new Random(System.currentTimeMillis() + (int) extraX);
                                    float offsetY = random.nextInt((int) (viewHeight / 3.0f));
                                    extra.ballView.setY(viewHeight + offsetY);
                                    // Rises at 1.5 screen heights per second; with viewHeight
                                    // 1600, that is 2400 px per second.
                                    extra.velocity = -viewHeight * 1.5f;
                                    extra.ballView.setImageDrawable(extra.ballDrawable.drawable("ball2"));
                                    extra.shadowView.setX(extraX - extra.shadowView.getWidth() / 2);
                                    extra.shadowView.setY(viewHeight + offsetY + extra.ballView.getHeight() / 2);
                                    if (launched >= 9) {
                                        break;
                                    }
                                }
                            }
                        } else if (propType == 4) {
                            shieldActive = true;
                            shieldView.setVisibility(View.VISIBLE);
                            shieldView.setX(playerView.getX() + playerView.getWidth() / 2 - shieldView.getWidth() / 2);
                            shieldView.setY(viewHeight - shieldView.getHeight());
                        }
                        // The burst has its own sound; the other three props share one.
                        File propFile;
                        if (propType == 3) {
                            propFile = soundManager.getSound("sound_biubiubiu");
                        } else {
                            propFile = soundManager.getSound("sound_prop");
                        }
                        if (propFile != null) {
                            playFileEffectSound(propFile.getAbsolutePath());
                        }
                        // The prop is hidden and propType cleared, so only one ball collects each
                        // prop. The collecting ball is freed.
                        showRing(300, new PointF(propWidth / 2.0f + propX, propHeight / 2.0f + propY), false);
                        propView.setVisibility(View.INVISIBLE);
                        propType = 0;
                        ball.hide();
                    }
                }
            }

            // The test point is the bottom centre of an NPC ball. It must fall in the middle 60%
            // of the player's width and its upper half. Example: player x 100, width 200 gives x
            // between 140 and 260.
            boolean hitPlayer = false;
            if (!ball.leftSide) {
                float ballX = ball.ballView.getX() + ball.ballView.getWidth() / 2;
                float ballY = ball.ballView.getY() + ball.ballView.getHeight();
                float playerHit = playerView.getWidth() * 0.2f;
                hitPlayer = ballX > playerView.getX() + playerHit && ballX < playerView.getX() + playerView.getWidth() * 0.8f && ballY > playerView.getY() && ballY < playerView.getY() + playerView.getHeight() / 2;
                if (hitPlayer) {
                    // With the shield up, a hit costs nothing: it shows a ring, plays a sound, and
                    // the ball is still freed.
                    if (shieldActive) {
                        showRing(200, new PointF(ballX, ballY), false);
                        File hitFile = soundManager.getSound("sound_hit_bomb");
                        if (hitFile != null) {
                            playFileEffectSound(hitFile.getAbsolutePath());
                        }
                    } else {
                        // Without the shield, a hit costs ten points through onHit with the first
                        // flag set.
                        onHit(true, -10);
                        showScoreAnim(-10, new PointF(ballX, ballY));
                        refreshDrillScore();
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/warning.mp3");
                    }
                    hitPlayer = true;
                }
            }
            if (hitPlayer) {
                ball.hide();
            }
        }

        // A positive stateDuration means the NPC is in a timed state (standing, hurt, dying or
        // after a throw); zero means it is walking toward targetX.
        for (int i = 0; i < npcs.length; i++) {
            SnowballTarget npc = npcs[i];
            if (!npc.active) {
                continue;
            }
            npc.lifeTime += deltaTime;
            if (npc.stateDuration > 0.0f) {
                npc.stateTime += deltaTime;
                if (npc.stateTime >= npc.stateDuration) {
                    // countdown finished
                    if (npc.hp <= 0) {
                        // death animation done
                        npc.imageView.setImageDrawable(npc.type == 0 ? npc.assets.drawable("npc_dead2") : npc.assets.drawable("npc2_dead2"));
                        // After the death sprite swap, the NPC stays until stateTime reaches one
                        // second. It is then removed and spawnNpc fills the first free slot. The
                        // task is posted only when the count is exactly two.
                        if (npc.stateTime >= 1.0f) {
                            npc.active = false;
                            npc.imageView.setVisibility(View.INVISIBLE);
                            deadNpcCount++;
                            spawnNpc();
                            if (deadNpcCount == 2) {
                                this.mHandler.postDelayed(new TaskRunner(this, 22), 300L);
                            }
                        }
                    } else {
                        // start moving again
                        npc.attackTried = false;
                        npc.stateDuration = 0.0f;
                        // The target lies in the middle half of the screen, shifted left by half
                        // the NPC's width and right by a quarter for non-zero types. Example:
                        // viewWidth 800 and NPC width 96 give 200 + nextInt(376) - 48, so 152 to
                        // 527 for type 0.
                        npc.targetX = viewWidth / 4.0f + new Random().nextInt((int) viewWidth / 2 - npc.imageView.getWidth() / 4) - npc.imageView.getWidth() / 2 + (npc.type == 0 ? 0 : npc.imageView.getWidth() / 4);
                        // A target is redrawn while it is within a tenth of the width of the
                        // current x, so each walk covers a visible distance. After 1000 draws, the
                        // last one is kept.
                        for (int t = 0; t < 1000; t++) {
                            if (!(Math.abs(npc.targetX - npc.imageView.getX()) < viewWidth / 10.0f)) {
                                break;
                            }
                            npc.targetX = viewWidth / 4.0f + new Random().nextInt((int) viewWidth / 2 - npc.imageView.getWidth() / 4) - npc.imageView.getWidth() / 2 + (npc.type == 0 ? 0 : npc.imageView.getWidth() / 4);
                        }
                        // Horizontal speed is derived from viewHeight: a quarter of it per second
                        // for type 0, two thirds for others. The sign then points toward the
                        // target; with viewHeight 1600, type 0 walks at 400 px per second.
                        npc.speedX = viewHeight / (npc.type == 0 ? 4.0f : 1.5f);
                        if (npc.targetX < npc.imageView.getX()) {
                            npc.speedX = -viewHeight / (npc.type == 0 ? 4.0f : 1.5f);
                        }

                        if (npc.type == 0) {
                            npc.imageView.setImageDrawable(npc.assets.drawable("npc_walk"));
                        }
                        // This call decides the walking sprite, picked by fire_crackers mode and
                        // NPC type.
                        npc.imageView.setImageDrawable(getDrill().isFire_crackers()
                                ? (npc.type == 0 ? npc.assets.drawable("npc_walk") : npc.assets.drawable("npc2_walk"))
                                : (npc.type == 0 ? npc.assets.drawable("npc_walk1") : npc.assets.drawable("npc2_walk1")));
                    }
                } else if (npc.hp > 0 && npc.stateTime >= 0.2f && npc.lifeTime > 1.0f && !npc.attackTried) {
                    // Reached only while a timer runs on a live NPC, at least 0.2 s into it and
                    // after one second of life. attackTried limits this to one roll per pause and
                    // is cleared when the NPC is hit or starts walking.
                    npc.attackTried = true;
                    int chance;
                    // The base chance is 20, or 40 when the NPC is down to 10 hp or less, and
                    // non-zero types add 20.
                    if (npc.hp <= 10) {
                        chance = 40;
                    } else {
                        chance = 20;
                    }
                    if (npc.type > 0) {
                        chance += 20;
                    }
                    // nextInt(100) <= chance accepts chance + 1 of the 100 outcomes, so 20 means
                    // 21%, 40 means 41% and 60 means 61%.
                    if (new java.util.Random().nextInt(100) <= chance) {
                        if (getDrill().isFire_crackers()) {
                            npc.imageView.setImageDrawable(npc.type == 0 ? npc.assets.drawable("npc_spit") : npc.assets.drawable("npc2_spit"));
                        } else {
                            npc.imageView.setImageDrawable(npc.type == 0 ? npc.assets.drawable("npc_throw") : npc.assets.drawable("npc2_throw"));
                        }
                        // Passing type + 1 keeps the index non-zero, which fireBall treats as an
                        // NPC throw; the ball starts a quarter of the way across the NPC.
                        fireBall(npc.imageView.getX() + npc.imageView.getWidth() / 4, npc.type + 1);
                        // stateTime is not reset, so the current pause now ends once its elapsed
                        // time reaches 0.5 s.
                        npc.stateDuration = 0.5f;
                    }
                }
            } else {
                // walkFrame counts frames for the sprite swap, and the x step is speed times
                // delta.
                npc.walkFrame += 1.0f;
                npc.imageView.setX(npc.imageView.getX() + npc.speedX * deltaTime);
                if ((npc.speedX > 0.0f && npc.imageView.getX() >= npc.targetX) || (npc.speedX < 0.0f && npc.imageView.getX() <= npc.targetX)) {
                    npc.imageView.setX(npc.targetX);
                    // On arrival the NPC snaps to the target and stands for 1.5 to 2.5 s; nextInt
                    // giving 400, for example, yields 1.9 s.
                    npc.stateDuration = (float) (new Random().nextInt(1000) + 1500) / 1000.0f;
                    npc.stateTime = 0.0f;
                    if (npc.type == 0) {
                        npc.imageView.setImageDrawable(npc.assets.drawable("npc_stand"));
                    } else {
                        npc.imageView.setImageDrawable(npc.assets.drawable("npc2_stand"));
                    }
                } else if (!getDrill().isFire_crackers()) {
                    // Outside fire_crackers mode, walkFrame runs 1, 2 (reset to 0), 1, and so on,
                    // so walk2 and walk1 alternate every frame.
                    if (npc.walkFrame > 1.0f) {
                        npc.walkFrame = 0.0f;
                        if (npc.type == 0) {
                            npc.imageView.setImageDrawable(npc.assets.drawable("npc_walk1"));
                        } else {
                            npc.imageView.setImageDrawable(npc.assets.drawable("npc2_walk1"));
                        }
                    } else if (npc.walkFrame == 1.0f) {
                        if (npc.type == 0) {
                            npc.imageView.setImageDrawable(npc.assets.drawable("npc_walk2"));
                        } else {
                            npc.imageView.setImageDrawable(npc.assets.drawable("npc2_walk2"));
                        }
                    }
                }
            }
        }

        // The throw frames go by time since the trigger: player3 after 75 ms, player4 after 150 ms
        // with the ball launched, idle after 300 ms. With the laser these become 52.5, 105 and 210
        // ms.
        if (hitAnimating) {
            if (System.currentTimeMillis() - lastHitTime > (laserActive ? 0.7f : 1.0f) * 300.0f) {
                playerView.setImageDrawable(drawableLoader.drawable("player1"));
                hitAnimating = false;
                ropeFired = false;
            } else if (System.currentTimeMillis() - lastHitTime > (laserActive ? 0.7f : 1.0f) * 150.0f) {
                playerView.setImageDrawable(drawableLoader.drawable("player4"));
                // Index 0 marks a player throw. fireBall sets ropeFired only when it finds a free
                // slot, so a full pool retries on later frames of this phase.
                if (!ropeFired) {
                    fireBall(playerView.getX() + (playerView.getWidth() * 2) / 3, 0);
                }
            } else if (System.currentTimeMillis() - lastHitTime > (laserActive ? 0.7f : 1.0f) * 75.0f) {
                playerView.setImageDrawable(drawableLoader.drawable("player3"));
            }
        }

        // A new prop replaces any prop still on screen.
        if (System.currentTimeMillis() >= nextPropTime) {
            int rand = new Random().nextInt();
            // The low two bits of any int, negatives included, give 0 to 3, so propType is always
            // 1 to 4.
            propType = (rand & 3) + 1;

            if (propType == 1) {
                propView.setImageDrawable(drawableLoader.drawable("prop1"));
                weaponView.setImageResource(2131690343);
            } else if (propType == 2) {
                propView.setImageDrawable(drawableLoader.drawable("prop2"));
                weaponView.setImageResource(2131690344);
            } else if (propType == 3) {
                propView.setImageDrawable(drawableLoader.drawable("prop3"));
            } else if (propType == 4) {
                propView.setImageDrawable(drawableLoader.drawable("prop4"));
            }

            propView.setVisibility(View.VISIBLE);
            // Example: viewWidth 800 gives a centre x of 200 to 599, then half the prop width is
            // taken off. The prop sits at mid-height.
            float propX = new Random().nextInt((int) viewWidth / 2) + viewWidth / 4.0f;
            propX -= propView.getWidth() / 2;
            propView.setX(propX);
            propView.setY(viewHeight / 2.0f - propView.getHeight() / 2);

            // The prop pulses from 1 to 1.2 and back every 800 ms, repeating without end.
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(propView, "scaleX", new float[]{1.0f, 1.2f, 1.0f});
            scaleX.setDuration(800L);
            scaleX.setRepeatCount(-1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(propView, "scaleY", new float[]{1.0f, 1.2f, 1.0f});
            scaleY.setDuration(800L);
            scaleY.setRepeatCount(-1);
            animSet.play(scaleX).after(100L).with(scaleY).after(100L);
            animSet.start();

            // The next prop comes 15 to 25 s from now.
            nextPropTime = System.currentTimeMillis() + new java.util.Random().nextInt(10000) + 15000L;
            propElapsed = 0.0f;
        }

        // All power-ups expire together.
        if ((laserActive || fireActive || shieldActive) && System.currentTimeMillis() > specialEndTime) {
            laserActive = false;
            fireActive = false;
            shieldActive = false;
            shieldView.setVisibility(View.INVISIBLE);
            weaponView.setVisibility(View.INVISIBLE);
        } else if (propType > 0) {
            // This is an else branch, so a visible prop ages only while no power-up is running.
            propElapsed += deltaTime;
            if (propElapsed > 6.0f) {
                propType = 0;
                propView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds the sound and image sources before the drill starts. The type is "fire_crackers" when
     * the drill is flagged for it, otherwise the drill data's playing_type, and images come from
     * "drill/" plus that type under the app cache root.
     */
    @Override
    public final void initDataLater() {
        super.initDataLater();
        String drillType = getDrill() != null && getDrill().isFire_crackers() ? "fire_crackers" : getDrillData().playing_type;

        soundManager = new DrillModel(this.activity, drillType);
        String assetPath = MathUtils.concat("drill/", drillType);
        AssetLoader loader = new AssetLoader(AppFileUtils.getCacheRoot(activity), assetPath);
        loader.setPlayingType(drillType);
        // prepare runs before the loader is published to the field that startDrill reads.
        loader.prepare();
        drawableLoader = loader;
    }

    /**
     * Views are created only on the first start, because backgroundView is null only then; later
     * starts reuse them. Sizes, pools and game state are rebuilt every time.
     */
    @Override
    public final void startDrill() {
        super.startDrill();
        if (backgroundView == null) {
            backgroundView = new ImageView(getApplicationContext());
            backgroundView.setImageDrawable(drawableLoader.drawable("bg"));
            if (!getDrill().isFire_crackers()) {
                backgroundView.setAlpha(0.7f);
            }
            // Add order sets drawing order: background, then the weapon behind the player, the
            // NPCs, the prop and the effects, with the shield on top.
            sceneLayout.addView(backgroundView);

            weaponView = new ImageView(getApplicationContext());
            weaponView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(weaponView);

            playerView = new ImageView(getApplicationContext());
            playerView.setImageDrawable(drawableLoader.drawable("player1"));
            // The player stays off screen until the first keypoints place it.
            playerView.setX(-1000f);
            sceneLayout.addView(playerView);

            npcViews = new ImageView[2];
            // Filling the array backwards adds NPC view 1 first, so NPC view 0 draws above it.
            for (int i = 1; i >= 0; i--) {
                npcViews[i] = new ImageView(getApplicationContext());
                npcViews[i].setVisibility(View.INVISIBLE);
                npcViews[i].setImageDrawable(drawableLoader.drawable("npc_stand"));
                sceneLayout.addView(npcViews[i]);
            }

            propView = new ImageView(getApplicationContext());
            propView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(propView);

            hitEffectView = new ImageView(getApplicationContext());
            hitEffectView.setImageDrawable(drawableLoader.drawable("effect"));
            hitEffectView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(hitEffectView);

            fastEffectViews = new ImageView[15];
            for (int i = 0; i < fastEffectViews.length; i++) {
                fastEffectViews[i] = new ImageView(getApplicationContext());
                fastEffectViews[i].setImageDrawable(drawableLoader.drawable("fast_effect"));
                fastEffectViews[i].setVisibility(View.INVISIBLE);
                fastEffectViews[i].setAlpha(0.8f);
                sceneLayout.addView(fastEffectViews[i]);
            }

            sparkViews = new ImageView[15];
            for (int i = 0; i < sparkViews.length; i++) {
                sparkViews[i] = new ImageView(getApplicationContext());
                sparkViews[i].setVisibility(View.INVISIBLE);
                sceneLayout.addView(sparkViews[i]);
            }

            shieldView = new ImageView(getApplicationContext());
            shieldView.setImageDrawable(drawableLoader.drawable("shield"));
            shieldView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(shieldView);
        }

        // Each spec pairs a size in a 375 by 667 base space with the scene's current size before
        // being applied to its views.
        ViewScaler.ScaleSpec fullSpec = new ViewScaler.ScaleSpec();
        fullSpec.baseX = 375.0f;
        fullSpec.baseY = 667.0f;
        fullSpec.targetWidth = 375.0f;
        fullSpec.targetHeight = 667.0f;
        fullSpec.refWidth = sceneLayout.getWidth();
        fullSpec.refHeight = sceneLayout.getHeight();
        fullSpec.applyToImage(backgroundView);
        ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
        spec.baseX = 375.0f;
        spec.baseY = 667.0f;
        spec.targetWidth = 111.0f;
        spec.targetHeight = 137.0f;
        spec.refWidth = sceneLayout.getWidth();
        spec.refHeight = sceneLayout.getHeight();
        spec.applyToImage(playerView);
        spec = new ViewScaler.ScaleSpec();
        spec.baseX = 375.0f;
        spec.baseY = 667.0f;
        spec.targetWidth = 150.0f;
        spec.targetHeight = 150.0f;
        spec.refWidth = sceneLayout.getWidth();
        spec.refHeight = sceneLayout.getHeight();
        spec.applyToImage(shieldView);
        spec = new ViewScaler.ScaleSpec();
        spec.baseX = 375.0f;
        spec.baseY = 667.0f;
        spec.targetWidth = 60.0f;
        spec.targetHeight = 59.0f;
        spec.refWidth = sceneLayout.getWidth();
        spec.refHeight = sceneLayout.getHeight();
        spec.applyToImage(hitEffectView);
        spec = new ViewScaler.ScaleSpec();
        spec.baseX = 375.0f;
        spec.baseY = 667.0f;
        spec.targetWidth = 200.0f;
        spec.targetHeight = 200.0f;
        spec.refWidth = sceneLayout.getWidth();
        spec.refHeight = sceneLayout.getHeight();
        spec.applyToImage(weaponView);
        spec = new ViewScaler.ScaleSpec();
        spec.baseX = 375.0f;
        spec.baseY = 667.0f;
        spec.targetWidth = 28.0f;
        spec.targetHeight = 28.0f;
        spec.refWidth = sceneLayout.getWidth();
        spec.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < sparkViews.length; i++) {
            spec.applyToImage(sparkViews[i]);
        }
        spec = new ViewScaler.ScaleSpec();
        spec.baseX = 375.0f;
        spec.baseY = 667.0f;
        spec.targetWidth = 28.0f;
        spec.targetHeight = 59.0f;
        spec.refWidth = sceneLayout.getWidth();
        spec.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < fastEffectViews.length; i++) {
            spec.applyToImage(fastEffectViews[i]);
        }
        spec = new ViewScaler.ScaleSpec();
        spec.baseX = 375.0f;
        spec.baseY = 667.0f;
        spec.targetWidth = 96.0f;
        spec.targetHeight = 109.0f;
        spec.refWidth = sceneLayout.getWidth();
        spec.refHeight = sceneLayout.getHeight();
        for (int i = 0; i < npcViews.length; i++) {
            spec.applyToImage(npcViews[i]);
        }
        spec = new ViewScaler.ScaleSpec();
        spec.baseX = 375.0f;
        spec.baseY = 667.0f;
        spec.targetWidth = 40.0f;
        spec.targetHeight = 40.0f;
        spec.refWidth = sceneLayout.getWidth();
        spec.refHeight = sceneLayout.getHeight();
        spec.applyToImage(propView);

        // New ball and NPC objects are built on each start, and all share the same image loader.
        balls = new SnowballSlot[15];
        for (int i = 0; i < balls.length; i++) {
            balls[i] = new SnowballSlot(this, i);
            balls[i].ballDrawable = drawableLoader;
        }

        npcs = new SnowballTarget[2];
        for (int i = 0; i < npcs.length; i++) {
            npcs[i] = new SnowballTarget(this, i);
            npcs[i].assets = drawableLoader;
        }
        // spawnNpc activates at most one NPC per call.
        spawnNpc();
        propType = defaultLevel;
        deadNpcCount = defaultLevel;
        hitAnimating = false;
        laserActive = false;
        fireActive = false;
        shieldActive = false;
        // The first prop comes 18 to 28 s after the start.
        nextPropTime = System.currentTimeMillis() + new java.util.Random().nextInt(10000) + 18000L;
        propElapsed = 0.0f;
        shieldView.setVisibility(View.INVISIBLE);
        weaponView.setVisibility(View.INVISIBLE);
        propView.setVisibility(View.INVISIBLE);
    }

    /**
     * Activates the first inactive NPC only, then returns. It sets full hp and an idle pause of
     * 1.5 to 2.5 s, and places the NPC in the upper part of the screen with a pop-in animation and
     * a bounce sound.
     */
    public final void spawnNpc() {
        for (int i = 0; i < npcs.length; i++) {
            SnowballTarget npc = npcs[i];
            if (npc.active) {
                continue;
            }
            npc.active = true;
            npc.attackTried = false;
            npc.lifeTime = 0.0f;
            npc.stateTime = 0.0f;
            npc.hp = npc.type == 0 ? 50 : 40;
            npc.stateDuration = (float) (new Random().nextInt(1000) + 1500) / 1000.0f;
            // Example: viewWidth 900 gives x from 225 to 524; y is a sixth of the height down for
            // type 0 and a tenth for others.
            float npcX = new Random().nextInt((int) viewWidth / 3) + viewWidth / 4;
            npc.imageView.setX(npcX);
            npc.imageView.setY(viewHeight / (npc.type == 0 ? 6.0f : 10.0f));
            npc.imageView.setVisibility(View.VISIBLE);
            if (npc.type == 0) {
                npc.imageView.setImageDrawable(npc.assets.drawable("npc_stand"));
            } else {
                npc.imageView.setImageDrawable(npc.assets.drawable("npc2_stand"));
            }
            // The NPC grows from half size to 1.15 over 250 ms, then settles to 1.0 over the next
            // 100 ms.
            float npcScale = 1.15f;
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(npc.imageView, "scaleX", 0.5f, npcScale);
            scaleX.setDuration(250);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(npc.imageView, "scaleY", 0.5f, npcScale);
            scaleY.setDuration(250);
            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(npc.imageView, "scaleX", npcScale, 1.0f);
            scaleX2.setDuration(100);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(npc.imageView, "scaleY", npcScale, 1.0f);
            scaleY2.setDuration(100);
            AnimatorSet set = new AnimatorSet();
            set.play(scaleX);
            set.play(scaleY);
            set.play(scaleX2).after(250L).with(scaleY2).after(250L);
            set.start();
            File soundFile = soundManager.getSound("sound_bounce");
            if (soundFile != null) {
                playFileEffectSound(soundFile.getAbsolutePath());
            }
            return;
        }
    }

    /**
     * Launches the first free ball in the pool. If none is free, nothing happens: no sound plays
     * and ropeFired stays unchanged.
     */
    public final void fireBall(float startX, int playerIndex) {
        // A non-zero index is an NPC throw and always uses the rope sound.
        if (playerIndex != 0) {
            for (int i = 0; i < balls.length; i++) {
                if (!balls[i].active) {
                    balls[i].launch(startX, playerIndex);
                    File soundFile = soundManager.getSound("sound_rope");
                    if (soundFile != null) {
                        playFileEffectSound(soundFile.getAbsolutePath());
                    }
                    return;
                }
            }
        } else {
            for (int i = 0; i < balls.length; i++) {
                if (!balls[i].active) {
                    balls[i].launch(startX, playerIndex);
                    // Set only once a ball is really launched, which stops the throw animation
                    // from launching again.
                    ropeFired = true;
                    // Laser takes priority over fire for the sound; otherwise the plain rope sound
                    // plays.
                    if (laserActive) {
                        File soundFile = soundManager.getSound("sound_laser");
                        if (soundFile != null) {
                            playFileEffectSound(soundFile.getAbsolutePath());
                        }
                    } else if (fireActive) {
                        File soundFile = soundManager.getSound("sound_fire");
                        if (soundFile != null) {
                            playFileEffectSound(soundFile.getAbsolutePath());
                        }
                    } else {
                        File soundFile = soundManager.getSound("sound_rope");
                        if (soundFile != null) {
                            playFileEffectSound(soundFile.getAbsolutePath());
                        }
                    }
                    return;
                }
            }
        }
    }
}
