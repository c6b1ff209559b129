/*
 * Adds an optional level bar to a drill: a level label plus a progress bar that counts combo
 * points toward the next level. onComboChange updates combo after coins, a miss or a forced
 * level-up, and onLevelChange moves the record's level within minLevel to maxLevel. View updates
 * reach the UI thread through applyComboChange and applyLevelChange. Each frame, checkCombo
 * promotes a full bar that has stayed unchanged for 400 ms. Nothing runs unless a subclass returns
 * true from showLevelBar, which also gates view lookup, stub inflation, and the start and end
 * handling.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import app.drill3.DrillBaseActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fenratia.gsportuibase.R;

public abstract class LevelProgressDrillActivity extends DrillBaseActivity {
    //--------------------------------------------
    //-----------------头部等级条-----------------
    //--------------------------------------------
    private String TAG = "LevelProgressActivity";

    /**
     * One colour per level from 1 to 5. getProgressBarColor clamps other levels to the first or
     * last colour.
     */
    private int[] progressBarColors = {0xFFF9E150, 0xFFCEF950, 0xFF61E4D2, 0xFF9D99FF, 0xFFFFABF0};
    /**
     * maxLevelProgress is the number of combo points that fills the bar, which is also the bar's
     * max.
     */
    protected int minLevel = 1, maxLevel = 5, maxLevelProgress = 5;
    protected ConstraintLayout cl_level_bar;
    protected TextView tv_level;
    protected RoundCornerProgressBar progress_level;
    protected View animFkPb;
    ObjectAnimator animUpgradePb;
    protected int combo = 0;
    /**
     * Set on every combo change and read by checkCombo to measure the 400 ms rest.
     */
    protected long lastComboTime;

    //-------------------UI显示---------------------
    public boolean showLevelBar() {
        return false;
    }

    public int getLevelScore() {
        return 0;
    }

    @Override
    public void findViews() {
        super.findViews();
        if (showLevelBar()) {
            cl_level_bar = findViewById(R.id.cl_level_bar);
            tv_level = findViewById(R.id.tv_level);
            progress_level = findViewById(R.id.progress_level);
            // The fake bar overlay is flashed while the bar is full.
            animFkPb = cl_level_bar.findViewById(R.id.progress_view_fake);
            cl_level_bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViewStub() {
        super.initViewStub();
        // The stub holding the level bar views is inflated only when the bar is shown.
        if (showLevelBar()) inflateViewStub(R.id.vs_level_progressbar);
    }

    //combo已满且超过400ms未变化时升级
    public void checkCombo() {
        if (System.currentTimeMillis() - lastComboTime > 400 && combo == maxLevelProgress) {
            onComboChange(0, true);
        }
    }

    //----------------UI控制--------------------
    public void animUpgradePb(boolean show) {
        if (show) {
            animFkPb.setVisibility(View.VISIBLE);
            if (animUpgradePb == null) {
                // Created once, then reused: a 100 ms alpha pulse from 0 to 1 to 0 that repeats
                // until animUpgradePb(false) ends it.
                animUpgradePb = ObjectAnimator.ofFloat(animFkPb, "alpha", 0f, 1f, 0f).setDuration(100);
                animUpgradePb.setRepeatCount(ValueAnimator.INFINITE);
            }
            animUpgradePb.start();
        } else {
            animFkPb.setVisibility(View.GONE);
            if (animUpgradePb != null) animUpgradePb.end();
        }
    }

    public int getProgressBarColor(int level) {
        // Example: level 0 maps to index 0, and level 7 clamps to index 4.
        int posi = level - 1;
        if (posi < 0) posi = 0;
        if (posi >= progressBarColors.length) posi = progressBarColors.length - 1;
        return progressBarColors[posi];
    }

    /**
     * Runs in two 300 ms phases. First the label rises to -30 and fades out. Then it drops back to
     * 0 and fades in.
     */
    public void animUpgradeLevel(final int level) {
        ObjectAnimator upAnim = ObjectAnimator.ofFloat(tv_level, "translationY", tv_level.getTranslationY(), -30f).setDuration(300);
        ObjectAnimator downAnim = ObjectAnimator.ofFloat(tv_level, "translationY", -30f, 0f).setDuration(300);
        ObjectAnimator downAlphaAnim = ObjectAnimator.ofFloat(tv_level, "alpha", 1f, 0f).setDuration(300);
        ObjectAnimator upAlphaAnim = ObjectAnimator.ofFloat(tv_level, "alpha", 0f, 1f).setDuration(300);
        downAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The text changes when the second phase starts, while the label is invisible.
                setLevelText(level, maxLevel);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(upAnim, downAlphaAnim);
        set.play(downAnim).with(upAlphaAnim).after(300);
        set.start();
    }

    public void setLevelText(int level, int maxLevel) {
        tv_level.setText("Lv" + level);
    }

    /**
     * Static entry points let code outside the class reach the private apply methods.
     */
    public static void invokeComboChange(LevelProgressDrillActivity activity) {
        activity.applyComboChange();
    }

    public static void invokeLevelChange(LevelProgressDrillActivity activity, int to) {
        activity.applyLevelChange(to);
    }

    private void applyComboChange() {
        progress_level.setProgressColor(getProgressBarColor(getRecord().getLevel()));
        // When a full bar resets to 0, it drains at one fifth of the usual speed, then the speed
        // is restored and the flash stops.
        if (progress_level.getProgress() == maxLevelProgress && combo == 0) {
            progress_level.setAnimationSpeedScale(0.2f);
            progress_level.setProgress(combo);
            progress_level.setAnimationSpeedScale(1f);
            animUpgradePb(false);
        } else {
            progress_level.setProgress(combo);
            if (combo == maxLevelProgress) {
                animUpgradePb(true);
            }
        }
    }

    private void applyLevelChange(int offset) {
        // The label animates to the record's new level, and offset picks the sound.
        animUpgradeLevel(getRecord().getLevel());
        playLevelSound(offset);
    }


    //----------------------------------------------
    //---------------分数等级条初始化和加减---------------
    //----------------------------------------------
    public void initLevelBar() {
        // Resets the label, the combo and the bar for a new run.
        tv_level.setText("Lv" + getRecord().getLevel());
        combo = 0;
        progress_level.setMax(maxLevelProgress);
        progress_level.setProgress(combo);
    }

    //---------------------->通用Combo<----------------
    public void onComboChange(int coins, boolean upLevel) {
        if (upLevel) {
            // A forced level-up is ignored when the bar is not full or the level cannot rise. In
            // both cases combo is kept.
            if (combo < maxLevelProgress || !onLevelChange(1)) {
                return;
            }
            combo = 0;
        } else if (coins > 0) {
            combo += coins;
            // Example with max 5: combo 4 plus 2 coins gives 6, the level rises and combo resets
            // to 0. Combo 3 plus 2 gives exactly 5, which waits for checkCombo. At maxLevel, combo
            // keeps its overflowing value.
            if (combo > maxLevelProgress) {
                if (onLevelChange(1)) {
                    combo = 0;
                }
            }
        } else {
            // With zero or negative coins, the first miss clears the streak. A miss with an empty
            // streak drops one level instead, with no bar refresh.
            if (combo > 0) {
                combo = 0;
            } else {
                onLevelChange(-1);
                return;
            }
        }
        lastComboTime = System.currentTimeMillis();
        runOnUiThread(() -> invokeComboChange(this));
    }

    //------------------->Level<-----------------------
    public boolean onLevelChange(int offset) {
        // Example: level 5 plus 1 gives 6, which is above maxLevel. The change is rejected and the
        // record is left unchanged.
        int record = getRecord().getLevel() + offset;
        if (record < minLevel) {
            return false;
        }
        if (record > maxLevel) {
            return false;
        }
        getRecord().setLevel(record);
        // The label animation and sound for this offset are posted to the UI thread.
        runOnUiThread(new SwitchRunnable(offset, 0, this));
        return true;
    }


    //---------------------Drill--------------------
    @Override
    public void startDrill() {
        super.startDrill();
        if (showLevelBar()) {
            initLevelBar();
            if (cl_level_bar != null)
                cl_level_bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void drawObject(boolean playSound) {
        super.drawObject(playSound);
        // Full-bar promotion is checked only during a started drill and not on sound passes.
        if (!playSound && drillStarted() && showLevelBar())
            checkCombo();
    }

    @Override
    public void endDrill() {
        super.endDrill();
        if (showLevelBar()) {
            // Stops any flash before the bar is hidden.
            animUpgradePb(false);
            if (cl_level_bar != null)
                cl_level_bar.setVisibility(View.GONE);
        }
    }
}
