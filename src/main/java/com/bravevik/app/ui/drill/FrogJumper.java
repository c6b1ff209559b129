/*
 * Drives a frog that hops between moving items, using a numeric state and frame-animated sprite
 * frames. setState applies each state's size, frames, velocity and scoring on the owning
 * FrogJumpingActivity. checkCollisions picks which item list to test from the current state, and
 * checkLanding decides by horizontal overlap whether the frog lands, sinks or reaches the target.
 * Landing on a leaf raises speed and combo, sinking clears the bonus, and reaching the target adds
 * to it. Each finishing animation calls reset, which returns the frog to its start point in state
 * 1.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.ui.base.DelegatingActivity;

import graphics.CameraStateHelper;
import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;

import java.util.LinkedList;

public final class FrogJumper extends FrameAnimatedSprite {
    /**
     * Copy of the spawn position; reset and state 1 return the frog here.
     */
    public final PointF startPoint;

    public final int[] idleFrames;
    public final int[] leftFrames;
    public final int[] rightFrames;
    public final int[] hopFrames;
    public final int[] fallFrames;
    public final int[] landFrames;

    /**
     * Upward speed for jumps: 0.8 of the view height, negated because y grows downward. For
     * example, a height of 1000 gives -800.
     */
    public final float jumpVelocity;

    public final BallScaleAnimator jumpController;

    /**
     * Lists tested by checkCollisions: the leaf list in the first and third checks, the water list
     * in the second.
     */
    public final LinkedList<ViewDrillSprite> leafItems;
    public final LinkedList<ViewDrillSprite> waterItems;
    /**
     * Item whose bounds, once touched in the last check, move the frog to state 8.
     */
    public final ViewDrillSprite target;

    /**
     * Its activity field is the FrogJumpingActivity whose bonus, speed, score and sounds the
     * states change.
     */
    public final FrogJumpingActivity.FrogTimer eventHandler;
    public float landingRatio;
    public final float viewWidth;
    public final float viewHeight;

    /**
     * Numeric state; setState changes it together with its side effects.
     */
    public int state;

    /**
     * Selects which frame sets states 1 and 4 to 6 use, through CameraStateHelper.ordinal.
     */
    public int jumpKind;

    public FrogJumper(DelegatingActivity activity, PointF position, ScaledSize currentSize, int[] frameImageIds, double duration,
                      ImageView view, float viewWidth, float viewHeight, ConstraintLayout layout,
                      int[] idleFrames, int[] leftFrames, int[] rightFrames, int[] hopFrames, int[] fallFrames, int[] landFrames,
                      LinkedList leafList, LinkedList waterList, BallScaleAnimator jumpController, ViewDrillSprite target,
                      FrogJumpingActivity.FrogTimer callback) {
        super(activity, frameImageIds, 200.0, duration);

        this.size = new ScaledSize(viewWidth, viewHeight);

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        this.position = position;
        // A separate copy, so replacing or moving position never shifts the spawn point.
        this.startPoint = new PointF(position.x, position.y);

        this.currentSize = currentSize;

        this.view = view;
        this.layout = layout;

        this.velocity = new PointF(0, 0);

        this.idleFrames = idleFrames;
        this.leftFrames = leftFrames;
        this.rightFrames = rightFrames;
        this.hopFrames = hopFrames;
        this.fallFrames = fallFrames;
        this.landFrames = landFrames;
        this.jumpVelocity = -viewHeight * 0.8f;

        this.leafItems = leafList;
        this.waterItems = waterList;

        this.jumpController = jumpController;
        this.target = target;
        this.landingRatio = 0.4f;

        this.eventHandler = callback;
    }

    /**
     * Horizontal overlap divided by the frog's own width. Example: a frog from 100 to 250 (width
     * 150) and an item from 130 to 400 give (250 - 130) / 150 = 0.8. Bounds that do not overlap
     * give a negative ratio.
     */
    public final float overlapRatio(ViewDrillSprite object) {
        return (Math.min(getRight(), object.getRight()) - Math.max(getLeft(), object.getLeft())) / currentSize.width;
    }

    /**
     * Scales the view down to nothing on both axes over 500 ms, then resets the frog whether the
     * animation ends or is cancelled.
     */
    public final void shrinkAway(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        animatorX.setDuration(500);
        animatorX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);
        animatorY.setDuration(500);
        animatorY.setInterpolator(new DecelerateInterpolator());
        set.play(animatorX).with(animatorY);
        set.start();

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                reset();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                reset();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Moves the frog sideways just far enough that its left or right bound meets the item's, and
     * sets its y to the item's. Example: a frog left of 90 and an item left of 100 move the frog
     * 10 to the right. Only one side is corrected, and the right side is checked only when the
     * left is already inside.
     */
    public final void alignToTarget(ViewDrillSprite object) {
        if (computeBounds().left < object.computeBounds().left) {
            position = new PointF(position.x + Math.abs(computeBounds().left - object.computeBounds().left),
                    object.position.y);
        } else if (computeBounds().right > object.computeBounds().right) {
            position = new PointF(position.x - Math.abs(computeBounds().right - object.computeBounds().right),
                    object.position.y);
        } else {
            position = new PointF(position.x, object.position.y);
        }
    }

    /**
     * Returns the frog to its spawn, stops it, enters state 1 and undoes the scale and fade left
     * by the end animations.
     */
    public final void reset() {
        position = new PointF(startPoint.x, startPoint.y);
        velocity = new PointF(0, 0);
        setState(1);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setAlpha(1.0f);
    }

    /**
     * Fades the item and frog views together over 800 ms, then resets the frog on end or cancel.
     */
    public final void fadeOutPair(View one, View two) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorOne = ObjectAnimator.ofFloat(one, "alpha", 1.0f, 0.0f);
        animatorOne.setDuration(800);
        animatorOne.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animatorTwo = ObjectAnimator.ofFloat(two, "alpha", 1.0f, 0.0f);
        animatorTwo.setDuration(800);
        animatorTwo.setInterpolator(new DecelerateInterpolator());
        set.play(animatorOne).with(animatorTwo);
        set.start();

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                reset();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                reset();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    // kind 0: waiting at the start, 3-5: jumping, 6: fell into the water, 7: landed on the target
    public final void setState(int newState) {

        // The state is stored first, so any later checkCollisions sees the new value.
        state = newState;
        // Each state maps to a kind one lower; states 2 and 3 have no case, so they only change
        // the stored value.
        int kind = newState - 1;
        switch (kind) {
            case 0: {
                    // Re-enters the start: position, the idle size of 152 by 132 and landingRatio
                    // are restored.
                    position = new PointF(startPoint.x, startPoint.y);
                    currentSize = new ScaledSize(152, 132, viewWidth, viewHeight, true);

                    // The frame set depends on jumpKind; an ordinal outside 0 to 2 leaves the
                    // current frames in place.
                    switch (CameraStateHelper.ordinal(jumpKind)) {
                        case 0:
                            setFrameIds(idleFrames);
                            break;
                        case 1:

                            setFrameIds(rightFrames);
                            break;
                        case 2:

                            setFrameIds(fallFrames);
                            break;
                    }

                    landingRatio = 0.4f;
                }
                break;
            case 3:
            case 4:
            case 5: {

                    // The jump size, 147 by 170, is taller than the idle size.
                    currentSize = new ScaledSize(147, 170, viewWidth, viewHeight, true);

                    switch (CameraStateHelper.ordinal(jumpKind)) {
                        case 0:
                            setFrameIds(leftFrames);
                            break;
                        case 1:
                            setFrameIds(hopFrames);
                            break;
                        case 2:
                            setFrameIds(landFrames);
                            break;
                    }

                    // Vertical speed only; any sideways drift taken from a ridden item is cleared.
                    velocity = new PointF(0, jumpVelocity);
                }
                break;
            case 6: {
                    velocity = new PointF(0, 0);
                    // Water: stops the frog, lowers bonus and speed, drops the combo to zero and
                    // plays the splash.
                    FrogJumpingActivity activity = ((FrogJumpingActivity.FrogTimer) eventHandler).activity;
                    FrogJumpingActivity.adjustBonus(activity, false);
                    FrogJumpingActivity.adjustSpeed(activity, false);
                    activity.bonusScore = 0;
                    activity.playSound("frog_jumping_water.mp3");
                }
                break;
            case 7: {
                    velocity = new PointF(0, 0);
                    // Uses the jump height before the next line replaces it; with height 170 the
                    // frog sits 42.5 above the target's y.
                    position = new PointF(position.x, target.position.y - currentSize.height / 4.0f);
                    currentSize = new ScaledSize(152, 132, viewWidth, viewHeight, true);
                    FrogJumpingActivity activity = ((FrogJumpingActivity.FrogTimer) eventHandler).activity;
                    FrogJumpingActivity.adjustBonus(activity, true);
                    // A target landing adds 2 to the combo, capped at 10; for example, 9 becomes
                    // 10, not 11.
                    int bonus = activity.bonusScore + 2;
                    if (bonus < 10) {
                        activity.bonusScore = bonus;
                    } else {
                        activity.bonusScore = 10;
                    }
                    FrogJumpingActivity.awardHits(activity);
                    activity.playSound("frog_jumping_land.wav");
                }
                break;
        }
    }

    public final void checkCollisions() {
        // Only ordinals 3, 4 and 5 test anything; other states do no collision work.
        switch (CameraStateHelper.ordinal(state)) {
            case 3:
                // Each call passes the check number used by checkLanding's switch and the state to
                // enter on a plain landing.
                checkLanding(leafItems, 4, 2);
                break;
            case 4:

                checkLanding(waterItems, 5, 3);
                break;
            case 5:
                checkLanding(leafItems, 6, 8);
                break;
        }
    }

    /**
     * newState picks the check (4, 5 or 6), and landState is the state set when the frog lands on
     * an ordinary item. The fallback test in checks 4 and 5 reads objects.get(0), so an empty list
     * there throws IndexOutOfBoundsException.
     */
    public final void checkLanding(LinkedList objects, int newState, int landState) {
        switch (newState - 1) {
            case 3:

                // Set when any item takes the frog; the loop does not stop there, so later items
                // are still tested and can score again.
                boolean isLandOnObject = false;

                for (int i = 0; i < objects.size(); i++) {

                    int objectState = ((ViewDrillSprite) objects.get(i)).state;

                    switch (CameraStateHelper.ordinal(objectState)) {

                        // An item whose ordinal is 4 sinks the frog: state 7 runs the water
                        // effects, the frog snaps to the item, both views fade, and the frog later
                        // resets.
                        case 4:

                            // More than 60% of the frog's width must overlap the item.
                            if (overlapRatio((ViewDrillSprite) objects.get(i)) > 0.6f) {
                                setState(7);
                                position = new PointF(((ViewDrillSprite) objects.get(i)).position.x,
                                        ((ViewDrillSprite) objects.get(i)).position.y);
                                velocity = new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0);
                                jumpController.showAt(
                                        new PointF(((ViewDrillSprite) objects.get(i)).position.x,
                                                ((ViewDrillSprite) objects.get(i)).position.y),
                                        new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0));
                                fadeOutPair(((ViewDrillSprite) objects.get(i)).view, view);
                                return;
                            }
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 6:

                            // Ordinary item: the frog enters landState (2 here, which has no
                            // setState effects) and takes the item's sideways speed, so it rides
                            // the item.
                            if (overlapRatio((ViewDrillSprite) objects.get(i)) > 0.6f) {
                                setState(landState);
                                velocity = new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0);
                                // For a raw state of 7 the frog keeps its place but is pushed
                                // inside the item's edges; for other states it snaps to the item's
                                // position.
                                if (objectState == 7) {
                                    alignToTarget((ViewDrillSprite) objects.get(i));
                                    jumpController.showAt(new PointF(position.x, position.y),
                                            new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0));
                                } else {
                                    position = new PointF(((ViewDrillSprite) objects.get(i)).position.x,
                                            ((ViewDrillSprite) objects.get(i)).position.y);
                                    jumpController.showAt(new PointF(((ViewDrillSprite) objects.get(i)).position.x,
                                            ((ViewDrillSprite) objects.get(i)).position.y),
                                            new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0));
                                }
                                FrogJumpingActivity activity = ((FrogJumpingActivity.FrogTimer) eventHandler).activity;
                                FrogJumpingActivity.adjustSpeed(activity, true);
                                // The combo rises by one to at most 5, so 4 becomes 5 and 5 stays
                                // 5; then hits are awarded and the leaf sound plays.
                                int combo = activity.bonusScore;
                                if (combo < 5) {
                                    combo++;
                                    activity.bonusScore = combo;
                                } else {
                                    activity.bonusScore = 5;
                                }
                                FrogJumpingActivity.awardHits(activity);
                                activity.playSound("frog_jumping_leaf.mp3");
                                isLandOnObject = true;
                            }
                            break;
                    }
                }

                if (!isLandOnObject) {
                    // With no landing, the frog's top reaching the first item's top counts as a
                    // miss: state 7 runs the water effects and the frog shrinks away. In the call
                    // from checkCollisions landState is 2, so the first condition holds.
                    if (landState - 1 == 1 && position.y - currentSize.height / 2.0f <=
                            ((ViewDrillSprite) objects.get(0)).position.y
                                    - ((ViewDrillSprite) objects.get(0)).currentSize.height / 2.0f) {
                        setState(7);
                        jumpController.showAt(new PointF(position.x, position.y),
                                new PointF(((ViewDrillSprite) objects.get(0)).velocity.x, 0));
                        shrinkAway(view);
                    }
                }

                break;
            case 4:

                for (int i = 0; i < objects.size(); i++) {

                    int objectState = ((ViewDrillSprite) objects.get(i)).state;

                    switch (CameraStateHelper.ordinal(objectState)) {
                        case 4:

                            // The second check accepts a smaller overlap, more than 40% of the
                            // frog's width.
                            if (overlapRatio((ViewDrillSprite) objects.get(i)) > 0.4f) {
                                setState(7);
                                position = new PointF(((ViewDrillSprite) objects.get(i)).position.x,
                                        ((ViewDrillSprite) objects.get(i)).position.y);
                                velocity = new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0);
                                jumpController.showAt(
                                        new PointF(((ViewDrillSprite) objects.get(i)).position.x,
                                                ((ViewDrillSprite) objects.get(i)).position.y),
                                        new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0));
                                fadeOutPair(((ViewDrillSprite) objects.get(i)).view, view);
                                return;
                            }
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 6:

                            if (overlapRatio((ViewDrillSprite) objects.get(i)) > 0.4f) {
                                setState(landState);
                                velocity = new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0);
                                if (objectState == 7) {
                                    alignToTarget((ViewDrillSprite) objects.get(i));
                                    jumpController.showAt(new PointF(position.x, position.y),
                                            new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0));
                                } else {
                                    position = new PointF(((ViewDrillSprite) objects.get(i)).position.x,
                                            ((ViewDrillSprite) objects.get(i)).position.y);
                                    jumpController.showAt(new PointF(((ViewDrillSprite) objects.get(i)).position.x,
                                            ((ViewDrillSprite) objects.get(i)).position.y),
                                            new PointF(((ViewDrillSprite) objects.get(i)).velocity.x, 0));
                                }
                                FrogJumpingActivity activity = ((FrogJumpingActivity.FrogTimer) eventHandler).activity;
                                FrogJumpingActivity.adjustSpeed(activity, true);
                                int combo = activity.bonusScore;
                                if (combo < 5) {
                                    activity.bonusScore = combo + 1;
                                } else {
                                    activity.bonusScore = 5;
                                }
                                FrogJumpingActivity.awardHits(activity);
                                activity.playSound("frog_jumping_leaf.mp3");
                                // Unlike the first check, the first landing here ends the method.
                                return;
                            }
                            break;
                    }
                }

                // The same miss test as in the first check; landState 3 makes its first condition
                // hold.
                if (landState - 1 == 2 && position.y - currentSize.height / 2.0f <=
                        ((ViewDrillSprite) objects.get(0)).position.y
                                - ((ViewDrillSprite) objects.get(0)).currentSize.height / 2.0f) {
                    setState(7);
                    jumpController.showAt(new PointF(position.x, position.y),
                            new PointF(((ViewDrillSprite) objects.get(0)).velocity.x, 0));
                    shrinkAway(view);
                    return;
                }
                break;
            case 5:

                // Final check: touching the target's bounds at all enters state 8, with its bonus
                // and landing sound.
                if (intersects(target.computeBounds())) {
                    setState(8);
                }
                break;
        }
    }

}
