/*
 * Squat drill in which fruit popups appear at about hip height in up to three slots. Each frame,
 * drawHumanAction feeds the pose to squatDetect and selects the fruit under the midpoint of
 * keypoints 8 and 9. A full squat while one is selected lowers that fruit's level; at zero it
 * scores with a combo bonus and is removed. drawObject expires fruits after 5 s and, once every
 * slot is empty, spawns a new pattern weighted by the record's level. fruitSlots and activeSlot
 * are the state both paths share, and squatDetect must be built in startDrill before any hits are
 * checked.
 */
package com.bravevik.app.ui.drill;

import com.fenratia.gsport.ui.base.LevelProgressDrillActivity;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SquatDetect;
import com.fenratia.gsport.model.Drill;

import debug.DebugConfig;
import popup.ScorePopupTask;
import app.drill3.DrillBaseActivity;

import java.util.ArrayList;
import java.util.Random;

public final class FruitDrillSquat extends LevelProgressDrillActivity {
    public SquatDetect squatDetect;
    /**
     * Position of the last fruit placed in slot 0; spawnFruit keeps the next slot-0 fruit at least
     * 320 px away from it when it can.
     */
    public Point lastTargetPoint;
    /**
     * Copy of the last hit-checked frame's keypoints; drawObject spawns only after at least one
     * such frame.
     */
    public PointF[] lastKeyPoints;
    /**
     * Only refreshed inside the timing window near the end of drawHumanAction.
     */
    public long lastHintMillis;
    public static final int NO_SLOT = 0;
    /**
     * Time of the last hit that finished a fruit.
     */
    public long lastHitMillis;


    /**
     * Three slots; null means empty, and the index is what activeSlot refers to.
     */
    public final ComboPopup[] fruitSlots = new ComboPopup[3];

    /**
     * Index of the fruit under the hands, or -1 when none is selected.
     */
    public int activeSlot = -1; // 当前选中的水果位置


    /**
     * Built once on first need and reused on later starts when the drill has no squat config.
     */
    public Drill.SquatConfig defaultSquatConfig = null;

