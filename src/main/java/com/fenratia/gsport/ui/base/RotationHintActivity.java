/*
 * Shows a hint telling the user to turn the phone until the accelerometer direction matches the
 * orientation the drill expects. findViews inflates the landscape or portrait hint layout into its
 * container. checkDirectionOnStart runs the first check and, while the direction is still unknown,
 * polls briefly through retryDirectionCheck. updateRotationHint either hides the hint or shows it
 * and starts an animation set whose end listener calls it again, looping until the direction is
 * right or the user closes the hint. onElapsedSeconds runs checkDirection, which refreshes
 * directionCorrect and restarts the loop only when no animation is running; hintAnimating and
 * hintDismissed are shared across these paths.
 */
package com.fenratia.gsport.ui.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.OrientationState;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsportuibase.R;
import device.Accelerometer;

public abstract class RotationHintActivity extends DrillCourseIntroActivity {
    public ConstraintLayout rotationHintContainer;
    public ImageView rotationImage;
    public ImageView phoneImage;
    public ConstraintLayout directionHintLayout;
    /**
     * Last result of checkDirection, exposed through isDirectionCorrect. It stays false until the
     * first check or resetDirectionCheck sets it.
     */
    public boolean directionCorrect;
    /**
     * Set by the exit button and never cleared in this class. Once it is set, updateRotationHint
     * no longer shows or animates the hint, and checkDirectionOnStart only hides it.
     */
    public boolean hintDismissed;
    /**
     * Start of the polling window that retryDirectionCheck measures against; set by
     * checkDirectionOnStart.
     */
    public long lastCheckTime;
    /**
     * True while an animation set from updateRotationHint is looping, so checkDirection does not
     * start a second, overlapping set.
     */
    private boolean hintAnimating;

