package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import app.detect.ViewScaler;

/**
 * Runnable whose mode picks one of three actions on the owning DrillView: 0 lays out and animates
 * the views, 1 clears the active target, and any other value plays the fruit sound and refreshes
 * the score.
 */
public final class ResetPoseTask implements Runnable {
    public final int mode;
    public final DrillView owner;

    public ResetPoseTask(DrillView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DrillView drillView = this.owner;
        switch (mode) {
            case 0:
                {
                    // Lays the drill views out against a 667x375 design size, then starts the pulse animations
                    drillView.canvasWidth = drillView.gameLayout.getWidth();
                    drillView.canvasHeight = drillView.gameLayout.getHeight();
                    // Every spec here pairs the 667x375 design size with the current gameLayout
                    // size. Before gameLayout has been laid out, getWidth and getHeight return 0,
                    // so this only gives usable sizes after layout.
                    ViewScaler.Spec targetSpec = new ViewScaler.Spec();
                    targetSpec.designWidth = 667.0F;
                    targetSpec.designHeight = 375.0F;
                    targetSpec.width = 90.0F;
                    targetSpec.height = 90.0F;
                    targetSpec.parentWidth = drillView.gameLayout.getWidth();
                    targetSpec.parentHeight = drillView.gameLayout.getHeight();
                    ViewScaler.Spec lastTargetSpec = new ViewScaler.Spec();
                    lastTargetSpec.designWidth = 667.0F;
                    lastTargetSpec.designHeight = 375.0F;
                    lastTargetSpec.width = 72.0F;
                    lastTargetSpec.height = 72.0F;
                    lastTargetSpec.parentWidth = drillView.gameLayout.getWidth();
                    lastTargetSpec.parentHeight = drillView.gameLayout.getHeight();
                    ViewScaler.Spec badgeSpec = new ViewScaler.Spec();
                    badgeSpec.designWidth = 667.0F;
                    badgeSpec.designHeight = 375.0F;
                    badgeSpec.width = 74.0F;
                    badgeSpec.height = 52.0F;
                    badgeSpec.parentWidth = drillView.gameLayout.getWidth();
                    badgeSpec.parentHeight = drillView.gameLayout.getHeight();
                    int itemIndex = 0;
                    int targetIndex = 0;
                    while (true) {
                        ImageView[] targets = drillView.targetViews;
                        if (targetIndex >= targets.length) {
                            break;
                        }
                        // Targets start hidden (4 is View.INVISIBLE) but keep their layout size.
                        // Index 12 alone gets the 72x72 spec, and every other target gets 90x90.
                        targets[targetIndex].setVisibility(4);
                        if (targetIndex == 12) {
                            lastTargetSpec.apply(drillView.targetViews[targetIndex]);
                        } else {
                            targetSpec.apply(drillView.targetViews[targetIndex]);
                        }
                        targetIndex++;
                    }
                    int badgeIndex = 0;
                    while (true) {
                        ImageView[] badges = drillView.badgeViews;
                        if (badgeIndex >= badges.length) {
                            break;
                        }
                        badgeSpec.apply(badges[badgeIndex]);
                        badgeIndex++;
                    }
                    ViewScaler.Spec ropeSpec = new ViewScaler.Spec();
                    ropeSpec.designWidth = 667.0F;
                    ropeSpec.designHeight = 375.0F;
                    ropeSpec.width = 16.0F;
                    ropeSpec.height = 500.0F;
                    ropeSpec.parentWidth = drillView.gameLayout.getWidth();
                    ropeSpec.parentHeight = drillView.gameLayout.getHeight();
                    ropeSpec.apply(drillView.ropeView);
                    // Integer maths centres the 16-wide rope: half the width minus 8/667 of it.
                    // For example, width 1334 gives 667 - 16 = 651.
                    drillView.ropeView.setX(drillView.gameLayout.getWidth() / 2 - drillView.gameLayout.getWidth() * 8 / 667);
                    // Starts above the top edge by an eighth of the height. For example, height
                    // 750 gives -93 after truncation.
                    drillView.ropeView.setY(-drillView.gameLayout.getHeight() / 8);
                    ViewScaler.Spec barSpec = new ViewScaler.Spec();
                    barSpec.designWidth = 667.0F;
                    barSpec.designHeight = 375.0F;
                    barSpec.width = 320.0F;
                    barSpec.height = 19.0F;
                    barSpec.parentWidth = drillView.gameLayout.getWidth();
                    barSpec.parentHeight = drillView.gameLayout.getHeight();
                    barSpec.apply(drillView.barView);
                    // Centres the 320-wide bar, since 160 is its half. Width 1334 gives 667 - 320
                    // = 347, and the y of height/16 is 46 for height 750.
                    drillView.barView.setX(drillView.gameLayout.getWidth() / 2 - drillView.gameLayout.getWidth() * 160 / 667);
                    drillView.barView.setY(drillView.gameLayout.getHeight() / 16);
                    ViewScaler.Spec markerSpec = new ViewScaler.Spec();
                    markerSpec.designWidth = 667.0F;
                    markerSpec.designHeight = 375.0F;
                    markerSpec.width = 40.0F;
                    markerSpec.height = 40.0F;
                    markerSpec.parentWidth = drillView.gameLayout.getWidth();
                    markerSpec.parentHeight = drillView.gameLayout.getHeight();
                    markerSpec.apply(drillView.markerView);
                    // Only y is set for the marker. At height 750 it is 46 - 14 = 32, 7 design
                    // units above the bar's top.
                    drillView.markerView.setY(drillView.gameLayout.getHeight() / 16 - drillView.gameLayout.getHeight() * 7 / 375);
                    ViewScaler.Spec hintSpec = new ViewScaler.Spec();
                    hintSpec.designWidth = 667.0F;
                    hintSpec.designHeight = 375.0F;
                    hintSpec.width = 80.0F;
                    hintSpec.height = 80.0F;
                    hintSpec.parentWidth = drillView.gameLayout.getWidth();
                    hintSpec.parentHeight = drillView.gameLayout.getHeight();
                    hintSpec.apply(drillView.hintView);
                    // At height 750 this is 46 - 54 = -8, so the hint can start slightly above the
                    // layout.
                    drillView.hintView.setY(drillView.gameLayout.getHeight() / 16 - drillView.gameLayout.getHeight() * 27 / 375);
                    ViewScaler.Spec panelSpec = new ViewScaler.Spec();
                    panelSpec.designWidth = 667.0F;
                    panelSpec.designHeight = 375.0F;
                    panelSpec.width = 210.0F;
                    panelSpec.height = 375.0F;
                    panelSpec.parentWidth = drillView.gameLayout.getWidth();
                    panelSpec.parentHeight = drillView.gameLayout.getHeight();
                    // Centres each 210-wide panel on the quarter and three-quarter points, since
                    // 105 is half of 210. Width 1334 gives 333 - 210 = 123 for the left panel and
                    // 1000 - 210 = 790 for the right.
                    drillView.leftPanel.setX(drillView.gameLayout.getWidth() / 4 - drillView.gameLayout.getWidth() * 105 / 667);
                    panelSpec.apply(drillView.leftPanel);
                    drillView.rightPanel.setX(drillView.gameLayout.getWidth() * 3 / 4 - drillView.gameLayout.getWidth() * 105 / 667);
                    ViewScaler.Spec mainIconSpec = androidx.appcompat.app.i0_2.f(panelSpec, drillView.rightPanel);
                    mainIconSpec.designWidth = 667.0F;
                    mainIconSpec.designHeight = 375.0F;
                    mainIconSpec.width = 125.0F;
                    mainIconSpec.height = 102.0F;
                    mainIconSpec.parentWidth = drillView.gameLayout.getWidth();
                    mainIconSpec.parentHeight = drillView.gameLayout.getHeight();
                    ViewScaler.Spec sideIconSpec = new ViewScaler.Spec();
                    sideIconSpec.designWidth = 667.0F;
                    sideIconSpec.designHeight = 375.0F;
                    sideIconSpec.width = 102.0F;
                    sideIconSpec.height = 102.0F;
                    sideIconSpec.parentWidth = drillView.gameLayout.getWidth();
                    sideIconSpec.parentHeight = drillView.gameLayout.getHeight();
                    ViewScaler.Spec itemSpec = new ViewScaler.Spec();
                    itemSpec.designWidth = 667.0F;
                    itemSpec.designHeight = 375.0F;
                    itemSpec.width = 83.0F;
                    itemSpec.height = 68.0F;
                    itemSpec.parentWidth = drillView.gameLayout.getWidth();
                    itemSpec.parentHeight = drillView.gameLayout.getHeight();
                    mainIconSpec.apply(drillView.mainIcon);
                    sideIconSpec.apply(drillView.sideIcon);
                    while (true) {
                        ImageView[] items = drillView.itemViews;
                        if (itemIndex >= items.length) {
                            break;
                        }
                        itemSpec.apply(items[itemIndex]);
                        itemIndex++;
                    }
                    ViewScaler.Spec pulseSpec = new ViewScaler.Spec();
                    pulseSpec.designWidth = 667.0F;
                    pulseSpec.designHeight = 375.0F;
                    pulseSpec.width = 100.0F;
                    pulseSpec.height = 100.0F;
                    pulseSpec.parentWidth = drillView.gameLayout.getWidth();
                    pulseSpec.parentHeight = drillView.gameLayout.getHeight();
                    // Pulse and halo views go through applyCentered rather than apply.
                    pulseSpec.applyCentered(drillView.leftPulseView);
                    pulseSpec.applyCentered(drillView.rightPulseView);
                    ViewScaler.Spec haloSpec = new ViewScaler.Spec();
                    haloSpec.designWidth = 667.0F;
                    haloSpec.designHeight = 375.0F;
                    haloSpec.width = 200.0F;
                    haloSpec.height = 200.0F;
                    haloSpec.parentWidth = drillView.gameLayout.getWidth();
                    haloSpec.parentHeight = drillView.gameLayout.getHeight();
                    haloSpec.applyCentered(drillView.leftHaloView);
                    haloSpec.applyCentered(drillView.rightHaloView);
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator leftScaleX = ObjectAnimator.ofFloat(drillView.leftPulseView, "scaleX", new float[]{2.0F, 3.0F, 2.0F});
                    leftScaleX.setDuration(2000L);
                    leftScaleX.setRepeatCount(-1);
                    ObjectAnimator leftScaleY = ObjectAnimator.ofFloat(drillView.leftPulseView, "scaleY", new float[]{2.0F, 3.0F, 2.0F});
                    leftScaleY.setDuration(2000L);
                    leftScaleY.setRepeatCount(-1);
                    ObjectAnimator rightScaleX = ObjectAnimator.ofFloat(drillView.rightPulseView, "scaleX", new float[]{2.0F, 3.0F, 2.0F});
                    rightScaleX.setDuration(2000L);
                    rightScaleX.setRepeatCount(-1);
                    ObjectAnimator rightScaleY = ObjectAnimator.ofFloat(drillView.rightPulseView, "scaleY", new float[]{2.0F, 3.0F, 2.0F});
                    rightScaleY.setDuration(2000L);
                    rightScaleY.setRepeatCount(-1);
                    set.play(leftScaleX).after(100L).with(leftScaleY).after(100L);
                    set.play(rightScaleX).after(100L).with(rightScaleY).after(100L);
                    set.start();
                    AnimatorSet hintSet = new AnimatorSet();
                    ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(drillView.hintView, "scaleX", new float[]{1.0F, 1.3F, 1.0F});
                    pulseScaleX.setDuration(1000L);
                    pulseScaleX.setRepeatCount(-1);
                    ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(drillView.hintView, "scaleY", new float[]{1.0F, 1.3F, 1.0F});
                    pulseScaleY.setDuration(1000L);
                    pulseScaleY.setRepeatCount(-1);
                    hintSet.play(pulseScaleX).after(100L).with(pulseScaleY)
                            .after(100L);
                    // No reference to either set is kept, so nothing in this class stops them.
                    // Running mode 0 again starts further sets on the same views.
                    hintSet.start();
                    return;
                }
            case 1:
                // Mode 1 only drops the active target reference and changes no view.
                drillView.activeTarget = null;
                return;
            default:
                // Every mode other than 0 and 1 lands here. The sound is played before the score
                // display is refreshed.
                SoundPoolHelper.getInstance().play(drillView.getApplicationContext(), "sound/effect/fruit.mp3");
                drillView.refreshDrillScore();
                return;
        }
    }
}
