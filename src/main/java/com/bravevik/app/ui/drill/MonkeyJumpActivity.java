/*
 * Runs a pose-driven tree-climbing game on a scrolling scene of ImageViews. startDrill builds the
 * trees, four eight-row peach columns, bonus items, flower hazards and the monkey, generates a
 * random 480-cell layout and fills the first two columns. onValueUpdated then runs once per frame:
 * it scrolls every sprite down, restacks trees and columns above the screen once they pass the
 * bottom, and refills each restacked column from the next eight layout cells. Collisions change
 * the score, play sounds, set the monkey's state number and adjust the scroll speed. initDataLater
 * must run before startDrill, and startDrill before the first frame.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;
import app.drill.anim.ScaledSize;
import graphics.CameraStateHelper;
import tracking.AimTracker;

import java.util.HashMap;
import java.util.Random;

/**
 * The frame callback, the collision helpers and applyScrollVelocity read fields that only
 * startDrill and createViews fill, so they assume startDrill has completed. viewWidth, viewHeight,
 * sceneLayout, activity and the scoring, sound and effect calls come from the superclass.
 */
public class MonkeyJumpActivity extends GameDrillBaseActivity {

  /**
   * Advances the game by one frame; f is passed to every move call and added to idleTimer. The
   * steps run in a fixed order: set scroll speed, move and restack trees, pin bonuses and flowers
   * to their rows, show and move peaches, restack finished columns, move the monkey and flip it at
   * the trees, test coins, hazards and bonuses, end timed states, and finally move the free bonus
   * items and flowers.
   */
  @Override
  public final void onValueUpdated(float f) {
    // This test reads the raw state field, while the switches below compare
    // CameraStateHelper.ordinal(state). Outside raw states 1 to 4, every scrolling sprite gets a
    // fixed speed of 0.6 × viewHeight, for example 1152 when viewHeight is 1920. scrollVelocity is
    // left untouched, so climbing later resumes from whatever value it held before.
    int i2 = this.monkey.state;
    if (i2 != 2 && i2 != 1 && i2 != 3 && i2 != 4) {
      float f3 = this.viewHeight;
      float f4 = f3 * 0.6f;
      this.treeLeft1.velocity = new PointF(0.0f, f4);
      this.treeLeft2.velocity = new PointF(0.0f, f4);
      this.treeRight1.velocity = new PointF(0.0f, f4);
      this.treeRight2.velocity = new PointF(0.0f, f4);
      this.birdBonus1.velocity = new PointF(0.0f, f4);
      this.birdBonus2.velocity = new PointF(0.0f, f4);
      this.gorillaBonus1.velocity = new PointF(0.0f, f4);
      this.gorillaBonus2.velocity = new PointF(0.0f, f4);
      this.cloudBonus1.velocity = new PointF(0.0f, f4);
      this.cloudBonus2.velocity = new PointF(0.0f, f4);
      this.flowerSprite1.velocity = new PointF(0.0f, f4);
      this.flowerSprite2.velocity = new PointF(0.0f, f4);
      this.flowerSprite3.velocity = new PointF(0.0f, f4);
      this.flowerSprite4.velocity = new PointF(0.0f, f4);
      // The literal 8 matches the peach array length allocated in startDrill; both must change
      // together.
      for (int i3 = 0; i3 < 8; i3++) {
        this.topPeaches[i3].velocity = new PointF(0.0f, f4);
        this.bottomPeaches[i3].velocity = new PointF(0.0f, f4);
        this.topMirroredPeaches[i3].velocity = new PointF(0.0f, f4);
        this.bottomMirroredPeaches[i3].velocity = new PointF(0.0f, f4);
      }
    } else {
      // In raw states 1 to 4 the speed climbs by 10 × f × riseStep per frame until it reaches 0.45
      // × viewHeight. With viewHeight 1000, riseStep is 10, so f = 0.016 adds 1.6 per frame and
      // 250 reaches 450 after 125 frames. The cap is tested before adding, so the last step can
      // pass it by one increment.
      float f5 = this.scrollVelocity;
      if (!(f5 >= 0.45f * this.viewHeight)) {
        this.scrollVelocity = f5 + (f * 10.0f * riseStep);
        applyScrollVelocity();
      }
    }
    // Trees move first. After each move a sprite gets removeView and then applyDrawable, the same
    // pair that every LevelSprite and ToggleSprite in this class receives after moving.
    this.treeLeft1.move(f);
    this.treeLeft2.move(f);
    this.treeRight1.move(f);
    this.treeRight2.move(f);
    this.treeLeft1.removeView();
    this.treeLeft1.applyDrawable();
    this.treeLeft2.removeView();
    this.treeLeft2.applyDrawable();
    this.treeRight1.removeView();
    this.treeRight1.applyDrawable();
    this.treeRight2.removeView();
    this.treeRight2.applyDrawable();
    // Trees that scrolled past the bottom are stacked above their partner
    if (this.treeLeft1.position.y - (this.treeLeft1.currentSize.height / 2.0f) >= this.viewHeight) {
      // Positions are sprite centres, so a tree whose top edge (y - h/2) is at or below viewHeight
      // is fully off screen. It moves to its partner's y minus one tree height, so its lower edge
      // meets the partner's upper edge. Example: h = 1000 and treeLeft2.y = 400 give treeLeft1.y =
      // -600. treeLeft2 is then tested against the already updated treeLeft1.
      this.treeLeft1.position =
          new PointF(
              this.treeLeft1.currentSize.width / 2.0f,
              this.treeLeft2.position.y - this.treeLeft1.currentSize.height);
    }
    if (this.treeLeft2.position.y - (this.treeLeft2.currentSize.height / 2.0f) >= this.viewHeight) {
      this.treeLeft2.position =
          new PointF(
              this.treeLeft2.currentSize.width / 2.0f,
              this.treeLeft1.position.y - this.treeLeft2.currentSize.height);
    }
    if (this.treeRight1.position.y - (this.treeRight1.currentSize.height / 2.0f)
        >= this.viewHeight) {
      // Right trees follow the same rule with x = viewWidth - width/2, which keeps their right
      // edge on the screen edge.
      this.treeRight1.position =
          new PointF(
              this.viewWidth - (this.treeRight1.currentSize.width / 2.0f),
              this.treeRight2.position.y - this.treeRight1.currentSize.height);
    }
    if (this.treeRight2.position.y - (this.treeRight2.currentSize.height / 2.0f)
        >= this.viewHeight) {
      this.treeRight2.position =
          new PointF(
              this.viewWidth - (this.treeRight2.currentSize.width / 2.0f),
              this.treeRight1.position.y - this.treeRight2.currentSize.height);
    }
    // A top-column row whose topRowTypes entry is 1, 2 or 3 pins birdBonus1, gorillaBonus1 or
    // cloudBonus1 to the screen centre at that row's current y. This is redone every frame, so the
    // bonus rides with the row, and a frozen bonus is kept hidden. The bonus is reset to the row's
    // pre-move y here and moved again near the end of the frame, so it sits one frame step below
    // the row.
    for (int i4 = 0; i4 < this.topPeaches.length; i4++) {
      int[] iArr = this.topRowTypes;
      if (iArr[i4] == 1) {
        this.birdBonus1.position =
            new PointF(this.viewWidth / 2.0f, this.topPeaches[i4].position.y);
        if (!this.birdBonus1.isFrozen) {
          this.birdBonus1.view.setVisibility(View.VISIBLE);
        } else {
          this.birdBonus1.view.setVisibility(View.GONE);
        }
      } else if (iArr[i4] == 2) {
        this.gorillaBonus1.position =
            new PointF(this.viewWidth / 2.0f, this.topPeaches[i4].position.y);
        if (!this.gorillaBonus1.isFrozen) {
          this.gorillaBonus1.view.setVisibility(View.VISIBLE);
        } else {
          this.gorillaBonus1.view.setVisibility(View.GONE);
        }
      } else if (iArr[i4] == 3) {
        this.cloudBonus1.position =
            new PointF(this.viewWidth / 2.0f, this.topPeaches[i4].position.y);
        if (!this.cloudBonus1.isFrozen) {
          this.cloudBonus1.view.setVisibility(View.VISIBLE);
        } else {
          this.cloudBonus1.view.setVisibility(View.GONE);
        }
      }
      // A flag of 2 marks a flower cell. flowerSprite1 is placed at the left tree's inner edge on
      // that row and shown. The flag then drops to 0, so the placement happens once per column
      // fill and the peach on that row stays hidden.
      if (this.topPeachFlags[i4] == 2) {
        this.flowerSprite1.position =
            new PointF(this.treeLeft1.currentSize.width, this.topPeaches[i4].position.y);
        this.flowerSprite1.view.setVisibility(View.VISIBLE);
        this.topPeachFlags[i4] = 0;
      }
      // Peach visibility follows the flag every frame, so a peach that checkCoinHits collected
      // (flag set to 0) stays hidden until its column is refilled.
      if (this.topPeachFlags[i4] == 1) {
        this.topPeaches[i4].view.setVisibility(View.VISIBLE);
      } else {
        this.topPeaches[i4].view.setVisibility(View.GONE);
      }
      // The right-hand column does the same with flowerSprite3, placed at viewWidth minus the
      // right tree's width.
      if (this.topMirroredPeachFlags[i4] == 2) {
        this.flowerSprite3.position =
            new PointF(
                this.viewWidth - this.treeRight1.currentSize.width,
                this.topMirroredPeaches[i4].position.y);
        this.flowerSprite3.view.setVisibility(View.VISIBLE);
        this.topMirroredPeachFlags[i4] = 0;
      }
      if (this.topMirroredPeachFlags[i4] == 1) {
        this.topMirroredPeaches[i4].view.setVisibility(View.VISIBLE);
      } else {
        this.topMirroredPeaches[i4].view.setVisibility(View.GONE);
      }
      // Peaches move only after the bonus and flower placement above, so those placements use this
      // frame's pre-move row positions.
      this.topPeaches[i4].move(f);
      this.topPeaches[i4].removeView();
      this.topPeaches[i4].applyDrawable();
      this.topMirroredPeaches[i4].move(f);
      this.topMirroredPeaches[i4].removeView();
      this.topMirroredPeaches[i4].applyDrawable();
    }
    // The bottom column repeats the top-column steps with the second bonus set and with
    // flowerSprite2 and flowerSprite4. flowerSprite2 takes its x from treeLeft1, which startDrill
    // builds with the same size arguments as treeLeft2.
    for (int i5 = 0; i5 < this.bottomPeaches.length; i5++) {
      int[] iArr2 = this.bottomRowTypes;
      if (iArr2[i5] == 1) {
        this.birdBonus2.position =
            new PointF(this.viewWidth / 2.0f, this.bottomPeaches[i5].position.y);
        if (!this.birdBonus2.isFrozen) {
          this.birdBonus2.view.setVisibility(View.VISIBLE);
        } else {
          this.birdBonus2.view.setVisibility(View.GONE);
        }
      } else if (iArr2[i5] == 2) {
        this.gorillaBonus2.position =
            new PointF(this.viewWidth / 2.0f, this.bottomPeaches[i5].position.y);
        if (!this.gorillaBonus2.isFrozen) {
          this.gorillaBonus2.view.setVisibility(View.VISIBLE);
        } else {
          this.gorillaBonus2.view.setVisibility(View.GONE);
        }
      } else if (iArr2[i5] == 3) {
        this.cloudBonus2.position =
            new PointF(this.viewWidth / 2.0f, this.bottomPeaches[i5].position.y);
        if (!this.cloudBonus2.isFrozen) {
          this.cloudBonus2.view.setVisibility(View.VISIBLE);
        } else {
          this.cloudBonus2.view.setVisibility(View.GONE);
        }
      }
      if (this.bottomPeachFlags[i5] == 2) {
        this.flowerSprite2.position =
            new PointF(this.treeLeft1.currentSize.width, this.bottomPeaches[i5].position.y);
        this.flowerSprite2.view.setVisibility(View.VISIBLE);
        this.bottomPeachFlags[i5] = 0;
      }
      if (this.bottomPeachFlags[i5] == 1) {
        this.bottomPeaches[i5].view.setVisibility(View.VISIBLE);
      } else {
        this.bottomPeaches[i5].view.setVisibility(View.GONE);
      }
      if (this.bottomMirroredPeachFlags[i5] == 2) {
        this.flowerSprite4.position =
            new PointF(
                this.viewWidth - this.treeRight2.currentSize.width,
                this.bottomMirroredPeaches[i5].position.y);
        this.flowerSprite4.view.setVisibility(View.VISIBLE);
        this.bottomMirroredPeachFlags[i5] = 0;
      }
      if (this.bottomMirroredPeachFlags[i5] == 1) {
        this.bottomMirroredPeaches[i5].view.setVisibility(View.VISIBLE);
      } else {
        this.bottomMirroredPeaches[i5].view.setVisibility(View.GONE);
      }
      this.bottomPeaches[i5].move(f);
      this.bottomPeaches[i5].removeView();
      this.bottomPeaches[i5].applyDrawable();
      this.bottomMirroredPeaches[i5].move(f);
      this.bottomMirroredPeaches[i5].removeView();
      this.bottomMirroredPeaches[i5].applyDrawable();
    }
    // A peach column that left the screen is stacked above the other column and refilled
    if (this.topPeaches[7].position.y - (this.topPeaches[7].currentSize.height / 2.0f)
        >= this.viewHeight) {
      // Row i sits at base - (i+1) × h, so index 7 is the highest row; once its top passes
      // viewHeight the whole top column is off screen. Each row is then restacked above
      // bottomPeaches[7]. Example: h = 125 and bottomPeaches[7].y = -200 give rows from -325 up to
      // -1200.
      for (int i6 = 0; i6 < this.topPeaches.length; i6++) {
        float row = i6 + 1;
        this.topPeaches[i6].position =
            new PointF(
                this.treeLeft1.currentSize.width / 1.0f,
                this.bottomPeaches[7].position.y
                    - this.topPeaches[i6].currentSize.height * row * 1.0f);
        // The right column is restacked above bottomMirroredPeaches[7] in the same way, which
        // keeps the two sides level.
        this.topMirroredPeaches[i6].position =
            new PointF(
                this.viewWidth - this.treeRight1.currentSize.width,
                this.bottomMirroredPeaches[7].position.y
                    - row * this.topMirroredPeaches[i6].currentSize.height * 1.0f);
        // Bonuses named by the old row types are unfrozen before applyLayoutRow overwrites those
        // types, so a bonus that was taken or scrolled away can be shown again on a later fill.
        int[] iArr3 = this.topRowTypes;
        if (iArr3[i6] == 1) {
          this.birdBonus1.isFrozen = false;
        } else if (iArr3[i6] == 2) {
          this.gorillaBonus1.isFrozen = false;
        } else if (iArr3[i6] == 3) {
          this.cloudBonus1.isFrozen = false;
        }
        this.topPeaches[i6].removeView();
        this.topPeaches[i6].applyDrawable();
        this.topMirroredPeaches[i6].removeView();
        this.topMirroredPeaches[i6].applyDrawable();
      }
      // Refills both columns of this half from the next eight layout cells and advances
      // layoutCursor by eight.
      applyLayoutRow(
          this.topPeachFlags,
          this.topMirroredPeachFlags,
          this.topPeaches,
          this.topMirroredPeaches,
          this.topRowTypes);
    }
    // The bottom column restacks above topPeaches[7]. If both columns leave in the same frame, the
    // top column has already been restacked, so the bottom one goes above its new position.
    if (this.bottomPeaches[7].position.y - (this.bottomPeaches[7].currentSize.height / 2.0f)
        >= this.viewHeight) {
      for (int i7 = 0; i7 < this.bottomPeaches.length; i7++) {
        float row = i7 + 1;
        this.bottomPeaches[i7].position =
            new PointF(
                this.treeLeft2.currentSize.width / 1.0f,
                this.topPeaches[7].position.y
                    - this.bottomPeaches[i7].currentSize.height * row * 1.0f);
        this.bottomMirroredPeaches[i7].position =
            new PointF(
                this.viewWidth - this.treeRight2.currentSize.width,
                this.topMirroredPeaches[7].position.y
                    - row * this.bottomMirroredPeaches[i7].currentSize.height * 1.0f);
        int[] iArr4 = this.bottomRowTypes;
        if (iArr4[i7] == 1) {
          this.birdBonus2.isFrozen = false;
        } else if (iArr4[i7] == 2) {
          this.gorillaBonus2.isFrozen = false;
        } else if (iArr4[i7] == 3) {
          this.cloudBonus2.isFrozen = false;
        }
        this.bottomPeaches[i7].removeView();
        this.bottomPeaches[i7].applyDrawable();
        this.bottomMirroredPeaches[i7].removeView();
        this.bottomMirroredPeaches[i7].applyDrawable();
      }
      applyLayoutRow(
          this.bottomPeachFlags,
          this.bottomMirroredPeachFlags,
          this.bottomPeaches,
          this.bottomMirroredPeaches,
          this.bottomRowTypes);
    }
    // The monkey moves with its own velocity, which startDrill sets to zero and which neither
    // scroll-speed update changes.
    this.monkey.move(f);
    MonkeyAnimator monkeyAnimator = this.monkey;
    // Switch sides once the monkey reaches the opposite tree
    int stateIndex = CameraStateHelper.ordinal(monkeyAnimator.state);
    // Ordinals 2, 7, 10 and 15 switch when x reaches viewWidth minus the monkey's width, and map
    // to 1, 5, 9 and 14. Ordinals 3, 6, 11 and 14 switch when x falls to width / 1.5, the x that
    // startDrill starts the monkey at, and map to 2, 6, 10 and 13. Example: a monkey width of 150
    // gives a left trigger of 100.
    if (stateIndex == 2 || stateIndex == 7 || stateIndex == 10 || stateIndex == 15) {
      if (monkeyAnimator.position.x >= this.viewWidth - monkeyAnimator.currentSize.width) {
        switch (CameraStateHelper.ordinal(monkeyAnimator.state)) {
          case 2:
            monkeyAnimator.applyState(1);
            break;
          case 7:
            monkeyAnimator.applyState(5);
            break;
          case 10:
            monkeyAnimator.applyState(9);
            break;
          case 15:
            monkeyAnimator.applyState(14);
            break;
          default:
            break;
        }
      }
    } else if (stateIndex == 3 || stateIndex == 6 || stateIndex == 11 || stateIndex == 14) {
      if (monkeyAnimator.position.x <= monkeyAnimator.currentSize.width / 1.5) {
        switch (CameraStateHelper.ordinal(monkeyAnimator.state)) {
          case 3:
            monkeyAnimator.applyState(2);
            break;
          case 6:
            monkeyAnimator.applyState(6);
            break;
          case 11:
            monkeyAnimator.applyState(10);
            break;
          case 14:
            monkeyAnimator.applyState(13);
            break;
          default:
            break;
        }
      }
    }
    // The monkey's frame is redrawn from the wall-clock time rather than from f.
    this.monkey.removeView();
    this.monkey.refreshFrameDeferred((ImageView) this.monkey.view, System.currentTimeMillis());
    MonkeyAnimator monkeyAnimator1 = this.monkey;
    // The ordinal picks which side's coins are tested. Ordinals 0, 4, 8 and 13 test the mirrored
    // columns at the right; 1, 5, 9 and 12 test the left columns. Every other ordinal collects no
    // peaches.
    switch (CameraStateHelper.ordinal(monkeyAnimator1.state)) {
      case 0:
      case 4:
      case 8:
      case 13:
        checkCoinHits(monkeyAnimator1, this.topMirroredPeaches, this.topMirroredPeachFlags);
        checkCoinHits(monkeyAnimator1, this.bottomMirroredPeaches, this.bottomMirroredPeachFlags);
        break;
      case 1:
      case 5:
      case 9:
      case 12:
        checkCoinHits(monkeyAnimator1, this.topPeaches, this.topPeachFlags);
        checkCoinHits(monkeyAnimator1, this.bottomPeaches, this.bottomPeachFlags);
        break;
      default:
        break;
    }
    MonkeyAnimator monkeyAnimator2 = this.monkey;
    // Hazards and bonuses are tested by ordinal; getVisibility() == 0 means View.VISIBLE. In
    // ordinals 0 and 1 a touched flower counts as a scored event: onHit(true) with the flower's
    // count of -10, a score animation, a ring and applyJumpBoost. On the right side the animation
    // point is shifted left by half the monkey's width.
    switch (CameraStateHelper.ordinal(monkeyAnimator2.state)) {
      case 0:
        if (this.flowerSprite3.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.flowerSprite3.computeBounds())) {
          playSound("warning.mp3");
          this.flowerSprite3.view.setVisibility(View.GONE);
          onHit(true, this.flowerSprite3.count);
          refreshDrillScore();
          PointF pointF = monkeyAnimator2.position;
          PointF pointF2 = new PointF(pointF.x, pointF.y);
          pointF2.x -= monkeyAnimator2.currentSize.width / 2.0f;
          showScoreAnim(this.flowerSprite3.count, pointF2);
          showRing(300, monkeyAnimator2.position, false);
          applyJumpBoost();
        }
        if (this.flowerSprite4.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.flowerSprite4.computeBounds())) {
          playSound("warning.mp3");
          this.flowerSprite4.view.setVisibility(View.GONE);
          onHit(true, this.flowerSprite4.count);
          refreshDrillScore();
          PointF pointF3 = monkeyAnimator2.position;
          PointF pointF4 = new PointF(pointF3.x, pointF3.y);
          pointF4.x -= monkeyAnimator2.currentSize.width / 2.0f;
          showScoreAnim(this.flowerSprite4.count, pointF4);
          showRing(300, monkeyAnimator2.position, false);
          applyJumpBoost();
        }
        break;
      case 1:
        if (this.flowerSprite1.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.flowerSprite1.computeBounds())) {
          playSound("warning.mp3");
          this.flowerSprite1.view.setVisibility(View.GONE);
          onHit(true, this.flowerSprite1.count);
          refreshDrillScore();
          showScoreAnim(this.flowerSprite1.count, monkeyAnimator2.position);
          showRing(300, monkeyAnimator2.position, false);
          applyJumpBoost();
        }
        if (this.flowerSprite2.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.flowerSprite2.computeBounds())) {
          playSound("warning.mp3");
          this.flowerSprite2.view.setVisibility(View.GONE);
          onHit(true, this.flowerSprite2.count);
          refreshDrillScore();
          showScoreAnim(this.flowerSprite2.count, monkeyAnimator2.position);
          showRing(300, monkeyAnimator2.position, false);
          applyJumpBoost();
        }
        break;
      // Ordinals 2, 7, 10, 15 and 3, 6, 11, 14 reset idleTimer every frame and take at most one
      // bonus per frame, tested in the fixed order bird 1, bird 2, gorilla 1, gorilla 2, cloud 1,
      // cloud 2. A bird sets state 14 or 13, a gorilla 9 or 10 and a cloud 5 or 6, depending on
      // the group. The taken bonus is hidden and frozen, so the row loop keeps it hidden until its
      // column is refilled.
      case 2:
      case 7:
      case 10:
      case 15:
        this.idleTimer = 0.0f;
        if (this.birdBonus1.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.birdBonus1.computeBounds())) {
          monkeyAnimator2.applyState(14);
          playSound("eatprop.mp3");
          this.birdBonus1.view.setVisibility(View.GONE);
          this.birdBonus1.isFrozen = true;
        } else if (this.birdBonus2.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.birdBonus2.computeBounds())) {
          monkeyAnimator2.applyState(14);
          playSound("eatprop.mp3");
          this.birdBonus2.view.setVisibility(View.GONE);
          this.birdBonus2.isFrozen = true;
        } else if (this.gorillaBonus1.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.gorillaBonus1.computeBounds())) {
          monkeyAnimator2.applyState(9);
          playSound("eatprop.mp3");
          this.gorillaBonus1.view.setVisibility(View.GONE);
          this.gorillaBonus1.isFrozen = true;
        } else if (this.gorillaBonus2.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.gorillaBonus2.computeBounds())) {
          monkeyAnimator2.applyState(9);
          playSound("eatprop.mp3");
          this.gorillaBonus2.view.setVisibility(View.GONE);
          this.gorillaBonus2.isFrozen = true;
        } else if (this.cloudBonus1.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.cloudBonus1.computeBounds())) {
          monkeyAnimator2.applyState(5);
          playSound("eatprop.mp3");
          this.cloudBonus1.view.setVisibility(View.GONE);
          this.cloudBonus1.isFrozen = true;
        } else if (this.cloudBonus2.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.cloudBonus2.computeBounds())) {
          monkeyAnimator2.applyState(5);
          playSound("eatprop.mp3");
          this.cloudBonus2.view.setVisibility(View.GONE);
          this.cloudBonus2.isFrozen = true;
        }
        break;
      case 3:
      case 6:
      case 11:
      case 14:
        this.idleTimer = 0.0f;
        if (this.birdBonus1.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.birdBonus1.computeBounds())) {
          monkeyAnimator2.applyState(13);
          playSound("eatprop.mp3");
          this.birdBonus1.view.setVisibility(View.GONE);
          this.birdBonus1.isFrozen = true;
        } else if (this.birdBonus2.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.birdBonus2.computeBounds())) {
          monkeyAnimator2.applyState(13);
          playSound("eatprop.mp3");
          this.birdBonus2.view.setVisibility(View.GONE);
          this.birdBonus2.isFrozen = true;
        } else if (this.gorillaBonus1.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.gorillaBonus1.computeBounds())) {
          monkeyAnimator2.applyState(10);
          playSound("eatprop.mp3");
          this.gorillaBonus1.view.setVisibility(View.GONE);
          this.gorillaBonus1.isFrozen = true;
        } else if (this.gorillaBonus2.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.gorillaBonus2.computeBounds())) {
          monkeyAnimator2.applyState(10);
          playSound("eatprop.mp3");
          this.gorillaBonus2.view.setVisibility(View.GONE);
          this.gorillaBonus2.isFrozen = true;
        } else if (this.cloudBonus1.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.cloudBonus1.computeBounds())) {
          monkeyAnimator2.applyState(6);
          playSound("eatprop.mp3");
          this.cloudBonus1.view.setVisibility(View.GONE);
          this.cloudBonus1.isFrozen = true;
        } else if (this.cloudBonus2.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.cloudBonus2.computeBounds())) {
          monkeyAnimator2.applyState(6);
          playSound("eatprop.mp3");
          this.cloudBonus2.view.setVisibility(View.GONE);
          this.cloudBonus2.isFrozen = true;
        }
        break;
      // In ordinals 4, 8 and 13 (right) and 5, 9 and 12 (left), a touched flower is removed with
      // the warning sound but without onHit, a score change or a speed change.
      case 4:
      case 8:
      case 13:
        if (this.flowerSprite3.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.flowerSprite3.computeBounds())) {
          playSound("warning.mp3");
          this.flowerSprite3.view.setVisibility(View.GONE);
        }
        if (this.flowerSprite4.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.flowerSprite4.computeBounds())) {
          playSound("warning.mp3");
          this.flowerSprite4.view.setVisibility(View.GONE);
        }
        break;
      case 5:
      case 9:
      case 12:
        if (this.flowerSprite1.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.flowerSprite1.computeBounds())) {
          playSound("warning.mp3");
          this.flowerSprite1.view.setVisibility(View.GONE);
        }
        if (this.flowerSprite2.view.getVisibility() == 0
            && monkeyAnimator2.intersects(this.flowerSprite2.computeBounds())) {
          playSound("warning.mp3");
          this.flowerSprite2.view.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
    MonkeyAnimator monkeyAnimator3 = this.monkey;
    // The raw state is tested again here: idleTimer grows only outside raw states 1 to 4.
    int i8 = monkeyAnimator3.state;
    if (i8 != 2 && i8 != 1 && i8 != 3 && i8 != 4) {
      this.idleTimer += f;
    }
    // A power-up state ends after five seconds
    if (this.idleTimer >= 5.0f) {
      // Once the timer reaches 5, ordinals 4, 8 and 13 are set to state 1 and ordinals 5, 9 and 12
      // to state 2. The timer is reset whatever the state, so other ordinals simply restart the
      // count. With f = 0.016 this takes about 313 frames.
      switch (CameraStateHelper.ordinal(i8)) {
        case 4:
          monkeyAnimator3.applyState(1);
          break;
        case 5:
        case 12:
          monkeyAnimator3.applyState(2);
          break;
        case 8:
          monkeyAnimator3.applyState(1);
          break;
        case 9:
          monkeyAnimator3.applyState(2);
          break;
        case 13:
          monkeyAnimator3.applyState(1);
          break;
        default:
          break;
      }
      this.idleTimer = 0.0f;
    }
    // Free bonus items move only while visible. Once the top edge passes viewHeight the item is
    // hidden and frozen, which also stops the row loop from showing it until its column is
    // refilled.
    if (this.birdBonus1.view.getVisibility() == 0) {
      this.birdBonus1.move(f);
      this.birdBonus1.removeView();
      this.birdBonus1.applyDrawable();
      if (this.birdBonus1.position.y - (this.birdBonus1.currentSize.height / 2.0f)
          >= this.viewHeight) {
        this.birdBonus1.view.setVisibility(View.GONE);
        this.birdBonus1.isFrozen = true;
      }
    }
    if (this.birdBonus2.view.getVisibility() == 0) {
      this.birdBonus2.move(f);
      this.birdBonus2.removeView();
      this.birdBonus2.applyDrawable();
      if (this.birdBonus2.position.y - (this.birdBonus2.currentSize.height / 2.0f)
          >= this.viewHeight) {
        this.birdBonus2.view.setVisibility(View.GONE);
        this.birdBonus2.isFrozen = true;
      }
    }
    // Gorilla, cloud and flower items follow the same per-frame rule in the helpers below.
    updateGorillaBonuses(f);
    updateCloudBonuses(f);
    updateFlowerSprites(f);
  }

  // Scroll speed increment per frame while climbing, derived from the view height
  public static float riseStep;

  /**
   * Built in startDrill with the value viewHeight / 30.
   */
  public AimTracker physics;
  public ImageView treeLeft1View;
  public ImageView treeLeft2View;
  public ImageView treeRight1View;
  public ImageView treeRight2View;
  /**
   * The four trees form two stacked pairs, one pair per side, and are restacked in onValueUpdated
   * as they leave the bottom of the screen.
   */
  public LevelSprite treeLeft1;
  public LevelSprite treeLeft2;
  public LevelSprite treeRight1;
  public LevelSprite treeRight2;
  public ImageView birdView1;
  public ImageView birdView2;
  public ImageView gorillaView1;
  public ImageView gorillaView2;
  public ImageView cloudView1;
  public ImageView cloudView2;
  /**
   * Each bonus kind has two sprites: the first follows the top column's row types, the second the
   * bottom column's. isFrozen set means the bonus was taken or scrolled away, and it stays hidden
   * until its column is refilled.
   */
  public ToggleSprite birdBonus1;
  public ToggleSprite birdBonus2;
  public ToggleSprite gorillaBonus1;
  public ToggleSprite gorillaBonus2;
  public ToggleSprite cloudBonus1;
  public ToggleSprite cloudBonus2;
  /**
   * Flowers 1 and 2 sit on the left side for the top and bottom columns, and 3 and 4 on the right.
   * Each is shown when its column's flag reaches 2, and hidden when touched or scrolled off.
   */
  public DrawableAnimationTask flowerSprite1;
  public DrawableAnimationTask flowerSprite2;
  public ImageView flowerView1;
  public ImageView flowerView2;
  public DrawableAnimationTask flowerSprite3;
  public DrawableAnimationTask flowerSprite4;
  public ImageView flowerView3;
  public ImageView flowerView4;
  /**
   * Per-row cell values for the left top column: 0 empty, 1 peach, 2 flower waiting to be placed.
   * They are written by applyLayoutRow and cleared by checkCoinHits and by flower placement; the
   * next three arrays hold the same values for the other columns.
   */
  public int[] topPeachFlags;
  public int[] bottomPeachFlags;
  public int[] topMirroredPeachFlags;
  public int[] bottomMirroredPeachFlags;
  public ImageView[] topPeachViews;
  public ImageView[] bottomPeachViews;
  public ImageView[] topMirroredPeachViews;
  public ImageView[] bottomMirroredPeachViews;
  /**
   * Eight peach sprites per column; index 0 is the lowest row and index 7 the highest.
   */
  public ToggleSprite[] topPeaches;
  public ToggleSprite[] bottomPeaches;
  public ToggleSprite[] topMirroredPeaches;
  public ToggleSprite[] bottomMirroredPeaches;
  public ImageView monkeyView;
  public MonkeyAnimator monkey;
  /**
   * Each array has 480 cells, enough for 60 column fills of eight, read in order through
   * layoutCursor. A cell holds 0, 1 for a peach or 2 for a flower. After phase 1 of
   * generateLayout, exactly one side of every cell holds 1.
   */
  public int[] leftLayout;
  public int[] rightLayout;
  /**
   * Bonus type per cell: 0 for none, 1 for a bird, 2 for a gorilla and 3 for a cloud, matching the
   * branches in onValueUpdated.
   */
  public int[] bonusLayout;
  /**
   * Row bonus types for the current top and bottom column fills; applyLayoutRow writes each fill's
   * bonus into slot 4.
   */
  public int[] topRowTypes;
  public int[] bottomRowTypes;
  /**
   * Created in initDataLater and used for every drawable, so it must exist before createViews
   * runs.
   */
  public AssetLoader spriteLoader;
  /**
   * Scroll speed shared by all scrolling sprites through applyScrollVelocity. It starts at 0.25 ×
   * viewHeight, rises while climbing and is lowered by applyJumpBoost.
   */
  public float scrollVelocity = 0.0f;
  /**
   * Maps keys 0 to 59 to one CounterHolder each, one per eight-cell group, so pos / 8 finds a
   * layout cell's group. Its count records the last bonus type placed there. The map is raw, so
   * every read needs a cast.
   */
  public final HashMap layoutCells = new HashMap<>();
  /**
   * Time accumulated outside raw states 1 to 4; timed states end when it reaches 5.
   */
  public float idleTimer = 0.0f;
  /**
   * Index of the next layout cell to read. Each applyLayoutRow call advances it by eight, and
   * startDrill resets it.
   */
  public int layoutCursor = 0;

  /**
   * Pose callback. When a result is present, b is false and the drill has started, the body key
   * points are posted to the UI thread in a UiTask with code 17. The superclass method runs and
   * its result is returned in every case.
   */
  @Override
  public final boolean drawHumanAction(final HumanResult humanResult, final int n, final int n2, final boolean b) {
    if (humanResult != null && !b) {
      final PointF[] bodyKeyPoints = humanResult.getBodyKeyPoints();
      if (this.drillStarted()) {
        this.runOnUiThread(new UiTask(17, this, bodyKeyPoints));
      }
    }
    return super.drawHumanAction(humanResult, n, n2, b);
  }

  /**
   * Sets up the sprite loader over the app cache root and the drill/monkey_jump folder. Every
   * drawable used by createViews and startDrill comes from it.
   */
  @Override
  public final void initDataLater() {
    super.initDataLater();
    this.spriteLoader = new AssetLoader(
            AppFileUtils.getCacheRoot(this.activity), "drill/monkey_jump");
    this.spriteLoader.prepare();
  }

  /**
   * checkCoinHits: iterates ToggleSprite+flag pairs, hits monkey against visible ToggleSprites,
   * calls onHit(false,...) when a ToggleSprite intersects the monkey.
   */
  public final void checkCoinHits(MonkeyAnimator monkeyAnimator,
                              ToggleSprite[] sprites, int[] flags) {
    // Any non-zero flag counts as a live peach. The flag is cleared before scoring, so each peach
    // scores once; onHit(false, count) awards the peach's count, which startDrill sets to 5.
    for (int i = 0; i < sprites.length; i++) {
      if (flags[i] != 0 && monkeyAnimator.intersects(sprites[i].computeBounds())) {
        flags[i] = 0;
        ToggleSprite sprite = sprites[i];
        playSound("flappy_bird_hit_coin_1.mp3");
        sprite.view.setVisibility(View.GONE);
        onHit(false, sprite.count);
        refreshDrillScore();
      }
    }
  }

  /**
   * Generate random peach patterns for the left and right tree sides,
   * then place flowers and bonus items across 60 screen positions.
   */
  public final void generateLayout(int[] leftPattern, int[] rightPattern) {
    // Requires layoutCells to hold keys 0 to 59 and bonusLayout to be all zero, both set up by
    // startDrill just before the call; only the two pattern arrays are cleared here. No phase
    // writes below cell 16, so the two fills made at startDrill carry peaches only.
    Random random = new Random();
    for (int i = 0; i < leftPattern.length; i++) {
      leftPattern[i] = 0;
      rightPattern[i] = 0;
    }
    // Phase 1: Alternating bursts of left-side / right-side peaches
    int idx = 0;
    boolean leftSide = true;
    // Bursts alternate sides, starting on the left, and stop at the array end.
    while (idx < leftPattern.length) {
      // nextInt(6) gives 0 to 5, and % 5 folds 5 onto 0, so a burst of 1 is twice as likely as any
      // length from 2 to 5.
      int burstLen = random.nextInt(6) % 5 + 1; // 1-5
      if (leftSide) {
        leftSide = false;
        for (int j = 0; j < burstLen; j++) {
          if (idx < leftPattern.length) {
            leftPattern[idx] = 1;
            rightPattern[idx] = 0;
            idx++;
          }
        }
      } else {
        leftSide = true;
        for (int j = 0; j < burstLen; j++) {
          if (idx < leftPattern.length) {
            rightPattern[idx] = 1;
            leftPattern[idx] = 0;
            idx++;
          }
        }
      }
    }
    // Phase 2: Place flower hazards (value 2)
    for (int i = 16; i < leftPattern.length - 15; i = i + 15) {
      Random r = new Random();
      int pos = i + 1 + (r.nextInt(i + 13) % (i + 13 - (i + 1)));
      if (r.nextInt() % 2 == 0) {
        if (pos < leftPattern.length) {
          leftPattern[pos - 1] = 0;
          leftPattern[pos] = 2;
          pos++;
          if (pos < leftPattern.length) {
            leftPattern[pos] = 0;
          }
        }
      } else {
        if (pos < rightPattern.length) {
          rightPattern[pos - 1] = 0;
          rightPattern[pos] = 2;
          pos++;
          if (pos < rightPattern.length) {
            rightPattern[pos] = 0;
          }
        }
      }
    }
    // Phase 3: Place gorilla bonuses (type 2), at most one per screen unless a coin flip replaces it
    for (int i = 16; i < bonusLayout.length - 23; i = i + 23) {
      Random r2 = new Random();
      int pos = i + r2.nextInt(i + 23) % (i + 23 - i);
      int screenIdx = pos / 8;
      LogUtils.info("MonkeyJumpActivity1", "ScreenIndex\uff1a    " + screenIdx);
      CounterHolder holder = (CounterHolder) layoutCells.get(screenIdx);
      LogUtils.info(
              "MonkeyJumpActivity1", "tmpScreenIndex\uff1a  " + holder.level);
      LogUtils.info("MonkeyJumpActivity1", "Index:  " + pos);
      if (holder.count == 0) {
        holder.count = 2;
        bonusLayout[pos] = 2;
      } else if (r2.nextInt() % 2 == 0) {
        holder.count = 2;
        bonusLayout[pos] = 2;
      }
    }
    // Phase 4: Bird bonuses (type 1) with +31 spacing
    for (int i = 16; i < bonusLayout.length - 31; i = i + 31) {
      Random r3 = new Random();
      int pos = i + r3.nextInt(i + 31) % (i + 31 - i);
      CounterHolder holder = (CounterHolder) layoutCells.get(pos / 8);
      if (holder.count == 0) {
        holder.count = 1;
        bonusLayout[pos] = 1;
      } else if (r3.nextInt() % 2 == 0) {
        holder.count = 1;
        bonusLayout[pos] = 1;
      }
    }
    // Phase 5: Cloud bonuses (type 3) with +39 spacing
    for (int i = 16; i < bonusLayout.length - 39; i = i + 39) {
      Random r4 = new Random();
      int pos = i + r4.nextInt(i + 39) % (i + 39 - i);
      CounterHolder holder = (CounterHolder) layoutCells.get(pos / 8);
      if (holder.count == 0) {
        holder.count = 3;
        bonusLayout[pos] = 3;
      } else if (r4.nextInt() % 2 == 0) {
        holder.count = 3;
        bonusLayout[pos] = 3;
      }
    }
    // Debug logging of layout cells
    for (int i = 2; i < 60; i++) {
      CounterHolder holder = (CounterHolder) layoutCells.get(Integer.valueOf(i));
      LogUtils.info("MonkeyJumpActivity1",
              "ScreenIndex:  " + i + "  IconType:   " + holder.count);
    }
  }

  /**
   * Apply the next row of layout values to a left and a right peach column
   * and pick the bonus item type for that row.
   */
  public final void applyLayoutRow(int[] statePattern, int[] flagPattern,
                               ToggleSprite[] topPeaches, ToggleSprite[] bottomPeaches,
                               int[] typePattern) {
    // reset patterns
    int i = 0;
    // Clears both pattern arrays and hides both columns. The first sprite array receives the
    // leftLayout values and the second the rightLayout values, matching callers that pass a left
    // column and then a mirrored right column.
    for (i = 0; i < statePattern.length; i++) {
      statePattern[i] = 0;
      flagPattern[i] = 0;
      topPeaches[i].view.setVisibility(View.GONE);
      bottomPeaches[i].view.setVisibility(View.GONE);
    }
    // show peaches based on layout
    String log = "Before filter:  ";
    boolean bonusFound = false;
    // Reads eight consecutive cells starting at layoutCursor. Only value 1 shows a peach; value 2
    // stays hidden here and becomes a flower in onValueUpdated.
    for (i = 0; i < statePattern.length; i++) {
      statePattern[i] = leftLayout[layoutCursor];
      if (statePattern[i] == 1) {
        topPeaches[i].view.setVisibility(View.VISIBLE);
      } else {
        topPeaches[i].view.setVisibility(View.GONE);
      }
      flagPattern[i] = rightLayout[layoutCursor];
      if (flagPattern[i] == 1) {
        bottomPeaches[i].view.setVisibility(View.VISIBLE);
      } else {
        bottomPeaches[i].view.setVisibility(View.GONE);
      }
      // The log records typePattern as it was before this row's update.
      log = log + typePattern[i] + " ";
      // Slot 4 ends up holding the first non-zero bonus among the eight cells, or 0. Example:
      // bonus cells 0, 0, 2, 0, 0, 0, 0, 0 set slot 4 to 2 at i = 2, then clear slots 3, 5, 6 and
      // 7, while the slots before the hit keep their earlier values.
      if (!bonusFound) {
        // until a bonus is found, slot 4 takes the layout's bonus value
        int bonusVal = bonusLayout[layoutCursor];
        if (bonusVal > 0) {
          bonusFound = true;
        }
        typePattern[4] = bonusVal;
      } else if (i != 4) {
        // later slots are cleared
        typePattern[i] = 0;
      }
      // All calls share the cursor, so the top and bottom halves consume alternating eight-cell
      // blocks; the two calls in startDrill take cells 0 to 15.
      layoutCursor++;
    }
    LogUtils.info("MonkeyJumpActivity1", log);
    // check counts the non-zero row types and is only logged.
    int check = 0;
    for (i = 0; i < typePattern.length; i++) {
      if (typePattern[i] > 0) {
        check++;
      }
    }
    String mid = "Middle check:  ";
    for (i = 0; i < typePattern.length; i++) {
      mid = mid + typePattern[i] + " ";
    }
    LogUtils.info("MonkeyJumpActivity1", mid);
    LogUtils.info("MonkeyJumpActivity1", "Check:   " + check);
  }

  /**
   * Create all sprite ImageViews that do not exist yet and add them to the layout.
   */
  public final void createViews() {
    // Allocate peach view arrays
    if (topPeachViews == null) {
      // Each view is created only when its field is null, so later calls add nothing new. Each
      // peach array is checked through its last element, which is set only after the whole array
      // has been filled.
      topPeachViews = new ImageView[8];
    }
    if (bottomPeachViews == null) {
      bottomPeachViews = new ImageView[8];
    }
    if (topMirroredPeachViews == null) {
      topMirroredPeachViews = new ImageView[8];
    }
    if (bottomMirroredPeachViews == null) {
      bottomMirroredPeachViews = new ImageView[8];
    }
    // Create tree sprite ImageViews (4 trees)
    if (treeLeft1View == null) {
      treeLeft1View = new ImageView(getApplicationContext());
      treeLeft1View.setImageDrawable(spriteLoader.drawable("RunningMonkey_tree_left_1.png"));
      treeLeft1View.setScaleType(ImageView.ScaleType.FIT_XY);
      sceneLayout.addView(treeLeft1View);
    }
    if (treeLeft2View == null) {
      treeLeft2View = new ImageView(getApplicationContext());
      treeLeft2View.setImageDrawable(spriteLoader.drawable("RunningMonkey_tree_left_2.png"));
      treeLeft2View.setScaleType(ImageView.ScaleType.FIT_XY);
      sceneLayout.addView(treeLeft2View);
    }
    if (treeRight1View == null) {
      treeRight1View = new ImageView(getApplicationContext());
      treeRight1View.setImageDrawable(spriteLoader.drawable("RunningMonkey_tree_right_1.png"));
      treeRight1View.setScaleType(ImageView.ScaleType.FIT_XY);
      sceneLayout.addView(treeRight1View);
    }
    if (treeRight2View == null) {
      treeRight2View = new ImageView(getApplicationContext());
      treeRight2View.setImageDrawable(spriteLoader.drawable("RunningMonkey_tree_right_2.png"));
      treeRight2View.setScaleType(ImageView.ScaleType.FIT_XY);
      sceneLayout.addView(treeRight2View);
    }
    // Create bonus sprite ImageViews
    Bitmap birdBmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_bonus_bird.png")).getBitmap();
    if (birdView1 == null) {
      birdView1 = new ImageView(getApplicationContext());
      birdView1.setImageBitmap(birdBmp);
      sceneLayout.addView(birdView1);
    }
    if (birdView2 == null) {
      birdView2 = new ImageView(getApplicationContext());
      birdView2.setImageBitmap(birdBmp);
      sceneLayout.addView(birdView2);
    }
    Bitmap gorillaBmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_bonus_gorilla.png")).getBitmap();
    if (gorillaView1 == null) {
      gorillaView1 = new ImageView(getApplicationContext());
      gorillaView1.setImageBitmap(gorillaBmp);
      sceneLayout.addView(gorillaView1);
    }
    if (gorillaView2 == null) {
      gorillaView2 = new ImageView(getApplicationContext());
      gorillaView2.setImageBitmap(gorillaBmp);
      sceneLayout.addView(gorillaView2);
    }
    Bitmap cloudBmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_bonus_cloud.png")).getBitmap();
    if (cloudView1 == null) {
      cloudView1 = new ImageView(getApplicationContext());
      cloudView1.setImageBitmap(cloudBmp);
      sceneLayout.addView(cloudView1);
    }
    if (cloudView2 == null) {
      cloudView2 = new ImageView(getApplicationContext());
      cloudView2.setImageBitmap(cloudBmp);
      sceneLayout.addView(cloudView2);
    }
    // Create peach views
    Bitmap peachBmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_peach.png")).getBitmap();
    if (topPeachViews[topPeachViews.length - 1] == null) {
      for (int i = 0; i < topPeachViews.length; i++) {
        topPeachViews[i] = new ImageView(getApplicationContext());
        topPeachViews[i].setImageBitmap(peachBmp);
        sceneLayout.addView(topPeachViews[i]);
      }
    }
    if (bottomPeachViews[bottomPeachViews.length - 1] == null) {
      for (int i = 0; i < bottomPeachViews.length; i++) {
        bottomPeachViews[i] = new ImageView(getApplicationContext());
        bottomPeachViews[i].setImageBitmap(peachBmp);
        sceneLayout.addView(bottomPeachViews[i]);
      }
    }
    if (topMirroredPeachViews[topMirroredPeachViews.length - 1] == null) {
      for (int i = 0; i < topMirroredPeachViews.length; i++) {
        topMirroredPeachViews[i] = new ImageView(getApplicationContext());
        topMirroredPeachViews[i].setScaleX(-1.0f); // mirrored
        topMirroredPeachViews[i].setImageBitmap(peachBmp);
        sceneLayout.addView(topMirroredPeachViews[i]);
      }
    }
    if (bottomMirroredPeachViews[bottomMirroredPeachViews.length - 1] == null) {
      for (int i = 0; i < bottomMirroredPeachViews.length; i++) {
        bottomMirroredPeachViews[i] = new ImageView(getApplicationContext());
        bottomMirroredPeachViews[i].setScaleX(-1.0f); // mirrored
        bottomMirroredPeachViews[i].setImageBitmap(peachBmp);
        sceneLayout.addView(bottomMirroredPeachViews[i]);
      }
    }
    // Create flower (hazard) views
    if (flowerView1 == null) {
      flowerView1 = new ImageView(getApplicationContext());
      sceneLayout.addView(flowerView1);
    }
    if (flowerView2 == null) {
      flowerView2 = new ImageView(getApplicationContext());
      sceneLayout.addView(flowerView2);
    }
    if (flowerView3 == null) {
      flowerView3 = new ImageView(getApplicationContext());
      flowerView3.setScaleX(-1.0f); // mirrored
      sceneLayout.addView(flowerView3);
    }
    if (flowerView4 == null) {
      flowerView4 = new ImageView(getApplicationContext());
      flowerView4.setScaleX(-1.0f); // mirrored
      sceneLayout.addView(flowerView4);
    }
    // Create monkey view
    if (monkeyView == null) {
      monkeyView = new ImageView(getApplicationContext());
      sceneLayout.addView(monkeyView);
    }
  }

  /**
   * Apply jump boost: lower the scroll velocity, clamped to a minimum, and send it to all sprites.
   */
  public final void applyJumpBoost() {
    // Acts only in raw states 1 to 4. It subtracts a quarter of viewHeight and floors the result
    // at that same quarter. Example with viewHeight 1000: 420 becomes 170, below 250, so the speed
    // becomes 250. Only a speed of at least 500 keeps more than the floor, and climbing stops near
    // 450.
    if (!(monkey.state == 2 ||
          monkey.state == 1 ||
          monkey.state == 3 ||
          monkey.state == 4)) {
      return;
    }
    float minVelocity = viewHeight / 4.0f;
    float newVelocity = scrollVelocity - minVelocity;
    if (newVelocity < minVelocity) {
      scrollVelocity = minVelocity;
    } else {
      scrollVelocity = newVelocity;
    }
    // Pushes the new speed to every scrolling sprite at once rather than waiting for the next
    // frame.
    applyScrollVelocity();
  }

  /**
   * Apply current scrollVelocity to all scrolling sprites.
   */
  public final void applyScrollVelocity() {
    // Copies scrollVelocity onto the 14 named sprites and all 32 peaches. The monkey is not
    // included, so its own motion is unaffected.
    treeLeft1.velocity = new PointF(0.0f, scrollVelocity);
    treeLeft2.velocity = new PointF(0.0f, scrollVelocity);
    treeRight1.velocity = new PointF(0.0f, scrollVelocity);
    treeRight2.velocity = new PointF(0.0f, scrollVelocity);
    birdBonus1.velocity = new PointF(0.0f, scrollVelocity);
    birdBonus2.velocity = new PointF(0.0f, scrollVelocity);
    gorillaBonus1.velocity = new PointF(0.0f, scrollVelocity);
    gorillaBonus2.velocity = new PointF(0.0f, scrollVelocity);
    cloudBonus1.velocity = new PointF(0.0f, scrollVelocity);
    cloudBonus2.velocity = new PointF(0.0f, scrollVelocity);
    flowerSprite1.velocity = new PointF(0.0f, scrollVelocity);
    flowerSprite2.velocity = new PointF(0.0f, scrollVelocity);
    flowerSprite3.velocity = new PointF(0.0f, scrollVelocity);
    flowerSprite4.velocity = new PointF(0.0f, scrollVelocity);
    for (int i = 0; i < 8; i++) {
      topPeaches[i].velocity = new PointF(0.0f, scrollVelocity);
      bottomPeaches[i].velocity = new PointF(0.0f, scrollVelocity);
      topMirroredPeaches[i].velocity = new PointF(0.0f, scrollVelocity);
      bottomMirroredPeaches[i].velocity = new PointF(0.0f, scrollVelocity);
    }
  }

  /**
   * Start the monkey jump drill (game loop).
   */
  @Override
  public final void startDrill() {
    // createViews runs first because every sprite built below binds to one of its views.
    super.startDrill();
    createViews();
    // Allocate sprite arrays
    topPeaches = new ToggleSprite[8];
    bottomPeaches = new ToggleSprite[8];
    topMirroredPeaches = new ToggleSprite[8];
    bottomMirroredPeaches = new ToggleSprite[8];
    // Initialize layout cells for 60 screen positions
    layoutCells.clear();
    // Fresh CounterHolder objects for keys 0 to 59 clear any bonus counts from an earlier run
    // before generateLayout reads them.
    for (int i = 0; i < 60; i++) {
      layoutCells.put(new Integer(i), new CounterHolder(i));
    }
    idleTimer = 0.0f;
    layoutCursor = 0;
    // Allocate layout arrays
    topPeachFlags = new int[8];
    bottomPeachFlags = new int[8];
    topMirroredPeachFlags = new int[8];
    bottomMirroredPeachFlags = new int[8];
    // 480 cells give 60 fills of eight. New int arrays start at zero, which generateLayout relies
    // on for bonusLayout.
    leftLayout = new int[480];
    rightLayout = new int[480];
    bonusLayout = new int[480];
    topRowTypes = new int[8];
    bottomRowTypes = new int[8];
    physics = new AimTracker(viewHeight / 30.0f);
    // --- Create and configure the four tree sprites ---
    // Tree sprites scroll vertically to simulate upward movement.
    float screenWidth = viewWidth;
    float screenHeight = viewHeight;
    float treeW = 118f, treeH = 1280f;
    // treeLeft1: starts at the bottom
    treeLeft1 = new LevelSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    treeLeft1.size = new ScaledSize(screenWidth, screenHeight);
    treeLeft1.currentSize = new ScaledSize(treeW, treeH, screenWidth, screenHeight, false);
    treeLeft1.view = treeLeft1View;
    treeLeft1.layout = sceneLayout;
    treeLeft1.velocity = new PointF(0.0f, screenHeight * 0.25f);
    treeLeft1.drawable = spriteLoader.drawable("RunningMonkey_tree_left_1.png");
    // Centre y = screenHeight - h/2 puts the lower tree's bottom edge on the screen bottom; its
    // partner is placed one tree height above.
    treeLeft1.position = new PointF(treeLeft1.currentSize.width / 2.0f, screenHeight - treeLeft1.currentSize.height / 2.0f);
    treeLeft1.applyDrawable();
    treeLeft1.removeView();
    // treeLeft2: stacked above treeLeft1
    treeLeft2 = new LevelSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    treeLeft2.size = new ScaledSize(screenWidth, screenHeight);
    treeLeft2.currentSize = new ScaledSize(treeW, treeH, screenWidth, screenHeight, false);
    treeLeft2.view = treeLeft2View;
    treeLeft2.layout = sceneLayout;
    treeLeft2.velocity = new PointF(0.0f, screenHeight * 0.25f);
    treeLeft2.drawable = spriteLoader.drawable("RunningMonkey_tree_left_2.png");
    treeLeft2.position = new PointF(treeLeft2.currentSize.width / 2.0f, treeLeft1.position.y - treeLeft2.currentSize.height);
    treeLeft2.applyDrawable();
    treeLeft2.removeView();
    // treeRight1: positioned at right side
    treeRight1 = new LevelSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    treeRight1.size = new ScaledSize(screenWidth, screenHeight);
    treeRight1.currentSize = new ScaledSize(treeW, treeH, screenWidth, screenHeight, false);
    treeRight1.view = treeRight1View;
    treeRight1.layout = sceneLayout;
    treeRight1.velocity = new PointF(0.0f, screenHeight * 0.25f);
    treeRight1.drawable = spriteLoader.drawable("RunningMonkey_tree_right_1.png");
    treeRight1.position = new PointF(screenWidth - treeRight1.currentSize.width / 2.0f, screenHeight - treeRight1.currentSize.height / 2.0f);
    treeRight1.applyDrawable();
    treeRight1.removeView();
    // treeRight2: stacked above treeRight1
    treeRight2 = new LevelSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    treeRight2.size = new ScaledSize(screenWidth, screenHeight);
    treeRight2.currentSize = new ScaledSize(treeW, treeH, screenWidth, screenHeight, false);
    treeRight2.view = treeRight2View;
    treeRight2.layout = sceneLayout;
    treeRight2.velocity = new PointF(0.0f, screenHeight * 0.25f);
    treeRight2.drawable = spriteLoader.drawable("RunningMonkey_tree_right_2.png");
    treeRight2.position = new PointF(screenWidth - treeRight2.currentSize.width / 2.0f, treeRight1.position.y - treeRight2.currentSize.height);
    treeRight2.applyDrawable();
    treeRight2.removeView();
    // --- Create and configure bonus sprites ---
    // birdBonus1 (top row bird collectible)
    birdBonus1 = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    birdBonus1.size = new ScaledSize(screenWidth, screenHeight);
    birdBonus1.currentSize = new ScaledSize(136f, 143f, screenWidth, screenHeight, false);
    birdBonus1.view = birdView1;
    birdBonus1.view.setVisibility(View.GONE);
    birdBonus1.velocity = new PointF(0.0f, screenHeight * 0.25f);
    birdBonus1.layout = sceneLayout;
    Bitmap birdBmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_bonus_bird.png")).getBitmap();
    birdBonus1.drawable = new BitmapDrawable(activity.getResources(), birdBmp);
    // Bonuses start hidden, just above the top edge, until a row type places them.
    birdBonus1.position = new PointF(screenWidth / 2.0f, 0.0f - birdBonus1.currentSize.height / 2.0f);
    birdBonus1.count = 10;
    birdBonus1.isFrozen = false;
    birdBonus1.applyDrawable();
    birdBonus1.removeView();
    // birdBonus2 (bottom row bird collectible)
    birdBonus2 = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    birdBonus2.size = new ScaledSize(screenWidth, screenHeight);
    birdBonus2.currentSize = new ScaledSize(136f, 143f, screenWidth, screenHeight, false);
    birdBonus2.view = birdView2;
    birdBonus2.view.setVisibility(View.GONE);
    birdBonus2.velocity = new PointF(0.0f, screenHeight * 0.25f);
    birdBonus2.layout = sceneLayout;
    birdBonus2.drawable = new BitmapDrawable(activity.getResources(), birdBmp);
    birdBonus2.position = new PointF(screenWidth / 2.0f, 0.0f - birdBonus2.currentSize.height / 2.0f);
    birdBonus2.count = 10;
    birdBonus2.isFrozen = false;
    birdBonus2.applyDrawable();
    birdBonus2.removeView();
    // gorillaBonus1 (top row gorilla collectible)
    gorillaBonus1 = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    gorillaBonus1.size = new ScaledSize(screenWidth, screenHeight);
    gorillaBonus1.currentSize = new ScaledSize(136f, 143f, screenWidth, screenHeight, false);
    gorillaBonus1.view = gorillaView1;
    gorillaBonus1.view.setVisibility(View.GONE);
    gorillaBonus1.velocity = new PointF(0.0f, screenHeight * 0.25f);
    gorillaBonus1.layout = sceneLayout;
    Bitmap gorillaBmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_bonus_gorilla.png")).getBitmap();
    gorillaBonus1.drawable = new BitmapDrawable(activity.getResources(), gorillaBmp);
    gorillaBonus1.position = new PointF(screenWidth / 2.0f, 0.0f - gorillaBonus1.currentSize.height / 2.0f);
    gorillaBonus1.count = 10;
    gorillaBonus1.isFrozen = false;
    gorillaBonus1.applyDrawable();
    gorillaBonus1.removeView();
    // gorillaBonus2 (bottom row gorilla collectible)
    gorillaBonus2 = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    gorillaBonus2.size = new ScaledSize(screenWidth, screenHeight);
    gorillaBonus2.currentSize = new ScaledSize(136f, 143f, screenWidth, screenHeight, false);
    gorillaBonus2.view = gorillaView2;
    gorillaBonus2.view.setVisibility(View.GONE);
    gorillaBonus2.velocity = new PointF(0.0f, screenHeight * 0.25f);
    gorillaBonus2.layout = sceneLayout;
    gorillaBonus2.drawable = new BitmapDrawable(activity.getResources(), gorillaBmp);
    gorillaBonus2.position = new PointF(screenWidth / 2.0f, 0.0f - gorillaBonus2.currentSize.height / 2.0f);
    gorillaBonus2.count = 10;
    gorillaBonus2.isFrozen = false;
    gorillaBonus2.applyDrawable();
    gorillaBonus2.removeView();
    // cloudBonus1 (top row cloud collectible)
    cloudBonus1 = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    cloudBonus1.size = new ScaledSize(screenWidth, screenHeight);
    cloudBonus1.currentSize = new ScaledSize(136f, 143f, screenWidth, screenHeight, false);
    cloudBonus1.view = cloudView1;
    cloudBonus1.view.setVisibility(View.GONE);
    cloudBonus1.layout = sceneLayout;
    cloudBonus1.velocity = new PointF(0.0f, screenHeight * 0.25f);
    Bitmap cloudBmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_bonus_cloud.png")).getBitmap();
    cloudBonus1.drawable = new BitmapDrawable(activity.getResources(), cloudBmp);
    cloudBonus1.position = new PointF(screenWidth / 2.0f, 0.0f - cloudBonus1.currentSize.height / 2.0f);
    cloudBonus1.count = 10;
    cloudBonus1.isFrozen = false;
    cloudBonus1.applyDrawable();
    cloudBonus1.removeView();
    // cloudBonus2 (bottom row cloud collectible)
    cloudBonus2 = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
    cloudBonus2.size = new ScaledSize(screenWidth, screenHeight);
    cloudBonus2.currentSize = new ScaledSize(136f, 143f, screenWidth, screenHeight, false);
    cloudBonus2.view = cloudView2;
    cloudBonus2.view.setVisibility(View.GONE);
    cloudBonus2.layout = sceneLayout;
    cloudBonus2.velocity = new PointF(0.0f, screenHeight * 0.25f);
    cloudBonus2.drawable = new BitmapDrawable(activity.getResources(), cloudBmp);
    cloudBonus2.position = new PointF(screenWidth / 2.0f, 0.0f - cloudBonus2.currentSize.height / 2.0f);
    cloudBonus2.count = 10;
    cloudBonus2.isFrozen = false;
    cloudBonus2.applyDrawable();
    cloudBonus2.removeView();
    // --- Create and configure peach sprites ---
    Bitmap peachBmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_peach.png")).getBitmap();
    // topPeaches array (8)
    for (int i = 0; i < topPeaches.length; i++) {
      topPeaches[i] = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
      topPeaches[i].size = new ScaledSize(screenWidth, screenHeight);
      topPeaches[i].currentSize = new ScaledSize(screenWidth / 8.0f / 1.0f, screenHeight / 8.0f, screenWidth, screenHeight, false);
      topPeaches[i].view = topPeachViews[i];
      topPeaches[i].view.setVisibility(View.GONE);
      topPeaches[i].velocity = new PointF(0.0f, screenHeight * 0.25f);
      topPeaches[i].count = 5;
      topPeaches[i].layout = sceneLayout;
      topPeaches[i].drawable = new BitmapDrawable(activity.getResources(), peachBmp);
      // Rows start above the screen at -(i + 1) × h; with h = 125, row 0 is at -125 and row 7 at
      // -1000. The bottom column continues above row 7, so both columns scroll in from the top.
      topPeaches[i].position = new PointF(
        treeLeft1.currentSize.width / 1.0f,
        0.0f - (i + 1) * topPeaches[i].currentSize.height * 1.0f);
      topPeaches[i].applyDrawable();
      topPeaches[i].removeView();
    }
    // bottomPeaches array (8)
    for (int i = 0; i < bottomPeaches.length; i++) {
      bottomPeaches[i] = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
      bottomPeaches[i].size = new ScaledSize(screenWidth, screenHeight);
      bottomPeaches[i].currentSize = new ScaledSize(screenWidth / 8.0f / 1.0f, screenHeight / 8.0f, screenWidth, screenHeight, false);
      bottomPeaches[i].view = bottomPeachViews[i];
      bottomPeaches[i].view.setVisibility(View.GONE);
      bottomPeaches[i].velocity = new PointF(0.0f, screenHeight * 0.25f);
      bottomPeaches[i].count = 5;
      bottomPeaches[i].layout = sceneLayout;
      bottomPeaches[i].drawable = new BitmapDrawable(activity.getResources(), peachBmp);
      bottomPeaches[i].position = new PointF(
        treeLeft2.currentSize.width / 1.0f,
        topPeaches[7].position.y - (i + 1) * bottomPeaches[i].currentSize.height * 1.0f);
      bottomPeaches[i].applyDrawable();
      bottomPeaches[i].removeView();
    }
    // topMirroredPeaches array (8)
    for (int i = 0; i < topMirroredPeaches.length; i++) {
      topMirroredPeaches[i] = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
      topMirroredPeaches[i].size = new ScaledSize(screenWidth, screenHeight);
      topMirroredPeaches[i].currentSize = new ScaledSize(screenWidth / 8.0f / 1.0f, screenHeight / 8.0f, screenWidth, screenHeight, false);
      topMirroredPeaches[i].view = topMirroredPeachViews[i];
      topMirroredPeaches[i].view.setVisibility(View.GONE);
      topMirroredPeaches[i].velocity = new PointF(0.0f, screenHeight * 0.25f);
      topMirroredPeaches[i].count = 5;
      topMirroredPeaches[i].layout = sceneLayout;
      topMirroredPeaches[i].drawable = new BitmapDrawable(activity.getResources(), peachBmp);
      // The right column's x is viewWidth minus the right tree's width, mirroring the left
      // column's x.
      topMirroredPeaches[i].position = new PointF(
        screenWidth - treeRight1.currentSize.width,
        0.0f - (i + 1) * topMirroredPeaches[i].currentSize.height * 1.0f);
      topMirroredPeaches[i].applyDrawable();
      topMirroredPeaches[i].removeView();
    }
    // bottomMirroredPeaches array (8)
    for (int i = 0; i < bottomMirroredPeaches.length; i++) {
      bottomMirroredPeaches[i] = new ToggleSprite(getActivity(), new PointF(0.0f,0.0f), new PointF(0.0f,0.0f), System.currentTimeMillis());
      bottomMirroredPeaches[i].size = new ScaledSize(screenWidth, screenHeight);
      bottomMirroredPeaches[i].currentSize = new ScaledSize(screenWidth / 8.0f / 1.0f, screenHeight / 8.0f, screenWidth, screenHeight, false);
      bottomMirroredPeaches[i].view = bottomMirroredPeachViews[i];
      bottomMirroredPeaches[i].view.setVisibility(View.GONE);
      bottomMirroredPeaches[i].velocity = new PointF(0.0f, screenHeight * 0.25f);
      bottomMirroredPeaches[i].count = 5;
      bottomMirroredPeaches[i].layout = sceneLayout;
      bottomMirroredPeaches[i].drawable = new BitmapDrawable(activity.getResources(), peachBmp);
      bottomMirroredPeaches[i].position = new PointF(
        screenWidth - treeRight2.currentSize.width,
        topMirroredPeaches[7].position.y - (i + 1) * bottomMirroredPeaches[i].currentSize.height * 1.0f);
      bottomMirroredPeaches[i].applyDrawable();
      bottomMirroredPeaches[i].removeView();
    }
    // Generate level layout patterns
    generateLayout(leftLayout, rightLayout);
    // The first two fills read cells 0 to 7 and 8 to 15, which leaves layoutCursor at 16 for the
    // first restack.
    applyLayoutRow(topPeachFlags, topMirroredPeachFlags, topPeaches, topMirroredPeaches, topRowTypes);
    applyLayoutRow(bottomPeachFlags, bottomMirroredPeachFlags, bottomPeaches, bottomMirroredPeaches, bottomRowTypes);
    // Flower (hazard) sprites - DrawableAnimationTask with two frames
    Bitmap flower0Bmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_flower_0.png")).getBitmap();
    Bitmap flower1Bmp = ((BitmapDrawable) spriteLoader.drawable("RunningMonkey_flower_1.png")).getBitmap();
    // flowerSprite1 (left, top column)
    flowerSprite1 = new DrawableAnimationTask(getActivity(),
        new Drawable[]{new BitmapDrawable(activity.getResources(), flower0Bmp),
            new BitmapDrawable(activity.getResources(), flower1Bmp)}, System.currentTimeMillis());
    flowerSprite1.size = new ScaledSize(screenWidth, screenHeight);
    flowerSprite1.currentSize = new ScaledSize(206f, 182f, screenWidth, screenHeight, false);
    flowerSprite1.view = flowerView1;
    flowerSprite1.view.setVisibility(View.GONE);
    flowerSprite1.layout = sceneLayout;
    flowerSprite1.position = new PointF(treeLeft1.currentSize.width, flowerSprite1.currentSize.height / 2.0f);
    // A negative count, passed to onHit when a flower is struck in ordinals 0 and 1.
    flowerSprite1.count = -10;
    flowerSprite1.velocity = new PointF(0.0f, screenHeight * 0.25f);
    flowerSprite1.refreshFrameDeferred(flowerView1, System.currentTimeMillis());
    flowerSprite1.removeView();
    // flowerSprite2 (left, bottom column)
    flowerSprite2 = new DrawableAnimationTask(getActivity(),
        new Drawable[]{new BitmapDrawable(activity.getResources(), flower0Bmp),
            new BitmapDrawable(activity.getResources(), flower1Bmp)}, System.currentTimeMillis());
    flowerSprite2.size = new ScaledSize(screenWidth, screenHeight);
    flowerSprite2.currentSize = new ScaledSize(206f, 182f, screenWidth, screenHeight, false);
    flowerSprite2.view = flowerView2;
    flowerSprite2.view.setVisibility(View.GONE);
    flowerSprite2.layout = sceneLayout;
    flowerSprite2.position = new PointF(treeLeft1.currentSize.width, flowerSprite2.currentSize.height / 2.0f);
    flowerSprite2.count = -10;
    flowerSprite2.velocity = new PointF(0.0f, screenHeight * 0.25f);
    flowerSprite2.refreshFrameDeferred(flowerView2, System.currentTimeMillis());
    flowerSprite2.removeView();
    // flowerSprite3 (right, top column)
    flowerSprite3 = new DrawableAnimationTask(getActivity(),
        new Drawable[]{new BitmapDrawable(activity.getResources(), flower0Bmp),
            new BitmapDrawable(activity.getResources(), flower1Bmp)}, System.currentTimeMillis());
    flowerSprite3.size = new ScaledSize(screenWidth, screenHeight);
    flowerSprite3.currentSize = new ScaledSize(206f, 182f, screenWidth, screenHeight, false);
    flowerSprite3.view = flowerView3;
    flowerSprite3.view.setVisibility(View.GONE);
    flowerSprite3.layout = sceneLayout;
    flowerSprite3.position = new PointF(screenWidth - treeRight1.currentSize.width, flowerSprite3.currentSize.height / 2.0f);
    flowerSprite3.count = -10;
    flowerSprite3.velocity = new PointF(0.0f, screenHeight * 0.25f);
    flowerSprite3.refreshFrameDeferred(flowerView3, System.currentTimeMillis());
    flowerSprite3.removeView();
    // flowerSprite4 (right, bottom column)
    flowerSprite4 = new DrawableAnimationTask(getActivity(),
        new Drawable[]{new BitmapDrawable(activity.getResources(), flower0Bmp),
            new BitmapDrawable(activity.getResources(), flower1Bmp)}, System.currentTimeMillis());
    flowerSprite4.size = new ScaledSize(screenWidth, screenHeight);
    flowerSprite4.currentSize = new ScaledSize(206f, 182f, screenWidth, screenHeight, false);
    flowerSprite4.view = flowerView4;
    flowerSprite4.view.setVisibility(View.GONE);
    flowerSprite4.layout = sceneLayout;
    flowerSprite4.position = new PointF(screenWidth - treeRight2.currentSize.width, flowerSprite4.currentSize.height / 2.0f);
    flowerSprite4.count = -10;
    flowerSprite4.velocity = new PointF(0.0f, screenHeight * 0.25f);
    flowerSprite4.refreshFrameDeferred(flowerView4, System.currentTimeMillis());
    flowerSprite4.removeView();
    // Monkey sprite - MonkeyAnimator
    Drawable monkey0 = spriteLoader.drawable("RunningMonkey_monkey_0.png");
    Drawable monkey1 = spriteLoader.drawable("RunningMonkey_monkey_1.png");
    Drawable monkey2 = spriteLoader.drawable("RunningMonkey_monkey_2.png");
    Drawable[] monkeyFrames = {monkey0, monkey1, monkey2};
    // The monkey receives its view, the screen size and the left tree's width at construction; its
    // animation frame sets are assigned afterwards.
    monkey = new MonkeyAnimator(getActivity(), monkeyFrames, System.currentTimeMillis(), monkeyView, viewWidth, viewHeight, treeLeft1.currentSize.width);
    monkey.monkeyJumpFrame = spriteLoader.drawable("RunningMonkey_monkey_fly.png");
    monkey.monkeyJumpFrame = spriteLoader.drawable("RunningMonkey_monkey_jump.png");
    monkey.cloudFrame = spriteLoader.drawable("RunningMonkey_monkey_fly.png");
    monkey.monkeyFrames = monkeyFrames;
    monkey.chimpJumpFrame = spriteLoader.drawable("RunningMonkey_gorilla_jump.png");
    Drawable chimp0 = spriteLoader.drawable("RunningMonkey_monkey_gorilla_0.png");
    Drawable chimp1 = spriteLoader.drawable("RunningMonkey_monkey_gorilla_1.png");
    Drawable chimp2 = spriteLoader.drawable("RunningMonkey_monkey_gorilla_2.png");
    monkey.chimpFrames = new Drawable[]{chimp0, chimp1, chimp2};
    Drawable bird0 = spriteLoader.drawable("RunningMonkey_monkey_bird_0.png");
    Drawable bird1 = spriteLoader.drawable("RunningMonkey_monkey_bird_1.png");
    monkey.birdFrames = new Drawable[]{bird0, bird1};
    monkey.size = new ScaledSize(screenWidth, screenHeight);
    monkey.currentSize = new ScaledSize(214f, 258f, screenWidth, screenHeight, false);
    monkey.view = monkeyView;
    monkey.layout = sceneLayout;
    // x = width / 1.5 equals the left-side trigger in onValueUpdated; y sits at five eighths of
    // the screen height.
    monkey.position = new PointF((float) (monkey.currentSize.width / 1.5), screenHeight / 8.0f * 5.0f);
    monkey.velocity = new PointF(0.0f, 0.0f);
    // The game starts in state 2, one of the raw states 1 to 4 in which the scroll speed climbs.
    monkey.applyState(2);
    monkey.refreshFrameDeferred(monkeyView, System.currentTimeMillis());
    monkey.removeView();
    System.currentTimeMillis();
    // Climbing raises the scroll speed from 0.25 to 0.45 of the view height in 20 steps
    scrollVelocity = screenHeight * 0.25f;
    // With viewHeight 1000, scrollVelocity starts at 250 and riseStep is (450 - 250) / 20 = 10.
    // riseStep is static, so all instances share the value set by the latest startDrill.
    riseStep = (screenHeight * 0.45f - scrollVelocity) / 20.0f;
  }

  /**
   * Update gorilla bonus items - scroll them and hide and freeze them once off-screen.
   */
  public final void updateGorillaBonuses(float deltaTime) {
    // gorillaBonus1
    if (gorillaBonus1.view.getVisibility() == 0) {
      // Only visible items move. An item whose top edge (y - h/2) has reached viewHeight is off
      // screen; it is then hidden and frozen, so the row loop in onValueUpdated keeps it hidden
      // until its column is refilled.
      gorillaBonus1.move(deltaTime);
      gorillaBonus1.removeView();
      gorillaBonus1.applyDrawable();
      if (gorillaBonus1.position.y - (gorillaBonus1.currentSize.height / 2.0f) >= viewHeight) {
        gorillaBonus1.view.setVisibility(View.GONE);
        gorillaBonus1.isFrozen = true;
      }
    }
    // gorillaBonus2
    if (gorillaBonus2.view.getVisibility() == 0) {
      gorillaBonus2.move(deltaTime);
      gorillaBonus2.removeView();
      gorillaBonus2.applyDrawable();
      if (gorillaBonus2.position.y - (gorillaBonus2.currentSize.height / 2.0f) >= viewHeight) {
        gorillaBonus2.view.setVisibility(View.GONE);
        gorillaBonus2.isFrozen = true;
      }
    }
  }

  /**
   * Update flower hazard sprites - scroll them and hide them once off-screen.
   */
  public final void updateFlowerSprites(float deltaTime) {
    // flowerSprite1
    if (flowerSprite1.view.getVisibility() == 0) {
      // Flowers redraw their animation frame from the wall-clock time after moving. They are only
      // hidden, not frozen, and reappear when a later row flag of 2 places them again.
      flowerSprite1.move(deltaTime);
      flowerSprite1.removeView();
      flowerSprite1.refreshFrameDeferred((ImageView) flowerSprite1.view, System.currentTimeMillis());
      if (flowerSprite1.position.y - (flowerSprite1.currentSize.height / 2.0f) >= viewHeight) {
        flowerSprite1.view.setVisibility(View.GONE);
      }
    }
    // flowerSprite2
    if (flowerSprite2.view.getVisibility() == 0) {
      flowerSprite2.move(deltaTime);
      flowerSprite2.removeView();
      flowerSprite2.refreshFrameDeferred((ImageView) flowerSprite2.view, System.currentTimeMillis());
      if (flowerSprite2.position.y - (flowerSprite2.currentSize.height / 2.0f) >= viewHeight) {
        flowerSprite2.view.setVisibility(View.GONE);
      }
    }
    // flowerSprite3
    if (flowerSprite3.view.getVisibility() == 0) {
      flowerSprite3.move(deltaTime);
      flowerSprite3.removeView();
      flowerSprite3.refreshFrameDeferred((ImageView) flowerSprite3.view, System.currentTimeMillis());
      if (flowerSprite3.position.y - (flowerSprite3.currentSize.height / 2.0f) >= viewHeight) {
        flowerSprite3.view.setVisibility(View.GONE);
      }
    }
    // flowerSprite4
    if (flowerSprite4.view.getVisibility() == 0) {
      flowerSprite4.move(deltaTime);
      flowerSprite4.removeView();
      flowerSprite4.refreshFrameDeferred((ImageView) flowerSprite4.view, System.currentTimeMillis());
      if (flowerSprite4.position.y - (flowerSprite4.currentSize.height / 2.0f) >= viewHeight) {
        flowerSprite4.view.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Update cloud bonus items - scroll them and hide and freeze them once off-screen.
   */
  public final void updateCloudBonuses(float deltaTime) {
    // cloudBonus1
    if (cloudBonus1.view.getVisibility() == 0) {
      // Same rule as the gorilla items: move while visible, then hide and freeze once the top edge
      // passes viewHeight.
      cloudBonus1.move(deltaTime);
      cloudBonus1.removeView();
      cloudBonus1.applyDrawable();
      if (cloudBonus1.position.y - (cloudBonus1.currentSize.height / 2.0f) >= viewHeight) {
        cloudBonus1.view.setVisibility(View.GONE);
        cloudBonus1.isFrozen = true;
      }
    }
    // cloudBonus2
    if (cloudBonus2.view.getVisibility() == 0) {
      cloudBonus2.move(deltaTime);
      cloudBonus2.removeView();
      cloudBonus2.applyDrawable();
      if (cloudBonus2.position.y - (cloudBonus2.currentSize.height / 2.0f) >= viewHeight) {
        cloudBonus2.view.setVisibility(View.GONE);
        cloudBonus2.isFrozen = true;
      }
    }
  }
}
