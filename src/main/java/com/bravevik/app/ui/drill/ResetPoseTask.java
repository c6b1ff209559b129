/*
 * Runnable posted with a DrillView and a mode. Mode 0 stores the scene layout's size on the owner,
 * then sizes the drill images with ScaleSpec values given in 667 by 375 design units against the
 * real layout size. It also places several images by the same ratios and starts endless pulse
 * animations on the two cursors and the warning icon. Mode 1 clears the active target, and any
 * other mode plays the fruit sound and refreshes the drill score. Mode 0 reads sceneLayout's width
 * and height, so it needs a laid-out scene; at size 0, every offset computed here is 0.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import app.detect.ViewScaler;

public final class ResetPoseTask implements Runnable {
    /**
     * Selects the branch in run: 0 for layout and animation, 1 to clear the active target,
     * anything else for sound and score.
     */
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
                    // View names follow DrillView.findViews and the frame update that moves them (written from callers)
                    drillView.canvasWidth = drillView.sceneLayout.getWidth();
                    drillView.canvasHeight = drillView.sceneLayout.getHeight();
                    // Each ScaleSpec pairs a design size on the 667 by 375 base with the layout's
                    // actual width and height. This one gives the regular target images 90 by 90
                    // units.
                    ViewScaler.ScaleSpec targetSpec = new ViewScaler.ScaleSpec();
                    targetSpec.baseX = 667.0F;
                    targetSpec.baseY = 375.0F;
                    targetSpec.targetWidth = 90.0F;
                    targetSpec.targetHeight = 90.0F;
                    targetSpec.refWidth = drillView.sceneLayout.getWidth();
                    targetSpec.refHeight = drillView.sceneLayout.getHeight();
                    // Only target slot 12 uses this smaller 72 by 72 size.
                    ViewScaler.ScaleSpec lastTargetSpec = new ViewScaler.ScaleSpec();
                    lastTargetSpec.baseX = 667.0F;
                    lastTargetSpec.baseY = 375.0F;
                    lastTargetSpec.targetWidth = 72.0F;
                    lastTargetSpec.targetHeight = 72.0F;
                    lastTargetSpec.refWidth = drillView.sceneLayout.getWidth();
                    lastTargetSpec.refHeight = drillView.sceneLayout.getHeight();
                    ViewScaler.ScaleSpec badgeSpec = new ViewScaler.ScaleSpec();
                    badgeSpec.baseX = 667.0F;
                    badgeSpec.baseY = 375.0F;
                    badgeSpec.targetWidth = 74.0F;
                    badgeSpec.targetHeight = 52.0F;
                    badgeSpec.refWidth = drillView.sceneLayout.getWidth();
                    badgeSpec.refHeight = drillView.sceneLayout.getHeight();
                    // itemIndex is declared here but drives only the side-marker loop further
                    // down.
                    int itemIndex = 0;
                    int targetIndex = 0;
                    while (true) {
                        ImageView[] targets = drillView.leftTargetViews;
                        if (targetIndex >= targets.length) {
                            break;
                        }
                        // Every left target starts hidden, and its size depends on whether it is
                        // slot 12.
                        targets[targetIndex].setVisibility(View.INVISIBLE);
                        if (targetIndex == 12) {
                            lastTargetSpec.applyToImage(drillView.leftTargetViews[targetIndex]);
                        } else {
                            targetSpec.applyToImage(drillView.leftTargetViews[targetIndex]);
                        }
                        targetIndex++;
                    }
                    int badgeIndex = 0;
                    while (true) {
                        // Right badges keep their current visibility and only get the 74 by 52
                        // size.
                        ImageView[] badges = drillView.rightTargetViews;
                        if (badgeIndex >= badges.length) {
                            break;
                        }
                        badgeSpec.applyToImage(badges[badgeIndex]);
                        badgeIndex++;
                    }
                    ViewScaler.ScaleSpec ropeSpec = new ViewScaler.ScaleSpec();
                    ropeSpec.baseX = 667.0F;
                    ropeSpec.baseY = 375.0F;
                    ropeSpec.targetWidth = 16.0F;
                    ropeSpec.targetHeight = 500.0F;
                    ropeSpec.refWidth = drillView.sceneLayout.getWidth();
                    ropeSpec.refHeight = drillView.sceneLayout.getHeight();
                    ropeSpec.applyToImage(drillView.progressIcon);
                    // This uses integer pixel math. 8 is half the 16-unit rope width, so the icon
                    // is centered: at width 1334, x is 667 - 16 = 651. y is minus one eighth of
                    // the height, which puts the icon's top above the layout's top edge.
                    drillView.progressIcon.setX(drillView.sceneLayout.getWidth() / 2 - drillView.sceneLayout.getWidth() * 8 / 667);
                    drillView.progressIcon.setY(-drillView.sceneLayout.getHeight() / 8);
                    ViewScaler.ScaleSpec barSpec = new ViewScaler.ScaleSpec();
                    barSpec.baseX = 667.0F;
                    barSpec.baseY = 375.0F;
                    barSpec.targetWidth = 320.0F;
                    barSpec.targetHeight = 19.0F;
                    barSpec.refWidth = drillView.sceneLayout.getWidth();
                    barSpec.refHeight = drillView.sceneLayout.getHeight();
                    barSpec.applyToImage(drillView.headIcon);
                    // 160 is half the 320-unit bar width, so the bar is centered: on a 1334 by 750
                    // layout, x is 667 - 320 = 347 and y is 750 / 16 = 46.
                    drillView.headIcon.setX(drillView.sceneLayout.getWidth() / 2 - drillView.sceneLayout.getWidth() * 160 / 667);
                    drillView.headIcon.setY(drillView.sceneLayout.getHeight() / 16);
                    ViewScaler.ScaleSpec markerSpec = new ViewScaler.ScaleSpec();
                    markerSpec.baseX = 667.0F;
                    markerSpec.baseY = 375.0F;
                    markerSpec.targetWidth = 40.0F;
                    markerSpec.targetHeight = 40.0F;
                    markerSpec.refWidth = drillView.sceneLayout.getWidth();
                    markerSpec.refHeight = drillView.sceneLayout.getHeight();
                    markerSpec.applyToImage(drillView.tipIcon);
                    // The tip icon is lifted 7 design units above the bar's y, so at height 750 it
                    // sits at 46 - 14 = 32. Its x is left unchanged.
                    drillView.tipIcon.setY(drillView.sceneLayout.getHeight() / 16 - drillView.sceneLayout.getHeight() * 7 / 375);
                    ViewScaler.ScaleSpec hintSpec = new ViewScaler.ScaleSpec();
                    hintSpec.baseX = 667.0F;
                    hintSpec.baseY = 375.0F;
                    hintSpec.targetWidth = 80.0F;
                    hintSpec.targetHeight = 80.0F;
                    hintSpec.refWidth = drillView.sceneLayout.getWidth();
                    hintSpec.refHeight = drillView.sceneLayout.getHeight();
                    hintSpec.applyToImage(drillView.warningIcon);
                    // The warning icon is lifted 27 units, so at height 750 it sits at 46 - 54 =
                    // -8, slightly past the top edge.
                    drillView.warningIcon.setY(drillView.sceneLayout.getHeight() / 16 - drillView.sceneLayout.getHeight() * 27 / 375);
                    ViewScaler.ScaleSpec panelSpec = new ViewScaler.ScaleSpec();
                    panelSpec.baseX = 667.0F;
                    panelSpec.baseY = 375.0F;
                    panelSpec.targetWidth = 210.0F;
                    panelSpec.targetHeight = 375.0F;
                    panelSpec.refWidth = drillView.sceneLayout.getWidth();
                    panelSpec.refHeight = drillView.sceneLayout.getHeight();
                    // 105 is half the 210-unit panel width, so the two panels are centered on the
                    // quarter and three-quarter marks. At width 1334 their x values are 333 - 210
                    // = 123 and 1000 - 210 = 790.
                    drillView.leftEffectView.setX(drillView.sceneLayout.getWidth() / 4 - drillView.sceneLayout.getWidth() * 105 / 667);
                    panelSpec.applyToImage(drillView.leftEffectView);
                    drillView.rightEffectView.setX(drillView.sceneLayout.getWidth() * 3 / 4 - drillView.sceneLayout.getWidth() * 105 / 667);
                    panelSpec.applyToImage(drillView.rightEffectView);
                    ViewScaler.ScaleSpec mainIconSpec = new ViewScaler.ScaleSpec();
                    mainIconSpec.baseX = 667.0F;
                    mainIconSpec.baseY = 375.0F;
                    mainIconSpec.targetWidth = 125.0F;
                    mainIconSpec.targetHeight = 102.0F;
                    mainIconSpec.refWidth = drillView.sceneLayout.getWidth();
                    mainIconSpec.refHeight = drillView.sceneLayout.getHeight();
                    ViewScaler.ScaleSpec sideIconSpec = new ViewScaler.ScaleSpec();
                    sideIconSpec.baseX = 667.0F;
                    sideIconSpec.baseY = 375.0F;
                    sideIconSpec.targetWidth = 102.0F;
                    sideIconSpec.targetHeight = 102.0F;
                    sideIconSpec.refWidth = drillView.sceneLayout.getWidth();
                    sideIconSpec.refHeight = drillView.sceneLayout.getHeight();
                    ViewScaler.ScaleSpec itemSpec = new ViewScaler.ScaleSpec();
                    itemSpec.baseX = 667.0F;
                    itemSpec.baseY = 375.0F;
                    itemSpec.targetWidth = 83.0F;
                    itemSpec.targetHeight = 68.0F;
                    itemSpec.refWidth = drillView.sceneLayout.getWidth();
                    itemSpec.refHeight = drillView.sceneLayout.getHeight();
                    // The banner and countdown icons are both 102 units tall but differ in width,
                    // 125 and 102.
                    mainIconSpec.applyToImage(drillView.bannerIcon);
                    sideIconSpec.applyToImage(drillView.countdownIcon);
                    while (true) {
                        ImageView[] items = drillView.sideMarkerViews;
                        if (itemIndex >= items.length) {
                            break;
                        }
                        // Each side marker gets the 83 by 68 size.
                        itemSpec.applyToImage(items[itemIndex]);
                        itemIndex++;
                    }
                    ViewScaler.ScaleSpec pulseSpec = new ViewScaler.ScaleSpec();
                    pulseSpec.baseX = 667.0F;
                    pulseSpec.baseY = 375.0F;
                    pulseSpec.targetWidth = 100.0F;
                    pulseSpec.targetHeight = 100.0F;
                    pulseSpec.refWidth = drillView.sceneLayout.getWidth();
                    pulseSpec.refHeight = drillView.sceneLayout.getHeight();
                    // The cursors and glows go through applyCentered rather than applyToImage, at
                    // 100 and 200 units.
                    pulseSpec.applyCentered(drillView.leftCursor);
                    pulseSpec.applyCentered(drillView.rightCursor);
                    ViewScaler.ScaleSpec haloSpec = new ViewScaler.ScaleSpec();
                    haloSpec.baseX = 667.0F;
                    haloSpec.baseY = 375.0F;
                    haloSpec.targetWidth = 200.0F;
                    haloSpec.targetHeight = 200.0F;
                    haloSpec.refWidth = drillView.sceneLayout.getWidth();
                    haloSpec.refHeight = drillView.sceneLayout.getHeight();
                    haloSpec.applyCentered(drillView.leftGlowView);
                    haloSpec.applyCentered(drillView.rightGlowView);
                    AnimatorSet set = new AnimatorSet();
                    // The cursors swell from 2x to 3x and back over 2000 ms, and a repeat count of
                    // -1 repeats them forever.
                    ObjectAnimator leftScaleX = ObjectAnimator.ofFloat(drillView.leftCursor, "scaleX", new float[]{2.0F, 3.0F, 2.0F});
                    leftScaleX.setDuration(2000L);
                    leftScaleX.setRepeatCount(-1);
                    ObjectAnimator leftScaleY = ObjectAnimator.ofFloat(drillView.leftCursor, "scaleY", new float[]{2.0F, 3.0F, 2.0F});
                    leftScaleY.setDuration(2000L);
                    leftScaleY.setRepeatCount(-1);
                    ObjectAnimator rightScaleX = ObjectAnimator.ofFloat(drillView.rightCursor, "scaleX", new float[]{2.0F, 3.0F, 2.0F});
                    rightScaleX.setDuration(2000L);
                    rightScaleX.setRepeatCount(-1);
                    ObjectAnimator rightScaleY = ObjectAnimator.ofFloat(drillView.rightCursor, "scaleY", new float[]{2.0F, 3.0F, 2.0F});
                    rightScaleY.setDuration(2000L);
                    rightScaleY.setRepeatCount(-1);
                    // In each chain the X and Y animators start together after the 100 ms delay
                    // from the after calls. Both cursors share one set, so they pulse in step.
                    set.play(leftScaleX).after(100L).with(leftScaleY).after(100L);
                    set.play(rightScaleX).after(100L).with(rightScaleY).after(100L);
                    set.start();
                    AnimatorSet hintSet = new AnimatorSet();
                    // The warning icon pulses in its own set, smaller and faster: 1x to 1.3x and
                    // back every 1000 ms, forever.
                    ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(drillView.warningIcon, "scaleX", new float[]{1.0F, 1.3F, 1.0F});
                    pulseScaleX.setDuration(1000L);
                    pulseScaleX.setRepeatCount(-1);
                    ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(drillView.warningIcon, "scaleY", new float[]{1.0F, 1.3F, 1.0F});
                    pulseScaleY.setDuration(1000L);
                    pulseScaleY.setRepeatCount(-1);
                    hintSet.play(pulseScaleX).after(100L).with(pulseScaleY)
                            .after(100L);
                    hintSet.start();
                    return;
                }
            case 1:
                // Mode 1 only drops the owner's active target reference; nothing else is reset.
                drillView.activeTarget = null;
                return;
            default:
                // Any mode other than 0 and 1 plays the fruit effect through the shared
                // SoundPoolHelper instance, then calls refreshDrillScore.
                SoundPoolHelper.getInstance().play(drillView.getApplicationContext(), "sound/effect/fruit.mp3");
                drillView.refreshDrillScore();
                return;
        }
    }
}
