package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

import app.dispatch3.DispatchRunnable;
import app.drill3.DrillBaseActivity;
import com.bravevik.app.R;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.ui.base.SwitchRunnable;

/**
 * Whack-a-mole for one player. A hammer cursor follows the right wrist; moles pop out of a grid of
 * holes and a wrist on an open hole whacks it. Now and then a bonus appears: hitting it scores 300
 * and enlarges the hammer for a few seconds, when every mole counts double. Game state changes on
 * the frame callbacks; every view change is posted through runOnUiThread.
 */
public final class WhackDrill extends DrillBaseActivity {

    /** Hammer frames at one spot; BlinkingIconRunnable shows cursors[hitCount] and steps it by level. */
    public ImageView[] cursors;
    public int hitCount;
    public int level = 1;
    public long frameStamp;
    /** The hammer is enlarged after a bonus hit. */
    public boolean enlarged;

    /** 3 rows of 11 holes; holeOccupied marks the ones with a mole out. */
    public ImageView[] holes;
    public boolean[] holeOccupied;
    public int activeMoles;

    public ImageView bonusView;
    public ImageView powerView;
    /** Pops at a whacked hole. */
    public ImageView pauseIcon;
    /** Pops at a hit bonus. */
    public ImageView startIcon;
    public View playArea;
    public View overlay;
    public ImageView hintView;
    public Drill drill;

    private final long[] holeExpire = new long[33];
    private final Random random = new Random();
    private long nextSpawnTime;
    private long nextBonusTime;
    private long bonusExpire;
    private boolean bonusShowing;
    private long enlargedUntil;

    private static final int MAX_MOLES = 3;
    private static final long MOLE_STAY_MS = 2000L;
    private static final long SPAWN_GAP_MS = 800L;
    private static final long BONUS_GAP_MS = 15000L;
    private static final long BONUS_STAY_MS = 4000L;
    private static final long ENLARGED_MS = 5000L;

    @Override
    public final void initDataLater() {
        super.initDataLater();
        if (holes != null) return;
        overlay = new View(getApplicationContext());
        overlay.setBackgroundColor(0x75000000);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        sceneLayout.addView(overlay);
        holes = new ImageView[33];
        holeOccupied = new boolean[holes.length];
        for (int i = 0; i < holes.length; i++) {
            holes[i] = newImage(R.drawable.pic_maze_hole);
        }
        bonusView = newImage(R.drawable.pic_hammer_slime);
        powerView = newImage(R.drawable.pic_hammer_power);
        pauseIcon = newImage(R.drawable.pic_hammer_hit);
        startIcon = newImage(R.drawable.pic_hammer_bonus);
        cursors = new ImageView[]{newImage(R.drawable.pic_hammer_0), newImage(R.drawable.pic_hammer_1), newImage(R.drawable.pic_hammer_2)};
        hintView = newImage(R.drawable.pic_hammer_hint);
        hintView.setVisibility(View.VISIBLE);
        playArea = sceneLayout;
    }

    private ImageView newImage(int resId) {
        ImageView view = new ImageView(getApplicationContext());
        view.setImageResource(resId);
        view.setVisibility(View.INVISIBLE);
        sceneLayout.addView(view);
        return view;
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        drill = currentDrill;
        long now = System.currentTimeMillis();
        hitCount = 0;
        level = 1;
        frameStamp = now;
        enlarged = false;
        bonusShowing = false;
        nextSpawnTime = now + SPAWN_GAP_MS;
        nextBonusTime = now + BONUS_GAP_MS;
        runOnUiThread(new ScoreBoardTask(this, 0));
        runOnUiThread(new ViewSetupTask(this, 0));
        runOnUiThread(new ViewHideRunnable(this, 0));
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean skip) {
        if (humanResult != null && !skip && drillActive && holes != null) {
            PointF[] points = humanResult.getBodyKeyPoints();
            if (points != null && points.length >= 14 && points[7] != null) {
                runOnUiThread(new BlinkingIconRunnable(this, points[7].x, points[7].y));
                for (int i = 0; i < holes.length; i++) {
                    if (holeOccupied[i] && (isOn(holes[i], points[6]) || isOn(holes[i], points[7]))) {
                        holeOccupied[i] = false;
                        activeMoles--;
                        onHit(false, enlarged ? 20 : 10);
                        runOnUiThread(new DispatchRunnable(this, i, centerOf(holes[i]), 5));
                    }
                }
                if (bonusShowing && (isOn(bonusView, points[6]) || isOn(bonusView, points[7]))) {
                    bonusShowing = false;
                    enlarged = true;
                    enlargedUntil = System.currentTimeMillis() + ENLARGED_MS;
                    onHit(false, 300);
                    runOnUiThread(new DrillTask(14, this, centerOf(bonusView)));
                    runOnUiThread(new ScoreBoardTask(this, 1));
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, skip);
    }

    @Override
    public final void drawObject(boolean skip) {
        super.drawObject(skip);
        if (skip || !drillActive || holes == null) return;
        long now = System.currentTimeMillis();
        for (int i = 0; i < holes.length; i++) {
            if (holeOccupied[i] && now > holeExpire[i]) {
                holeOccupied[i] = false;
                activeMoles--;
                final ImageView hole = holes[i];
                runOnUiThread(() -> hole.setVisibility(View.INVISIBLE));
            }
        }
        if (now > nextSpawnTime && activeMoles < MAX_MOLES) {
            int index = random.nextInt(holes.length);
            if (!holeOccupied[index]) {
                holeOccupied[index] = true;
                holeExpire[index] = now + MOLE_STAY_MS;
                activeMoles++;
                runOnUiThread(new SwitchRunnable(index, 7, this));
            }
            nextSpawnTime = now + SPAWN_GAP_MS;
        }
        if (!bonusShowing && now > nextBonusTime && playArea.getWidth() > 0) {
            bonusShowing = true;
            bonusExpire = now + BONUS_STAY_MS;
            nextBonusTime = now + BONUS_GAP_MS;
            int x = playArea.getWidth() / 8 + random.nextInt(playArea.getWidth() * 6 / 8);
            int y = playArea.getHeight() / 4 + random.nextInt(playArea.getHeight() / 2);
            runOnUiThread(new DrillActionRunnable2(this, x, y, 1));
        } else if (bonusShowing && now > bonusExpire) {
            bonusShowing = false;
            runOnUiThread(new ViewHideRunnable(this, 1));
        }
        if (enlarged && now > enlargedUntil) {
            enlarged = false;
            runOnUiThread(() -> {
                for (ImageView cursor : cursors) {
                    cursor.setScaleX(1.0f);
                    cursor.setScaleY(1.0f);
                }
            });
        }
    }

    @Override
    public final void endDrill() {
        super.endDrill();
        if (holes != null) runOnUiThread(new ScoreBoardTask(this, 0));
    }

    private static boolean isOn(View view, PointF point) {
        return point != null && view.getVisibility() == View.VISIBLE
                && point.x >= view.getX() && point.x <= view.getX() + view.getWidth()
                && point.y >= view.getY() && point.y <= view.getY() + view.getHeight();
    }

    private static PointF centerOf(View view) {
        return new PointF(view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f);
    }
}
