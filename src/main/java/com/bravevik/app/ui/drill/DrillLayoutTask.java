/*
 * Runs on the drill activity either to size and place its drill images once the scene layout has
 * real dimensions, or to spawn one falling object at a random horizontal position. Layout mode
 * reads the scene's width and height, builds ViewScaler specs against a 667 by 375 base and
 * applies them to the limb, cue, guide, warning, bonus and target images. Spawn mode depends on
 * the canvas width stored by layout mode, picks a screen band, then fills the first empty slot in
 * the activity's target slots and records the spawn time.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Point;
import android.view.View;

import app.detect.ViewScaler;

import java.util.Random;

public final class DrillLayoutTask implements Runnable {
    // 0 lays out the drill views, any other value spawns a falling sprite
    public final int taskType;
    public final BombDrillActivity board;

    public DrillLayoutTask(BombDrillActivity board, int spawnType) {
        this.taskType = spawnType;
        this.board = board;
    }

    @Override
    public void run() {
        int spawnType = this.taskType;
        BombDrillActivity livePanel = this.board;
        switch (spawnType) {
        case 0:
            // Saved here for spawn mode, which derives its spawn range from this width; until it
            // is at least 4, the random bound below is zero and nextInt throws.
            livePanel.canvasWidth = livePanel.sceneLayout.getWidth();
            livePanel.reservedInt = livePanel.sceneLayout.getHeight();

            ViewScaler.ScaleSpec leftLimbSprite = new ViewScaler.ScaleSpec();
            leftLimbSprite.baseX = 667.0f;
            leftLimbSprite.baseY = 375.0f;
            leftLimbSprite.targetWidth = 90.0f;
            leftLimbSprite.targetHeight = 90.0f;
            leftLimbSprite.refWidth = livePanel.sceneLayout.getWidth();
            leftLimbSprite.refHeight = livePanel.sceneLayout.getHeight();

            ViewScaler.ScaleSpec kickLimbSprite = new ViewScaler.ScaleSpec();
            kickLimbSprite.baseX = 667.0f;
            kickLimbSprite.baseY = 375.0f;
            kickLimbSprite.targetWidth = 72.0f;
            kickLimbSprite.targetHeight = 72.0f;
            kickLimbSprite.refWidth = livePanel.sceneLayout.getWidth();
            kickLimbSprite.refHeight = livePanel.sceneLayout.getHeight();

            ViewScaler.ScaleSpec rightLimbSprite = new ViewScaler.ScaleSpec();
            rightLimbSprite.baseX = 667.0f;
            rightLimbSprite.baseY = 375.0f;
            rightLimbSprite.targetWidth = 74.0f;
            rightLimbSprite.targetHeight = 52.0f;
            rightLimbSprite.refWidth = livePanel.sceneLayout.getWidth();
            rightLimbSprite.refHeight = livePanel.sceneLayout.getHeight();

            // Hides every left limb image while sizing it; index 12 gets the smaller 72 by 72 spec
            // instead of 90 by 90, and it is the image handed to each spawned falling object, so
            // both limb arrays need at least 13 entries.
            for (int i = 0; i < livePanel.leftLimbImages.length; i++) {
                livePanel.leftLimbImages[i].setVisibility(View.INVISIBLE);
                if (i == 12) {
                    kickLimbSprite.applyToImage(livePanel.leftLimbImages[i]);
                } else {
                    leftLimbSprite.applyToImage(livePanel.leftLimbImages[i]);
                }
            }
            for (int i = 0; i < livePanel.rightLimbImages.length; i++) {
                rightLimbSprite.applyToImage(livePanel.rightLimbImages[i]);
            }

            ViewScaler.ScaleSpec cueSprite = new ViewScaler.ScaleSpec();
            cueSprite.baseX = 667.0f;
            cueSprite.baseY = 375.0f;
            cueSprite.targetWidth = 16.0f;
            cueSprite.targetHeight = 500.0f;
            cueSprite.refWidth = livePanel.sceneLayout.getWidth();
            cueSprite.refHeight = livePanel.sceneLayout.getHeight();
            cueSprite.applyToImage(livePanel.cueImage);
            // Centres the cue horizontally: half the scene width minus half the 16-unit cue width
            // scaled by width/667, in integer math, e.g. width 1334 gives 667 - 16 = 651.
            livePanel.cueImage.setX(livePanel.sceneLayout.getWidth() / 2 - 8 * livePanel.sceneLayout.getWidth() / 667);
            // Shifts the cue up by an eighth of the scene height, e.g. -93 for a height of 750, so
            // its top starts above the scene.
            livePanel.cueImage.setY(-livePanel.sceneLayout.getHeight() / 8);

            ViewScaler.ScaleSpec leftBowSprite = new ViewScaler.ScaleSpec();
            leftBowSprite.baseX = 667.0f;
            leftBowSprite.baseY = 375.0f;
            leftBowSprite.targetWidth = 210.0f;
            leftBowSprite.targetHeight = 375.0f;
            leftBowSprite.refWidth = livePanel.sceneLayout.getWidth();
            leftBowSprite.refHeight = livePanel.sceneLayout.getHeight();
            // Same pattern as the cue: the 210-wide guide is centred on the quarter line, and the
            // right guide below on the three-quarter line, both sized by this one spec.
            livePanel.leftGuideImage.setX(livePanel.sceneLayout.getWidth() / 4 - 105 * livePanel.sceneLayout.getWidth() / 667);
            leftBowSprite.applyToImage(livePanel.leftGuideImage);

            livePanel.rightGuideImage.setX(3 * livePanel.sceneLayout.getWidth() / 4 - 105 * livePanel.sceneLayout.getWidth() / 667);

            leftBowSprite.applyToImage(livePanel.rightGuideImage);
            ViewScaler.ScaleSpec rightBowSprite = new ViewScaler.ScaleSpec();
            rightBowSprite.baseX = 667.0f;
            rightBowSprite.baseY = 375.0f;
            rightBowSprite.targetWidth = 125.0f;
            rightBowSprite.targetHeight = 102.0f;
            rightBowSprite.refWidth = livePanel.sceneLayout.getWidth();
            rightBowSprite.refHeight = livePanel.sceneLayout.getHeight();

            ViewScaler.ScaleSpec bonusSprite = new ViewScaler.ScaleSpec();
            bonusSprite.baseX = 667.0f;
            bonusSprite.baseY = 375.0f;
            bonusSprite.targetWidth = 102.0f;
            bonusSprite.targetHeight = 102.0f;
            bonusSprite.refWidth = livePanel.sceneLayout.getWidth();
            bonusSprite.refHeight = livePanel.sceneLayout.getHeight();

            ViewScaler.ScaleSpec targetSprite = new ViewScaler.ScaleSpec();
            targetSprite.baseX = 667.0f;
            targetSprite.baseY = 375.0f;
            targetSprite.targetWidth = 83.0f;
            targetSprite.targetHeight = 68.0f;
            targetSprite.refWidth = livePanel.sceneLayout.getWidth();
            targetSprite.refHeight = livePanel.sceneLayout.getHeight();

            rightBowSprite.applyToImage(livePanel.warningImage);
            bonusSprite.applyToImage(livePanel.bonusImage);
            for (int i = 0; i < livePanel.targetImages.length; i++) {
                targetSprite.applyToImage(livePanel.targetImages[i]);
            }
            return;
        default:
            // Spawn in the left or right band of the screen, chosen by a generator seeded with the last spawn time
            int spawnX;
            // The same seed always yields the same first draw, so the side changes only when
            // lastSpawnTime changes, which happens only after a successful spawn.
            if (new Random(livePanel.lastSpawnTime).nextInt(100) < 50) {
                int offset = new Random().nextInt(livePanel.canvasWidth * 3 / 10);
                // With canvasWidth 1000 the bound is 300, so the left band is 100 to 399 and the
                // right band below is 600 to 899.
                spawnX = livePanel.canvasWidth / 10 + offset;
            } else {
                int offset = new Random().nextInt(livePanel.canvasWidth * 3 / 10);
                int width = livePanel.canvasWidth;
                spawnX = width / 2 + (width / 10 + offset);
            }
            FallingObject[] sprites = livePanel.targetSlots;
            // Takes the first null slot only; if every slot is occupied nothing spawns and
            // lastSpawnTime stays as it was.
            for (int slot = 0; slot < sprites.length; slot++) {
                if (sprites[slot] == null) {
                    sprites[slot] = new FallingObject(livePanel.sceneLayout, livePanel.leftLimbImages[12],
                            livePanel.rightLimbImages[12], new Point(spawnX, 0), false, true, 12);
                    livePanel.lastSpawnTime = System.currentTimeMillis();
                    return;
                }
            }
            return;
        }
    }
}
