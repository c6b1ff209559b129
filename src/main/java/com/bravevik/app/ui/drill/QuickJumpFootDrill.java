/*
 * Runs a quick-jump foot drill on top of DrillBaseActivity, with a BrickViewsManager drawing rows
 * of bricks the player must step on. Each started interaction gives its bricks distinct slots from
 * 1 to 4. On each frame the bricks move, and missing rows are topped up by advancing the
 * interaction. A hit is reported only when the pose matches every brick of the bottom row; a
 * success sound then plays and the drill moves on. Voice hints come from a DrillModel built in
 * initData, which startDrill also hands to the brick manager.
 */
package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;

import app.drill3.DrillBaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.QuickJumpAction;
import com.fenratia.gsport.model.object.Brick;
import com.fenratia.gsport.model.object.Hit;
import com.fenratia.gsport.model.object.ObjectModel;
import com.bravevik.app.widegt.BrickViewsManager;
import app.detect.SettingsCache;
import voice.DrillModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class QuickJumpFootDrill extends DrillBaseActivity {
   public BrickViewsManager brickViews;
   public DrillModel voiceFiles;

   @Override
   public final boolean drawHumanAction(HumanResult human, int state, int shapes, boolean detect) {
      // Foot highlights are drawn only while the drill runs, before the base class draws the pose.
      if(this.drillActive) {
         this.brickViews.showFootLight(human, this.mHandler);
      }

      return super.drawHumanAction(human, state, shapes, detect);
   }

   @Override
   public final void drawObject(boolean force) {
      super.drawObject(force);
      // Adds one interaction step per missing row: with 2 bricks and 5 rows,
      // advanceInteraction(301) runs three times.
      if(this.drillActive && this.brickViews.getBrickNum() < this.brickViews.getTotalRows()) {
         for(int i = this.brickViews.getBrickNum(); i < this.brickViews.getTotalRows(); ++i) {
            this.advanceInteraction(301);
         }
      }

   }

   @Override
   public final void onInteractionStarted(Interaction interaction) {
      for(Action action : interaction.getActions()) {
         // positions 1..4 not yet taken by a brick of this action
         List<Integer> randomNumbers = new ArrayList<>(4);
         randomNumbers.add(Integer.valueOf(1));
         randomNumbers.add(Integer.valueOf(2));
         randomNumbers.add(Integer.valueOf(3));
         randomNumbers.add(Integer.valueOf(4));

         // Preset positions are removed by value through remove(Integer), while unplaced bricks
         // take a random remaining slot by index through remove(int). For example, positions [3,
         // 0, 0] keep 3 and give the other two bricks distinct slots from 1, 2 and 4.
         for(ObjectModel targetObject : action.getTarget_object()) {
            // Once all four slots are taken, the remaining bricks keep whatever position they had.
            if(randomNumbers.size() == 0) {
               break;
            }

            if(targetObject instanceof Brick) {
               Brick brick = (Brick)targetObject;
               if(brick.getPosition() > 0) {
                  randomNumbers.remove(Integer.valueOf(brick.getPosition()));
               } else {
                  brick.setPosition(randomNumbers.remove(this.random.nextInt(randomNumbers.size())));
               }
            }
         }

         // Each action of these interactions is cast to QuickJumpAction.
         this.brickViews.addBricks(this.mHandler, (QuickJumpAction)action);
      }

   }

   public final boolean useCustomHitDetect() {
      return true;
   }

   @Override
   public final boolean needUpdateView() {
      // While the drill is active the view is refreshed every time; otherwise the base class
      // decides.
      return this.drillActive?true:super.needUpdateView();
   }

   @Override
   public final ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult human) {
      // The action's own hit detection runs first, even when no human was detected.
      action.hitDetect(rect, human);
      if(null != human) {
         // Only the lowest brick row can be hit, and only when it belongs to this action and
         // reports that it can be hit.
         BrickViewsManager.BrickViewHolder holder = this.brickViews.getBottomBrickViewHolder();
         if(null == holder) {
            return null;
         } else if(holder.getAction() != action) {
            LogUtils.error("QuickJumpActivity", "action not match holder.getAction() = " + holder.getAction());
            return null;
         } else if(!holder.canHit()) {
            return null;
         } else {
            boolean matchFoot = true;

            // Every Brick target must match the feet, and one miss rejects the hit; an action with
            // no Brick targets always yields a Hit.
            for(ObjectModel model : action.getTarget_object()) {
               if(model instanceof Brick) {
                  if(!holder.hitDetect((Brick)model, human)) {
                     matchFoot = false;
                     break;
                  }
               }
            }

            if(matchFoot) {
               Hit hit = new Hit();
               return hit;
            } else {
               return null;
            }
         }
      } else {
         return null;
      }
   }

   @Override
   public final void initData(Bundle savedInstanceState) {
      super.initData(savedInstanceState);
      // Voice files are chosen by the drill's playing type.
      this.voiceFiles = new DrillModel(this.activity, getDrillData().playing_type);
   }

   @Override
   public final void loadDrillJson() {
      super.loadDrillJson();
      // When the base load gave no drill or no interactions, the bundled test asset is used: a
      // missing drill is replaced whole, otherwise only its interactions are replaced. Parse
      // errors are logged and leave the drill unchanged.
      if(this.currentDrill == null || this.currentDrill.getInteractions() == null) {
         String json = SettingsCache.readAssetText(this.getContext(), "forTest/quick_jump_2.json");

         try {
            Drill drill = this.gson.fromJson(json, Drill.class);
            if(this.currentDrill == null) {
               this.currentDrill = drill;
            } else {
               this.currentDrill.setInteractions(drill.getInteractions());
            }
         } catch (Exception e) {
            LogUtils.exception("QuickJumpActivity", e);
         }
      }
   }

   @Override
   public final void playGuideHint() {
      super.playGuideHint();
      // Each hint plays its voice file only if the model has one; the base hint always runs first.
      File file = this.voiceFiles.getVoiceFile("guide");
      if(file != null) {
         this.playFileHumanSound(file.getAbsolutePath());
      }
   }

   @Override
   public final void playPrepareHint() {
      super.playPrepareHint();
      File file = this.voiceFiles.getPrepareVoiceFile();
      if(file != null) {
         this.playFileHumanSound(file.getAbsolutePath());
      }
   }

   @Override
   public final void playStartHint() {
      super.playStartHint();
      File file = this.voiceFiles.getVoiceFile("start");
      if(file != null) {
         this.playFileHumanSound(file.getAbsolutePath());
      }
   }

   @Override
   public final void startDrill() {
      // The first start builds the brick views on the scene layout at canvas size, and later
      // starts reuse them through reInit, in both cases before the base start.
      if(this.brickViews == null) {
         this.brickViews = new BrickViewsManager();
         this.brickViews.setLocalRes(this.voiceFiles);
         this.brickViews.initViews(this.sceneLayout, this.getCanvasWidth(), this.getCanvasHeight());
      } else {
         this.brickViews.reInit();
      }

      super.startDrill();
   }

   public final void initExtraViews() {
   }

   @Override
   public final void onHit(Interaction interaction, Action action, ObjectModel hit) {
      super.onHit(interaction, action, hit);
      this.playSuccessSound();
      this.brickViews.onHit(this.mHandler);
      // After a hit the interaction advances with 0, unlike the 301 used to top up rows.
      this.advanceInteraction(0);
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      super.onAnimationUpdate(animation);
      if(this.drillActive) {
         // Bricks move once per animation frame while the drill is active.
         this.brickViews.moveBircks();
      }

   }

   @Override
   public final void onLastDetect(long duration) {
      super.onLastDetect(duration);
      // Foot highlights are cleared only when the reported duration exceeds 1000.
      if(duration > 1000L) {
         this.brickViews.clearFootLight(this.mHandler);
      }

   }
}