    //--------------------------------------------------------------------生命周期----------------------------------------------------------
    @Override
    public final void findViews() {
        super.findViews();
        cl_level_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initLevelBar() {
        super.initLevelBar();
        tv_level.setText("Lv" + getCurrentLevel());
        // The level progress bar spans five steps and starts empty.
        progress_level.setMax(5.0F);
        progress_level.setProgress(0);

    }

    @Override
    public final void startDrill() {
        Drill.SquatConfig squatConfig = null;
        // A config from the current drill wins; otherwise the default keyed on the two buttock
        // points, with setMainBodyCenter(false), is used.
        if(currentDrill!=null && currentDrill.getSquatConfig()!=null) {
            squatConfig = currentDrill.getSquatConfig();
        } else {
            if(defaultSquatConfig==null){
                defaultSquatConfig = new Drill.SquatConfig();
                ArrayList<HumanResult.BodyIndex> bodyIndices = new ArrayList<>();
                bodyIndices.add(HumanResult.BodyIndex.left_buttocks);
                bodyIndices.add(HumanResult.BodyIndex.right_buttocks);
                defaultSquatConfig.setBodyIndexs(bodyIndices);
                defaultSquatConfig.setMainBodyCenter(false);
            }
            squatConfig = defaultSquatConfig;
        }
        // drawHumanAction uses squatDetect with no null check, so it is built here, ahead of
        // super.startDrill().
        squatDetect = new SquatDetect(squatConfig);
        super.startDrill();

    }

    @Override
    public final boolean showLevelBar() {
        return true;
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int w, int h, boolean isLastFrame) {
        // Frames are taken only while the drill is active and canHit() allows it, so squatDetect
        // receives only those frames.
        if (result != null && !isLastFrame && drillActive && canHit()) {
            squatDetect.add(result);
            lastKeyPoints = result.getBodyKeyPoints().clone();
            // Hand keypoints 8 and 9 are read; only their x values and midpoint matter for picking
            // a fruit.
            PointF[] pointFS = result.getBodyKeyPoints();
            // 获取手2d坐标
            float leftHandX = pointFS[8].x;
            float rightHandX = pointFS[9].x;
            // 检查手命中果实
            int hitIndex = -1;
            float minDistance = -1;

            // Picks the fruit whose icon span holds the hand midpoint and whose centre is nearest
            // to it; getDistance returns -1 outside the span. Example: icon x 400, width 200,
            // midpoint 450 gives distance 50.
            for (int i = 0; i < fruitSlots.length; i++) {
                ComboPopup f = fruitSlots[i];
                if (f == null) continue;

                // 以双手中点计算距离
                float currentFruitDist = getDistance(f, (leftHandX + rightHandX) / 2);

                if (currentFruitDist >=0 && (hitIndex ==-1|| currentFruitDist<minDistance)) {
                    hitIndex = i;
                    minDistance = currentFruitDist;
                }
            }

            if (hitIndex >= 0) {
                // On a change of selection, the previous fruit goes back to progress 1 with a
                // scale task of 1, and the new one is set to 1.2.
                if(activeSlot !=hitIndex){
                    if(activeSlot>=0 && fruitSlots[activeSlot]!=null){
                        ComboPopup fruit = fruitSlots[activeSlot];
                        fruit.updateProgress(1f);
                        // 缩放动画, 比例限制在0.3到1之间
                        float scale = 1f;
                        if (!Float.isNaN(scale) && fruit.icon != null) {
                            if (scale < 0.3f) {
                                scale = 0.3f;
                            } else if (scale > 1f) {
                                scale = 1f;
                            }
                            fruit.host.runOnUiThread(new DrillTickRunnable(scale, 1, fruit));
                        }
                    }
                    activeSlot = hitIndex;
                    fruitSlots[activeSlot].updateProgress(1.2f);
                    // Moves the detector's last detect time forward to no earlier than 200 ms
                    // before now.
                    squatDetect.setLastDetectMills(Math.max(squatDetect.getLastDetectMills(), squatDetect.currentTimeMillis() - 200));
                }
                ComboPopup f = fruitSlots[hitIndex];

                // A null result means no squat was judged this frame, so nothing scores.
                SquatDetect.SquatInfo squat = squatDetect.isSquat(getBody_drill_visible());
                boolean hitting = false;
                if (DebugConfig.isDebug() && isShowPoints()) {
                    drawDetectView.draw(squatDetect, squat);
                }
                // Scoring needs both isSquat and isStand; each failing check shows its own 2000 ms
                // hint text and blocks the hit.
                if (squat != null) {
                    hitting=true;
                    if(!squat.isSquat()){
                        showHint("尝试蹲的低一些", 2000);
                        hitting =false;
                    }
                    if(!squat.isStand()){
                        showHint("站起后再蹲下", 2000);
                        hitting = false;
                    }
                }
                if (hitting) {
                    // Each squat removes one level, so a level-3 fruit needs three squats.
                    f.level--;
                    f.host.runOnUiThread(
                            new DrillTaskRunnable(f, 23)
                    );

                    int hitScoreIndex = activeSlot;
                    // Base score is 2 + 2 × level, e.g. 6 at level 2.
                    int hitScore = 2 + 2 * getCurrentLevel();
                    Point startPos = f.startPosition;
                    // The score popup appears over the icon's horizontal centre at the fruit's
                    // start y.
                    PointF hitPoint = new PointF(f.icon.getWidth() / 2 + startPos.x, startPos.y);
                    // A fruit at level 0 frees its slot and clears the selection before scoring.
                    if (fruitSlots[hitScoreIndex].level <= 0) {
                        fruitSlots[activeSlot] = null;
                        activeSlot = -1;
                        // The combo bonus adds one base score per count above one; e.g. count 3 at
                        // level 2 gives 6 + 2 × 6 = 18.
                        int bonus = (f.count - 1) * (2 + 2 * getCurrentLevel());
                        hitScore += bonus;
                        onComboChange(f.count, false);
                        lastHitMillis = System.currentTimeMillis();
                        onHit(false, hitScore);
                        runOnUiThread(new UiActionRunnable(f, 0));
                        // written from callers: the finished fruit's popup leaves 600 ms later (as DrillPayloadUiTask case 13 does for an expired one).
                        sceneLayout.postDelayed(new RemoveViewsTask(f, sceneLayout), 600L);
                    } else {
                        // An unfinished fruit scores the base only, with a combo change of 1.
                        onHitScore(hitScore);
                        onComboChange(1, false);
                        runOnUiThread(new DrillKindUiTask(f, 23));
                    }

                    runOnUiThread(new ScorePopupTask(this, hitScore, hitPoint));
                }
            } else {
                if(DebugConfig.isDebug() && isShowPoints()){
                    drawDetectView.draw(squatDetect, null);
                }
                // No fruit under the hands: the previously selected one goes back to progress 1
                // and the selection clears.
                if(activeSlot>=0 && fruitSlots[activeSlot]!=null) {
                    fruitSlots[activeSlot].updateProgress(1f);
                }
                activeSlot = -1;
            }

            {
                long hitInterval = System.currentTimeMillis() - lastHitMillis;
                long timeFromLastHint = System.currentTimeMillis() - lastHintMillis;
                long timeFromStart = System.currentTimeMillis() - getStartMills();
                // The window is 1 to 2 s after the last finishing hit, over 5 s since the last
                // hint and over 10 s into the drill; within it only lastHintMillis is updated.
                if (hitInterval > 1000 && hitInterval < 2000 && timeFromLastHint > 5 * 1000 && timeFromStart > 5 * 2 * 1000) {
                    lastHintMillis = System.currentTimeMillis();

                }
            }

        }

        return super.drawHumanAction(result, w, h, isLastFrame);
    }

    /**
     * Returns -1 unless targetX lies strictly inside the icon's horizontal span; otherwise it
     * returns the distance from the icon's centre. A fruit with no icon yet is never selectable.
     */
    private float getDistance(ComboPopup f, float targetX) {
        float fruitResult = -1;
        if (f.icon != null) {
            float iconX = f.icon.getX();
            float iconXWidth = iconX + f.icon.getWidth();
            if (targetX > iconX &&
                    targetX < iconXWidth) {
                fruitResult = Math.abs(targetX -
                        (iconX + f.icon.getWidth() / 2));
            }
        }
        return fruitResult;
    }

    @Override
    public final void endDrill() {
        super.endDrill();
    }

    @Override
    public final void drawObject(boolean isLastFrame) {
        if (drillActive) {
            for (int i = 0; i < fruitSlots.length; i++) {
                ComboPopup f = fruitSlots[i];
                if (f == null) continue;
                // Every fruit is removed 5000 ms after its createTime, hit or not, via a UI task.
                boolean shouldRemove = System.currentTimeMillis() - f.createTime >= 5000;
                if (shouldRemove) {
                    runOnUiThread(
                            new DrillPayloadUiTask(13, this, f)
                    );
                    fruitSlots[i] = null;
                }
            }
            int activeCount = 0;
            for (int i = 0; i < fruitSlots.length; i++) {
                if (fruitSlots[i] != null) {
                    activeCount++;
                }
            }
            // A new pattern spawns only when all three slots are empty and keypoints are known.
            if (lastKeyPoints != null && activeCount == 0) { // 创建水果
                int level = getCurrentLevel();
                Random lev_ran = new Random(System.currentTimeMillis());
                int nextInt = lev_ran.nextInt(100);
                // Level 1: one fruit, plus a second 500 ms later when the roll is 70 or more
                // (30%).
                if (level == 1) {
                    spawnFruit(lastKeyPoints, 1, 0);
                    if(nextInt >=70) {
                        spawnFruit(lastKeyPoints, 1, 500);
                    }
                } else if (level <= 3) {
                    if (nextInt < 10) {
                        spawnFruit(lastKeyPoints, 1, 0);
                    } else if (nextInt < 50) {
                        spawnFruit(lastKeyPoints, 1, 0);
                        spawnFruit(lastKeyPoints, 1, 500);
                    } else if (nextInt < 70){
                        spawnFruitRow(lastKeyPoints);
                    } else if (nextInt < 85){
                        spawnFruit(lastKeyPoints, 2, 0);

                    }  else {
                        spawnFruit(lastKeyPoints, 2, 0);
                    }
                } else {
                    if (nextInt < 10) {
                        spawnFruit(lastKeyPoints, 1, 0);
                    } else if (nextInt < 30) {
                        spawnFruit(lastKeyPoints, 1, 0);
                        spawnFruit(lastKeyPoints, 1, 500);
                    } else if (nextInt < 60){
                        spawnFruitRow(lastKeyPoints);

                    } else if (nextInt < 80){
                        spawnFruit(lastKeyPoints, 3, 0);
                    } else {
                        spawnFruit(lastKeyPoints, 3, 0);
                    }
                }
            }
        }
        super.drawObject(isLastFrame);
    }

    /**
     * Fills every empty slot with a level-1 fruit in a row 320 px apart, centred on a random x
     * between 2/5 and 3/5 of the width; e.g. centre 500 puts the slots at 180, 500 and 820.
     */
    public final void spawnFruitRow(PointF[] pointFS) {
        long curLeftTick = System.currentTimeMillis();
        Random random = new Random(curLeftTick);
        int random1 = random.nextInt(getCanvasWidth() / 5);
        int curPrintX = random1 + getCanvasWidth() * 2 / 5;
        int keyTickY; { // find key tick y
            // Spawn y is the larger y of keypoints 10 and 11, kept between half and 4/5 of the
            // canvas height.
            float keyTick = Math.max(pointFS[10].y, pointFS[11].y);
            keyTickY = (int) keyTick;
            int maxTick = getCanvasHeight()*4/5;
            if(keyTickY > maxTick){
                keyTickY = maxTick;
            }else if( keyTickY < getCanvasHeight()/2){
                keyTickY = getCanvasHeight()/2;
            }
        }
        for (int i = 0; i < fruitSlots.length; i++) {
            if (fruitSlots[i] == null) { // use this slot
                Point startPosition = new Point(curPrintX + (i - 1)*320, keyTickY);
                // Slot i appears i × 500 ms late, and its UI task is posted 300 ms after that
                // delay.
                int delay = i * 500;
                fruitSlots[i] = new ComboPopup(getApplicationContext(), startPosition, sceneLayout, this, 1, delay);
                sceneLayout.postDelayed(new DrillTaskRunnable(this, 21), delay+300);
            }
        }
    }

    /**
     * Fills only the first empty slot with one fruit of the given level and start delay, then
     * stops.
     */
    public final void spawnFruit(PointF[] pointFS, int level, int delay) {
        for (int i1 = 0; i1 < fruitSlots.length; i1++) {
            if (fruitSlots[i1] == null) { // use this slot
                // y
                Point startPosition = new Point();
                { // find key tick y
                    // Same y rule as the row: e.g. height 1000 and a keypoint y of 900 gives 800.
                    float keyTick = Math.max(pointFS[10].y, pointFS[11].y);
                    startPosition.y = (int) keyTick;
                    int maxTick = getCanvasHeight() * 4 / 5;
                    if (startPosition.y > maxTick) {
                        startPosition.y = maxTick;
                    } else if (startPosition.y < getCanvasHeight() / 2) {
                        startPosition.y = getCanvasHeight() / 2;
                    }
                }
                // x
                { // find key tick x, 在画面中间一半宽度内随机, 且与已有水果的距离需要不小于320
                    Random random = new Random(System.currentTimeMillis());
                    int halfWidth = getCanvasWidth() / 2;
                    int quartter_width = getCanvasWidth() / 4;
                    // The candidate is an offset within the middle half of the width; existing
                    // fruits are turned into the same offset space by subtracting a quarter width,
                    // and -1000 marks an unused entry.
                    int random1 = random.nextInt(halfWidth);
                    int[] halfPoints = {-1000, -1000};
                    int index = 0;
                    for (int itemIndex = 0; itemIndex < fruitSlots.length; itemIndex++) {
                        ComboPopup fruit = fruitSlots[itemIndex];
                        if (fruit != null) {
                            halfPoints[index++] = fruit.startPosition.x - quartter_width;
                        }
                    }
                    int judgeTries = 0;
                    // Redraws while the candidate lies within 320 px of an existing fruit, up to
                    // 1000 tries, reseeding from the clock plus twice the try count.
                    while ((Math.abs(random1 - halfPoints[0]) < 320 || Math.abs(random1 - halfPoints[1]) < 320) && judgeTries < 1000) {
                        random.setSeed((long) (System.currentTimeMillis() + judgeTries * 2));
                        random1 = random.nextInt(halfWidth);
                        judgeTries++;
                    }
                    int print_x = quartter_width +random1;
                    startPosition.x = print_x;


                    // For slot 0 only: the first call just creates lastTargetPoint, and later ones
                    // shift x by a quarter width toward the centre when within 320 px of the
                    // previous slot-0 fruit. Example: width 1280, x 500, last 600 gives 820.
                    if (i1 == 0) {
                        if (lastTargetPoint == null) {
                            lastTargetPoint = new Point();
                        } else if (Math.abs(print_x - lastTargetPoint.x) < 320) {
                            if (print_x < halfWidth) {
                                print_x += quartter_width;
                            } else {
                                print_x -= quartter_width;
                            }
                            startPosition.x = print_x;
                        }
                        lastTargetPoint.x = startPosition.x;
                        lastTargetPoint.y = startPosition.y;
                    }
                }
                fruitSlots[i1] = new ComboPopup(getApplicationContext(), startPosition, sceneLayout, this, level, delay);
                // The UI task is posted 300 ms after the fruit's own delay.
                sceneLayout.postDelayed(new ClearUiTask(this, 26), delay+300);
                break;
            }
        }
    }

    public final int getCurrentLevel() {
        // Level comes from the drill record and sets both score size and spawn mix.
        return record.getLevel();
    }
}
