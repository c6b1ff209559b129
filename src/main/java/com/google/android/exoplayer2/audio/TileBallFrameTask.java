package com.google.android.exoplayer2.audio;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.ui.drill.DrillObstacle;
import com.bravevik.app.ui.drill.DrillTaskRunnable;
import com.bravevik.app.ui.drill.DrillKindUiTask;
import com.bravevik.app.ui.drill.HitMarker;
import com.bravevik.app.ui.drill.TileBallDrill;
import com.fenratia.gsport.utils.pose.MathUtils;

/**
 * Merged UI runnable (R8); only kind 1 is created: TileBallDrill.drawObject posts it every frame
 * with the frame time (30..100 ms). Written from callers, the plain brick-breaker step the
 * drill's fields describe:
 * - a ball waiting to be launched (DrillObstacle.mirrored, no offset yet) rides on the plate;
 * - a launched ball moves by its offset (px per second: DrillObstacle.updateOffset) times the
 *   frame time, bounces off the side and top edges and off the plate (getPlateX and the plate's
 *   scaled width), and on touching a tile (balls[i], a tileViews[i]-sized box) calls
 *   onBallHit(i) and turns back vertically;
 * - a ball that falls below the stage is dropped and its view hidden; when the last one is lost a
 *   life is taken (lives, floor 0) and a new ball is served as at round start;
 * - spawnPending (set by onBallHit) serves an extra ball in a free slot, or, with no tile left,
 *   lays out a new round (DrillTaskRunnable case 10, which serves its own ball).
 * A served ball is launched 500 ms later by DrillKindUiTask case 5 (launchBigBalls), as the
 * round setup does.
 */
public final class TileBallFrameTask implements Runnable {
    public final TileBallDrill drill;
    public final long frameMs;
    public final int kind;

    public TileBallFrameTask(TileBallDrill drill, long frameMs, int kind) {
        this.drill = drill;
        this.frameMs = frameMs;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 1) {
            throw new IllegalStateException("unknown kind " + this.kind);
        }
        TileBallDrill d = this.drill;
        if (d.tileViews == null || d.ballViews == null || d.plateView == null || d.bigBalls == null) {
            return;
        }
        float width = d.sceneLayout.getWidth();
        float height = d.sceneLayout.getHeight();
        float dt = (float) this.frameMs;
        float plateLeft = d.getPlateX();
        float plateWidth = d.plateView.getWidth() * d.plateView.getScaleX();
        float plateTop = d.plateView.getY();
        float plateBottom = plateTop + d.plateView.getHeight();
        int alive = 0;
        boolean lost = false;
        for (int k = 0; k < d.bigBalls.length; k++) {
            DrillObstacle ball = d.bigBalls[k];
            if (ball == null) {
                continue;
            }
            ImageView view = d.ballViews[ball.index];
            float size = view.getWidth();
            PointF pos = ball.origin;
            PointF speed = ball.offset;
            if (ball.mirrored || speed == null) {
                pos.x = plateLeft + plateWidth / 2.0f - size / 2.0f;
                pos.y = plateTop - size;
            } else {
                float lastBottom = pos.y + size;
                pos.x = MathUtils.stepPosition(speed.x, dt, 1000.0f, pos.x);
                pos.y = MathUtils.stepPosition(speed.y, dt, 1000.0f, pos.y);
                if (pos.x < 0.0f) {
                    pos.x = 0.0f;
                    speed.x = Math.abs(speed.x);
                } else if (pos.x + size > width) {
                    pos.x = width - size;
                    speed.x = -Math.abs(speed.x);
                }
                if (pos.y < 0.0f) {
                    pos.y = 0.0f;
                    speed.y = Math.abs(speed.y);
                }
                float cx = pos.x + size / 2.0f;
                float cy = pos.y + size / 2.0f;
                // The plate: the ball's bottom crossed the plate top during this frame while over it.
                if (speed.y > 0.0f && lastBottom <= plateBottom && pos.y + size >= plateTop
                        && cx >= plateLeft && cx <= plateLeft + plateWidth) {
                    pos.y = plateTop - size;
                    speed.y = -Math.abs(speed.y);
                }
                for (int i = 0; i < d.balls.length; i++) {
                    HitMarker tile = d.balls[i];
                    if (tile == null) {
                        continue;
                    }
                    ImageView tileView = d.tileViews[i];
                    if (cx >= tile.position.x - size / 2.0f && cx <= tile.position.x + tileView.getWidth() + size / 2.0f
                            && cy >= tile.position.y - size / 2.0f && cy <= tile.position.y + tileView.getHeight() + size / 2.0f) {
                        d.onBallHit(i);
                        speed.y = -speed.y;
                        break;
                    }
                }
                if (pos.y > height) {
                    d.bigBalls[k] = null;
                    view.setVisibility(View.INVISIBLE);
                    lost = true;
                    continue;
                }
            }
            view.setX(pos.x);
            view.setY(pos.y);
            alive++;
        }
        if (lost && alive == 0) {
            if (d.lives > 0) {
                d.lives--;
            }
            serveBall(d);
        }
        if (d.spawnPending) {
            d.spawnPending = false;
            int remaining = 0;
            for (HitMarker tile : d.balls) {
                if (tile != null) {
                    remaining++;
                }
            }
            if (remaining == 0) {
                for (int k = 0; k < d.bigBalls.length; k++) {
                    if (d.bigBalls[k] != null) {
                        d.ballViews[d.bigBalls[k].index].setVisibility(View.INVISIBLE);
                    }
                }
                new DrillTaskRunnable(d, 10).run();
            } else {
                serveBall(d);
            }
        }
    }

    /** A new ball waiting on the plate in the first free slot, launched 500 ms later. */
    private static void serveBall(TileBallDrill d) {
        for (int k = 0; k < d.bigBalls.length; k++) {
            if (d.bigBalls[k] == null) {
                d.bigBalls[k] = new DrillObstacle(d, k, new PointF(-100.0f, -100.0f), true);
                d.mHandler.postDelayed(new DrillKindUiTask(d, 5), 500L);
                return;
            }
        }
    }
}