    @Override
    public void findViews() {
        super.findViews();
        rotationHintContainer = findViewById(R.id.cl_rotation_hint);

        int layoutResId;
        // Any orientation other than "landscape", null included, gets the portrait layout.
        if ("landscape".equals(getDrillData().orientation)) {
            layoutResId = R.layout.layout_rotation_hint_land;
        } else {
            layoutResId = R.layout.layout_rotation_hint_port;
        }

        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
        // -1 is MATCH_PARENT for both width and height, so the inflated hint fills the container.
        rotationHintContainer.addView(view, new ConstraintLayout.LayoutParams(-1, -1));

        ConstraintLayout directionContainer = view.findViewById(R.id.cl_direction);
        directionHintLayout = view.findViewById(R.id.cl_direction_hint);

        ((ImageView) view.findViewById(R.id.iv_direction_exit))
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The flag is set before hiding so that later updateRotationHint calls
                        // stop showing the hint again.
                        hintDismissed = true;
                        rotationHintContainer.setVisibility(View.GONE);
                        onRotationHintDismissed();
                    }
                });

        rotationImage = view.findViewById(R.id.iv_direction_rotation);
        phoneImage = view.findViewById(R.id.iv_direction_phone);
    }

    /**
     * Hook for subclasses, called when the hint is hidden by the exit button, by a matching or
     * unknown direction, or at start after a dismissal; empty here.
     */
    public void onRotationHintDismissed() {
    }

    @Override
    public final boolean isDirectionCorrect() {
        return directionCorrect;
    }

    public void checkDirection() {
        int dir = Accelerometer.toDirection(Accelerometer.currentOrientation);
        // expectedDir is 0 when OrientationState.landscape is set and 1 otherwise; only an exact
        // match counts as correct, apart from the unknown case below.
        int expectedDir = OrientationState.landscape ? 0 : 1;
        boolean correct = dir == expectedDir;
        // An unknown direction counts as correct
        if (dir == -1) {
            correct = true;
            LogUtils.info("DrillCheckDirectionActivity", "checkDirection: dir = " + dir + ", expectedDir = " + expectedDir);
        }

        if (!correct) {
            // Posted to the UI thread because updateRotationHint touches views. It is skipped
            // while hintAnimating is set, because the running loop's end listener will check again
            // anyway.
            if (!hintAnimating) {
                runOnUiThread(() -> updateRotationHint());
            }
            LogUtils.info("DrillCheckDirectionActivity", "checkDirection: dir = " + dir + ", expectedDir = " + expectedDir);
        }

        // Written after the hint is scheduled, so isDirectionCorrect reflects this check even
        // while the hint is still animating.
        directionCorrect = correct;
    }

    public final void updateRotationHint() {
        int dir = Accelerometer.toDirection(Accelerometer.currentOrientation);
        int expectedDir = OrientationState.landscape ? 0 : 1;
        // Hiding also clears hintAnimating, which ends the loop driven by RotationAnimListener.
        if (dir == -1 || dir == expectedDir) {
            if (this.rotationHintContainer != null) {
                this.rotationHintContainer.setVisibility(View.GONE);
            }
            onRotationHintDismissed();
            hintAnimating = false;
            return;
        }

        // Degrees the phone has to be turned to reach the expected direction
        int rotationDeg;
        // Worked through: with landscape expected (0), direction 1 gives -90, direction 2 gives
        // -180 and direction 3 gives 90. With portrait expected (1), direction 0 gives 90,
        // direction 2 gives -90 and direction 3 gives 180. A matching direction has already
        // returned above.
        switch (dir) {
            case 1:
                rotationDeg = -90;
                break;
            case 0:
                rotationDeg = 90;
                break;
            case 2:
                rotationDeg = expectedDir == 0 ? -180 : -90;
                break;
            case 3:
                rotationDeg = expectedDir == 0 ? 90 : 180;
                break;
            default:
                rotationDeg = 0;
                break;
        }

        // The angle is computed first, but a dismissed hint returns here without being shown.
        // hintAnimating is cleared so that checkDirection may call this method again.
        if (hintDismissed) {
            hintAnimating = false;
            return;
        }

        if (this.rotationHintContainer != null) {
            this.rotationHintContainer.setVisibility(View.VISIBLE);
        }

        float currentRotation = directionHintLayout.getRotation();
        // The layout only animates, over 600 ms from its current angle, when its target angle has
        // changed; the phone image below replays on every cycle.
        if (currentRotation != rotationDeg) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    directionHintLayout, "rotation", directionHintLayout.getRotation(), (float) rotationDeg
            ).setDuration(600);
            animator.start();
        }
        // Positive angles use the clockwise icon; negative angles and the default 0 use the
        // anticlockwise one.
        rotationImage.setImageResource(
                rotationDeg > 0 ? R.mipmap.icn_rotation_clockwise : R.mipmap.icn_rotation_anticlockwise
        );

        // The phone fades in over 100 ms while rotating from 0 to rotationDeg over 600 ms. It then
        // fades out over 300 ms starting 1600 ms in, so one cycle takes about 1900 ms before the
        // listener checks again.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(phoneImage, "alpha", 0f, 1f).setDuration(100));
        set.play(ObjectAnimator.ofFloat(phoneImage, "rotation", 0, rotationDeg).setDuration(600));
        set.play(ObjectAnimator.ofFloat(phoneImage, "alpha", 1f, 0f).setDuration(300)).after(1600);

        set.addListener(new RotationAnimListener(this));
        // Set before start so that a checkDirection running meanwhile sees the loop as active.
        hintAnimating = true;
        set.start();
    }

    @Override
    public void checkDirectionOnStart() {
        // After a dismissal, the start check only hides the hint and notifies subclasses; it never
        // polls or animates.
        if (hintDismissed) {
            rotationHintContainer.setVisibility(View.GONE);
            onRotationHintDismissed();
            return;
        }
        lastCheckTime = System.currentTimeMillis();
        if (Accelerometer.toDirection(Accelerometer.currentOrientation) == -1) {
            retryDirectionCheck();
        } else {
            updateRotationHint();
        }
    }

    /**
     * Drops the direction check: the direction counts as correct and the rotation hint is hidden.
     * Written from callers (VitalCapacityDrill starts without checking the phone's direction).
     */
    public void resetDirectionCheck() {
        directionCorrect = true;
        if (rotationHintContainer != null) {
            rotationHintContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Posts itself every 20 ms through mHandler while the direction is -1 and under 200 ms have
     * passed. For example, a direction that stays unknown gives about ten retries before
     * updateRotationHint runs, which then treats -1 as correct and hides the hint.
     */
    public final void retryDirectionCheck() {
        int dir = Accelerometer.toDirection(Accelerometer.currentOrientation);
        // The direction may not be known yet; poll for up to 200 ms
        if (dir == -1 && Math.abs(System.currentTimeMillis() - lastCheckTime) < 200) {
            mHandler.postDelayed(() -> retryDirectionCheck(), 20);
        } else {
            updateRotationHint();
        }
    }

    @Override
    public void onElapsedSeconds(int second) {
        super.onElapsedSeconds(second);
        checkDirection();
    }
}
