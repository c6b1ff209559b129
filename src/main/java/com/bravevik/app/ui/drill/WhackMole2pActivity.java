/*
 * Runs a two-player whack-a-mole drill on a GameDrillBaseActivity. findViews stacks a full-scene
 * background, ten hole images, a foreground and four hammer images in sceneLayout. startDrill
 * sizes them from a 667×375 design frame and builds one MoleView per hole. Each
 * onValueUpdated(diff) call advances every active mole through its rise, stay and sink states,
 * clipping and swapping its image, then spawns moles on two independent timers, holes 0–4 for
 * player A and 5–9 for player B. onMoleHit turns a mole type into points for the matching player,
 * and human results reach the UI thread through DrillPayloadUiTask.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.SoundPoolHelper;
import app.detect.ViewScaler;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import java.util.Random;

public class WhackMole2pActivity extends GameDrillBaseActivity {

    // background image
    public ImageView hamimelonJuice0Views;
    public PointF[] molePoints;
    public PointF[] hamimelonLeftViews;
    public float hamimelonRightViews;
    // foreground image drawn over the moles
    public ImageView orangeViews;
    public PointF[] watermelonJuice1Views;
    public PointF[] hammerPoints;

    /**
     * One MoleView per hole, with moles[i] driving orangeLeftViews[i]; it stays null until
     * startDrill, so onValueUpdated must not run before that.
     */
    public MoleView[] moles;
    /**
     * Time in ms when player A's side last spawned a mole or gave up trying.
     */
    public long lastSpawnTime;
    /**
     * The same timestamp for player B's holes 5–9.
     */
    public long watermelonLeftViews;
    public float hamimelonJuice1Views;
    /**
     * Player B's spawn interval in ms.
     */
    public int watermelonRightViews;
    /**
     * Player A's spawn interval in ms.
     */
    public int watermelonViews;
    /**
     * Ten hole images, indexed like moles; they start invisible and are sized in startDrill.
     */
    public ImageView[] orangeLeftViews;
    /**
     * Four hammer images at 0.8 alpha, created invisible and sized to 100×100 design units.
     */
    public ImageView[] orangeRightViews;

    @Override
    public final boolean is2PlayerPK() {
        return true;
    }

    @Override
    public final boolean drawHumanAction(final HumanResult humanResult, int captureWidth, int captureHeight, boolean drilling) {
        // Results go to the UI thread only when present, when the drilling flag is false and when
        // the drill has started; the base implementation runs in every case.
        if (humanResult != null && !drilling && drillStarted()) {
            runOnUiThread(new DrillPayloadUiTask(17, this, humanResult));
        }
        return super.drawHumanAction(humanResult, captureWidth, captureHeight, drilling);
    }

    @Override
    public final void findViews() {
        super.findViews();

        hamimelonJuice0Views = new ImageView(getApplicationContext());
        hamimelonJuice0Views.setImageResource(R.drawable.view_category_3_mole_bg);
        hamimelonJuice0Views.setScaleType(ImageView.ScaleType.FIT_XY);
        // Views added later draw on top, so the add order gives the stack: background, holes,
        // foreground, then hammers.
        sceneLayout.addView(this.hamimelonJuice0Views);

        orangeLeftViews = new ImageView[10];

        for (int i=0;i<orangeLeftViews.length;i++) {
            orangeLeftViews[i] = new ImageView(getApplicationContext());
            orangeLeftViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(orangeLeftViews[i]);
        }

        orangeViews = new ImageView(getApplicationContext());
        orangeViews.setImageResource(R.drawable.view_category_3_mole_frgd);
        orangeViews.setScaleType(ImageView.ScaleType.FIT_XY);
        sceneLayout.addView(orangeViews);

        orangeRightViews = new ImageView[4];

        for (int i=0;i<this.orangeRightViews.length;i++) {
            this.orangeRightViews[i] = new ImageView(getApplicationContext());
            this.orangeRightViews[i].setVisibility(View.INVISIBLE);
            this.orangeRightViews[i].setAlpha(0.8f);
            this.orangeRightViews[i].setImageResource(R.drawable.view_category_3_mole_hammer);
            sceneLayout.addView(this.orangeRightViews[i]);
        }
    }

    @Override
    public final void startDrill() {
        // The sizes are based on the 667×375 design frame and scaled to sceneLayout. That view
        // must already be laid out, or a width or height of 0 is passed in.
        ViewScaler.ScaleSpec moleSpec = new ViewScaler.ScaleSpec();
        moleSpec.baseX = 667;                     // 原始基准图片尺寸 X
        moleSpec.baseY = 375;                     // 原始基准图片尺寸 Y
        moleSpec.targetWidth = 79;              // 目标宽度
        moleSpec.targetHeight = 68;             // 目标高度
        moleSpec.refWidth = sceneLayout.getWidth();   // 参考依赖宽度
        moleSpec.refHeight = sceneLayout.getHeight();  // 参考依赖高度

        for (int i=0;i<this.orangeLeftViews.length;i++) {
            moleSpec.applyToImage(this.orangeLeftViews[i]);
        }

        ViewScaler.ScaleSpec hammerSpec = new ViewScaler.ScaleSpec();
        hammerSpec.baseX = 667;                     // 原始基准图片尺寸 X
        hammerSpec.baseY = 375;                     // 原始基准图片尺寸 Y
        hammerSpec.targetWidth = 100;              // 目标宽度
        hammerSpec.targetHeight = 100;             // 目标高度
        hammerSpec.refWidth = sceneLayout.getWidth();   // 参考依赖宽度
        hammerSpec.refHeight = sceneLayout.getHeight();  // 参考依赖高度

        for (int i=0;i<this.orangeRightViews.length;i++) {
            hammerSpec.applyToImage(this.orangeRightViews[i]);
        }
        super.startDrill();

        moles = new MoleView[10];
        for (int i = 0; i < moles.length; ++i) {
            moles[i] = new MoleView(this, i);
        }

        // Back-dating both spawn clocks by 500 ms, with a 1500 ms interval, makes the first mole
        // on each side appear about 1000 ms after start.
        this.lastSpawnTime = System.currentTimeMillis() - 500L;
        this.watermelonViews = 1500;
        this.watermelonLeftViews = System.currentTimeMillis() - 500L;
        this.watermelonRightViews = 1500;

        this.hamimelonJuice0Views.setX(0F);
        this.hamimelonJuice0Views.setY(0F);
        // Background and foreground both span the full viewWidth × viewHeight from the top-left
        // corner, truncated to whole pixels.
        this.hamimelonJuice0Views.setLayoutParams(new ConstraintLayout.LayoutParams((int) viewWidth, (int) viewHeight));

        this.orangeViews.setX(0F);
        this.orangeViews.setY(0F);
        this.orangeViews.setLayoutParams(new ConstraintLayout.LayoutParams((int) viewWidth, (int) viewHeight));
    }

    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        // Keeps the base class's ModelPara and only adds setMultiCentMove(true).
        modelPara.setMultiCentMove(true);
        return modelPara;
    }

    @Override
    public final void onValueUpdated(float diff) {
        int moleType = 0;
        // diff is in seconds, so 0.016 adds 16 ms to each active mole's progress.
        float elapsedMs = diff * 1000F;

        for (int m = 0; m < moles.length; ++m) {
            MoleView mole = moles[m];
            // State -1 marks a free hole; 0 rises, 1 stays, 3 sinks, and 2 frees the hole once
            // progress passes 1000 ms.
            if (mole.state >= 0) {
                mole.progress += elapsedMs;

                int index = mole.index;
                WhackMole2pActivity activity = mole.activity;
                // holes 4 and 6 are clipped while the mole rises or sinks
                if ((index == 4 || index == 6) && mole.state == 0) {
                    int width = activity.orangeLeftViews[index].getWidth();
                    // The clip shows the top part of the image and grows with progress: height 68,
                    // progress 100 and moveDuration 200 give 68 × 100 / 200 = 34 rows.
                    int clipHeight = (int) (activity.orangeLeftViews[index].getHeight() * mole.progress / mole.moveDuration);
                    Rect clip = new Rect(0, 0, width, clipHeight);
                    activity.orangeLeftViews[index].setClipBounds(clip);
                } else if ((index == 4 || index == 6) && mole.state == 3) {
                    int width = activity.orangeLeftViews[index].getWidth();
                    float height = (float) activity.orangeLeftViews[index].getHeight();
                    // While sinking, the visible part shrinks with the time left: moveDuration 200
                    // and stayDuration 1000 give a total of 1400, so at progress 1300 a 68-pixel
                    // image keeps 68 × 100 / 200 = 34 rows.
                    int total = mole.moveDuration * 2 + mole.stayDuration;
                    float progress = mole.progress;
                    int moveDuration = mole.moveDuration;
                    height *= (float) (total - progress);
                    int clipHeight = (int) (height / (float) moveDuration);

                    Rect clip = new Rect(0, 0, width, clipHeight);
                    activity.orangeLeftViews[index].setClipBounds(clip);
                }

                // Only one state change happens per call, because the checks form one else-if
                // chain tried in this order.
                if (mole.state == 2 && mole.progress > 1000F) {
                    mole.state = -1;
                    activity.orangeLeftViews[index].setVisibility(View.INVISIBLE);
                } else {
                    float progress = mole.progress;
                    int stayDuration = mole.stayDuration;
                    int moveDuration = mole.moveDuration;
                    if (progress > (float) (moveDuration * 2 + stayDuration) && mole.state == 3) {
                        mole.state = -1;
                        activity.orangeLeftViews[index].setVisibility(View.INVISIBLE);
                    } else if (mole.progress > (float) (moveDuration + stayDuration) && mole.state == 1) {
                        mole.state = 3;
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(activity.orangeLeftViews[index], "translationX", new float[]{mole.endPoint.x, mole.startPoint.x});
                        animatorX.setDuration((long) mole.moveDuration);
                        animatorSet.play(animatorX);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(activity.orangeLeftViews[index], "translationY", new float[]{mole.endPoint.y, mole.startPoint.y});
                        animatorY.setDuration((long) mole.moveDuration);
                        animatorSet.play(animatorY);
                        animatorSet.start();
                    } else if (mole.progress > (float) mole.moveDuration && mole.state == 0) {
                        mole.state = 1;
                        int type = mole.moleType;
                        if (type == 3) {
                            activity.orangeLeftViews[index].setImageResource(R.drawable.view_mole_white_left);
                        } else if (type == 1) {
                            if (mole.hitsLeft == 2) {
                                activity.orangeLeftViews[index].setImageResource(R.drawable.view_mole_darkgold_left);
                            } else {
                                activity.orangeLeftViews[index].setImageResource(R.drawable.view_mole_copper_left);
                            }
                        } else if (type == 2) {
                            activity.orangeLeftViews[index].setImageResource(R.drawable.view_mole_gold_left);
                        } else {
                            activity.orangeLeftViews[index].setImageResource(R.drawable.view_mole_black_left);
                        }
                    }
                }
            }
        }

        long now = System.currentTimeMillis();
        // Player A spawns once more than watermelonViews ms have passed since lastSpawnTime.
        if (now - this.lastSpawnTime > (long) this.watermelonViews) {
            // pick a free hole of player A (0-4)
            int hole = new java.util.Random().nextInt(5);

            // Retries while the chosen hole is busy, seeding Random with the attempt number, so
            // the retry sequence is the same every time. After about 100 retries it resets the
            // clock and returns, which also skips player B's spawn in this call.
            for (int i = 0; moles[hole].state >= 0; i++) {
                hole = (new Random(i)).nextInt(5);

                // give up after too many tries
                if (i >= 100) {
                    this.lastSpawnTime = System.currentTimeMillis();
                    return;
                }
            }

            // Type odds from player A's score: up to 10 always gives type 0; 11–19 gives type 1 on
            // rolls 0–19; 20–99 gives type 1 for 25% and type 2 for 20%; 100 and up gives type 1
            // for 30%, type 2 for 25% and type 3 for 10%; every other roll gives type 0.
            int roll = new java.util.Random().nextInt(100);
            moleType = 0;
            if (this.getScore() >= 20) {
                if (this.getScore() < 100) {
                    if (roll < 25) {
                        moleType = 1;
                    } else if (roll < 45) {
                        moleType = 2;
                    }
                } else if (roll < 30) {
                    moleType = 1;
                } else if (roll < 55) {
                    moleType = 2;
                } else if (roll < 65) {
                    moleType = 3;
                }
            } else if (this.getScore() > 10 && roll < 20) {
                moleType = 1;
            }

            moles[hole].show(moleType);
            SoundPoolHelper.getInstance().play(this.getApplicationContext(), "sound/effect/bounce.wav");
            this.lastSpawnTime = System.currentTimeMillis();
        }

        now = System.currentTimeMillis();
        // Player B repeats the same steps with its own clock, its own interval, holes 5–9 and
        // getScoreB for the type odds.
        if (now - this.watermelonLeftViews > (long) this.watermelonRightViews) {
            // pick a free hole of player B (5-9)
            int hole = (new Random()).nextInt(5) + 5;

            for (int i = 0; this.moles[hole].state >= 0; i++) {
                hole = (new Random(i)).nextInt(5) + 5;

                // give up after too many tries
                if (i >= 100) {
                    // Giving up here leaves player A's spawn from this call in place, since that
                    // block has already finished.
                    this.watermelonLeftViews = System.currentTimeMillis();
                    return;
                }
            }

            int roll = new java.util.Random().nextInt(100);
            moleType = 0;
            if (this.getScoreB() >= 20) {
                if (this.getScoreB() < 100) {
                    if (roll < 25) {
                        moleType = 1;
                    } else if (roll < 45) {
                        moleType = 2;
                    }
                } else if (roll < 30) {
                    moleType = 1;
                } else if (roll < 55) {
                    moleType = 2;
                } else if (roll < 65) {
                    moleType = 3;
                }
            } else if (this.getScoreB() > 10 && roll < 20) {
                moleType = 1;
            }

            moles[hole].show(moleType);
            SoundPoolHelper.getInstance().play(this.getApplicationContext(), "sound/effect/bounce.wav");
            this.watermelonLeftViews = System.currentTimeMillis();
        }
    }

    public final void onMoleHit(int moleType, boolean isMe) {
        // Points by type: 1 gives 10, 2 gives 5, 3 gives -5 and any other type 2; the first
        // argument to onHit or onHitB is true only for the negative case.
        int points = 2;
        if (moleType == 1) {
            points = 10;
        } else if (moleType == 2) {
            points = 5;
        } else if (moleType == 3) {
            points = -5;
        } else {
            points = 2;
        }

        // isMe picks player A's scoring, otherwise player B's; both score displays refresh either
        // way.
        if (isMe) {
            this.onHit(points < 0, points);
        } else {
            this.onHitB(points < 0, points);
        }

        this.refreshDrillScore();
        this.refreshDrillScoreB();
    }

    public final boolean isOptionEnabled() {
        return false;
    }

    /**
     * The voice-prompt hooks from here on are overridden with empty bodies, so none of them plays
     * in this activity.
     */
    @Override
    public final void playEncourageVoice() {
    }

    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playTooNearSound() {
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }
}
