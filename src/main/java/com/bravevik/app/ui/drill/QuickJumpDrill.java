/*
 * Runs a brick drill in which a BrickViewsManager draws and moves rows of bricks, and each row
 * needs a matching hit while the hand stays near the ball. initData loads local resources that
 * startDrill passes to the brick manager. onInteractionStarted gives each brick a position from 1
 * to 4 and adds it, and drawObject requests more interactions while rows are missing. detectHit
 * accepts only the bottom row's own action, and onHit plays the success sound, lets the manager
 * react and advances the interaction.
 */
package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;

import app.drill3.DribbleDrill;
import app.detect.SettingsCache;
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
import voice.DrillModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class QuickJumpDrill extends DribbleDrill {
    public DrillModel localRes;
    public BrickViewsManager brickViews;

    @Override
    public void startDrill() {
        // The first start builds the views with the localRes from initData, so initData must run
        // first; later starts only reinitialise the same manager.
        if (this.brickViews == null) {
            BrickViewsManager brickViewsManager = new BrickViewsManager();
            this.brickViews = brickViewsManager;
            brickViewsManager.setLocalRes(this.localRes);
            this.brickViews.initViews(this.sceneLayout, getCanvasWidth(), getCanvasHeight());
        } else {
            this.brickViews.reInit();
        }
        super.startDrill();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        this.localRes = new DrillModel(this.activity, getDrillData().playing_type);
    }

    public boolean isBrickDrill() {
        return true;
    }

    @Override
    public boolean drawHumanAction(HumanResult humanResult, int i, int i2, boolean z) {
        if (this.drillStarted()) {
            // The foot light is updated even when humanResult is null; ball detection needs a
            // result.
            this.brickViews.showFootLight(humanResult, this.mHandler);
            if (humanResult != null) {
                detectDribbleBall(humanResult);
            }
        }
        return super.drawHumanAction(humanResult, i, i2, z);
    }

    @Override
    public void drawObject(boolean z) {
        super.drawObject(z);
        if (this.drillStarted() && this.brickViews.getBrickNum() < this.brickViews.getTotalRows()) {
            // one request for each missing brick row
            for (int brickNum = this.brickViews.getBrickNum(); brickNum < this.brickViews.getTotalRows(); brickNum++) {
                advanceInteraction(301);
            }
        }
    }

    @Override
    public void onHit(Interaction interaction, Action action, ObjectModel model) {
        super.onHit(interaction, action, model);
        playSuccessSound();
        this.brickViews.onHit(this.mHandler);
        advanceInteraction(0);
    }

    @Override
    public void onLastDetect(long j) {
        super.onLastDetect(j);
        // Foot lights are cleared only once the value passed exceeds 1000.
        if (j > 1000) {
            this.brickViews.clearFootLight(this.mHandler);
        }
    }

    @Override
    public void playPrepareHint() {
        super.playPrepareHint();
        File file = this.localRes.getPrepareFile();
        if (file != null) {
            playFileHumanSound(file.getAbsolutePath());
        }
    }

    @Override
    public ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult humanResult) {
        // The action's own hit detection runs before the null check, so it also sees null results.
        action.hitDetect(rect, humanResult);
        if (humanResult == null) {
            return null;
        }
        BrickViewsManager.BrickViewHolder bottomBrickViewHolder = this.brickViews.getBottomBrickViewHolder();
        if (bottomBrickViewHolder == null) {
            return null;
        }
        // Only the action of the bottom brick row can score; a mismatch is logged and ignored.
        if (bottomBrickViewHolder.getAction() != action) {
            LogUtils.error("BBallHoldingQuickJumpActivity",
                    "action not match holder.getAction() = " + bottomBrickViewHolder.getAction());
            return null;
        } else if (!bottomBrickViewHolder.canHit()) {
            return null;
        } else {
            boolean z = true;
            // Every Brick target must pass the holder's hit test and non-Brick targets are
            // skipped; the hand must also be near the ball to return a Hit.
            Iterator<ObjectModel> it = action.getTarget_object().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ObjectModel next = it.next();
                if ((next instanceof Brick) && !bottomBrickViewHolder.hitDetect((Brick) next, humanResult)) {
                    z = false;
                    break;
                }
            }
            if (!z || !isHandNearBall(humanResult)) {
                return null;
            }
            return new Hit();

        }
    }

    @Override
    public boolean needUpdateView() {
        if (this.drillStarted()) {
            return true;
        }
        return super.needUpdateView();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        super.onAnimationUpdate(valueAnimator);
        if (this.drillStarted()) {
            this.brickViews.moveBircks();
        }
    }

    @Override
    public void onInteractionStarted(Interaction interaction) {
        // Each action gets a fresh pool of positions 1 to 4. A brick with a preset position above
        // 0 removes that value (by value, via Integer.valueOf). Any other brick takes a random
        // value from what is left, and once the pool is empty the remaining bricks are left
        // unchanged. Example: targets at 2 and 0 leave {1, 3, 4} for the second brick.
        for (Action action : interaction.getActions()) {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(1);
            arrayList.add(2);
            arrayList.add(3);
            arrayList.add(4);
            for (ObjectModel objectModel : action.getTarget_object()) {
                if (arrayList.size() == 0) {
                    break;
                } else if (objectModel instanceof Brick) {
                    Brick brick = (Brick) objectModel;
                    if (brick.getPosition() > 0) {
                        arrayList.remove(Integer.valueOf(brick.getPosition()));
                    } else {
                        brick.setPosition(((Integer) arrayList.remove(this.random.nextInt(arrayList.size()))).intValue());
                    }
                }
            }
            this.brickViews.addBricks(this.mHandler, (QuickJumpAction) action);
        }
    }

    @Override
    public void loadDrillJson() {
        super.loadDrillJson();
        Interaction interaction = this.currentDrill;
        if (interaction == null || interaction.getInteractions() == null) {
            // When neither the base load nor the drill data supplied interactions, a bundled test
            // asset fills them in; a parse failure is logged and leaves currentDrill unchanged.
            String json = SettingsCache.readAssetText(getContext(), "forTest/quick_jump_2.json");
            try {
                Drill drill = this.gson.fromJson(json, Drill.class);
                Interaction current = this.currentDrill;
                if (current == null) {
                    this.currentDrill = drill;
                } else {
                    current.setInteractions(drill.getInteractions());
                }
            } catch (Exception e) {
                LogUtils.exception("BBallHoldingQuickJumpActivity", e);
            }
        }
    }

    public void onReset() {
    }
}
