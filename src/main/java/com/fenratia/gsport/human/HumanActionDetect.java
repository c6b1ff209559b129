/*
 * Detects squats and jumps from a stream of per-frame human detection results. Each call to
 * squatDetect or jumpDetect adds the frame to one queue that every method reads. Once enough
 * frames are held, the highest buttock heights in that queue serve as the standing reference. A
 * two-state machine with separate enter and leave thresholds turns buttock drops into squat
 * events, and it rejects a drop when the feet have moved. jumpDetect uses the same path to add the
 * frame, then compares the last three body boxes with the highest earlier one; initJump or
 * initSquat must run first.
 */
package com.fenratia.gsport.human;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.detect.ViewScaler;

/**
 * 深蹲、跳跃检测
 */

public class HumanActionDetect {

    private static final String TAG = "HumanActionDetect";

    /**
     * 深蹲动作
     */
    public enum HumanAction {
        stand, squat
    }

    /**
     * Current phase of the state machine; it is null until initJump or initSquat sets it to stand,
     * and only squatDetect changes it afterwards.
     */
    private HumanAction state;
    /**
     * Recent frames with the oldest at the head; enqueue keeps at most maxCount of them.
     * ConcurrentLinkedQueue.size walks the whole queue, so each size call costs time linear in its
     * length.
     */
    private Queue<HumanResult> results = new ConcurrentLinkedQueue<>();
    /**
     * These counts and ratios stay zero until an init method sets them, so one of those methods
     * must run before any detection call.
     */
    private int minCount;
    private int maxCount;
    private float squatRatio;
    private float standRatio;
    /**
     * footCount sets how many of the newest frames isFootMove looks at; footMoveRatio is the share
     * of the area's size that a foot box must reach to count as movement.
     */
    private int footCount;
    private float footMoveRatio;

    /**
     * Wall-clock times of the most recent stand and squat transitions, written by squatDetect.
     */
    private long lastStandMills;
    private long lastSquatMills;

    /**
     * 计算脚部的范围
     *
     * @param rect  区域
     * @param point 关键点
     */
    private RectF calcFootRect(RectF rect, PointF point) {
        // A null box starts as a zero-size box at the point, so the first call allocates the box
        // and later calls widen and return that same instance.
        if (rect == null) {
            rect = new RectF(point.x, point.y, point.x, point.y);
        } else {
            if (point.x < rect.left) {
                rect.left = point.x;
            }

            if (point.x > rect.right) {
                rect.right = point.x;
            }

            if (point.y < rect.top) {
                rect.top = point.y;
            }

            if (point.y > rect.bottom) {
                rect.bottom = point.y;
            }
        }
        return rect;
    }

    /**
     * 执行入列操作，如果队列满，则先出列再入列
     *
     * @param result 人体检测结果
     * @return true表示入队列已经完成，队列已满
     */
    private boolean enqueue(HumanResult result) {
        if (result == null) {
            return false;
        }

        // Below minCount the frame is stored but not yet counted as usable. With minCount 20,
        // calls 1 to 20 return false; the 21st returns true with 21 frames held.
        if (results.size() < minCount) {
            results.add(result);
            return false;
        } else {
            // Drops the oldest frames so that the queue holds at most maxCount after the add; with
            // maxCount 30 it stays at 30.
            while (results.size() >= maxCount) {
                results.remove();
            }
            results.add(result);
            return true;
        }
    }

    /**
     * 脚步是否有大幅度的移动
     *
     * @param rect 动作原有范围
     * @return true表示脚部有移动
     */
    private boolean isFootMove(Rect rect, Queue<HumanResult> results) {
        if (rect == null || results == null) {
            return false;
        }

        if (results.size() < footCount) {
            return false;
        }

        RectF leftFootRect = null;
        RectF rightFootRect = null;

        // 检测最近的结果，处于同一个矩形框内，即为不动
        int i = 0;
        for (HumanResult r : results) {
            // Only the newest footCount - 1 frames pass this test: with 30 frames and footCount
            // 10, i runs from 21 to 29.
            if (i > results.size() - footCount) {
                leftFootRect = calcFootRect(leftFootRect, r.getBodyKeyPoints()[HumanResult.BodyIndex.left_foot.ordinal()]);
                rightFootRect = calcFootRect(rightFootRect, r.getBodyKeyPoints()[HumanResult.BodyIndex.right_foot.ordinal()]);
            }
            i++;
        }

        // Each foot's bounding box is compared with the area through the same
        // ViewScaler.pythagoras measure of width and height, giving a size ratio that does not
        // depend on units.
        float base = ViewScaler.pythagoras(rect.width(), rect.height());
        float left = ViewScaler.pythagoras(leftFootRect.width(), leftFootRect.height());
        float right = ViewScaler.pythagoras(rightFootRect.width(), rightFootRect.height());

        // Movement of either foot is enough, and because the comparisons are negated, a ratio
        // exactly equal to footMoveRatio also counts as movement.
        return !(left / base < footMoveRatio) || !(right / base < footMoveRatio);
    }

    public HumanActionDetect() {
    }

    /**
     * 深蹲下得到的值在站立值的百分比，该方法只在获取到站立状态是可以调用
     *
     * @param result 人体检测结果
     * @return 深蹲状态下的臀部高度占站立状态的百分比
     */
    public float getSquatRate(HumanResult result) {
        if (result == null) {
            return 1f;
        }

        // Needs at least three frames before it computes a rate; with fewer it reports 1, meaning
        // no drop.
        if (results.size() < 3) {
            return 1f;
        }

        // 以当前结果为基准，获取站立的高度，并计算出当前结果占站立高度的百分比
        float l = 1f;
        float r = 1f;

        for (HumanResult r1 : results) {
            l = Math.max(l, r1.getButtockHeight(true));
            r = Math.max(r, r1.getButtockHeight(false));
        }

        if (state == HumanAction.stand) {
            // For example, reference heights 200 and 200 with current heights 150 and 170 give
            // 0.75 and 0.85, and the larger value, 0.85, is returned.
            return Math.max(result.getButtockHeight(true) / l, result.getButtockHeight(false) / r);
        }

        return 1f;
    }

    /**
     * 初始化跳跃检测参数
     */
    public void initJump() {
        this.state = HumanAction.stand;

        this.minCount = 20;
        this.maxCount = 30;

        // 左右跨都需要小于该比例对应的高度
        this.squatRatio = 0.9f;
        // 左右跨都需要大于该比例对应的高度
        this.standRatio = 0.95f;

        // 脚部区域必须超过该阈值(区域对角线的百分比)，才能认为确实发生了移动
        this.footCount = 10;
        this.footMoveRatio = 0.05f;

        // Clearing the queue discards the height reference of any earlier run, so detection
        // restarts only after minCount new frames.
        results.clear();
    }

    /**
     * 初始化深蹲检测参数
     */
    public void initSquat() {
        // Same setup as initJump except squatRatio 0.8, so a squat needs a deeper drop: below 80%
        // of the top height instead of 90%.
        this.state = HumanAction.stand;

        this.minCount = 20;
        this.maxCount = 30;

        // 左右跨都需要小于该比例对应的高度
        this.squatRatio = 0.8f;
        // 左右跨都需要大于该比例对应的高度
        this.standRatio = 0.95f;

        // 脚部区域必须超过该阈值(区域对角线的百分比)，才能认为确实发生了移动
        this.footCount = 10;
        this.footMoveRatio = 0.05f;

        results.clear();
    }

    /**
     * 进行跳跃检测
     *
     * @param area 正确站位区域
     * @return true表示当前运动抽检测到了跳跃动作
     */
    public boolean jumpDetect(Rect area, HumanResult result) {
        if (area == null || result == null) {
            return false;
        }

        // 先执行深蹲检测，同时将结果入队
        this.squatDetect(area, result);

        // squatDetect has already added the frame, so this count includes it.
        if (results.size() < minCount) {
            return false;
        } else {
            // 以较早结果中中心点y最小的区域为基准，比较最近3个结果
            boolean hit = true;

            // Frames before range form the reference, and the last three frames are tested against
            // it.
            int range = results.size() - 3;
            int i = 0;
            RectF standRect = null;
            for (HumanResult r : results) {
                RectF b = r.getBodyRect(false, true);

                if (b == null) {
                    continue;
                }

                if (i < range) {
                    if (standRect == null) {
                        // In Android image coordinates y grows downward, so the smallest centerY
                        // is the highest body position in the earlier frames.
                        standRect = b;
                    } else if (b.centerY() < standRect.centerY()) {
                        standRect = b;
                    }
                } else {
                    // Each of the last three boxes must sit at least 5% of the reference height
                    // lower in y. For example, with reference centerY 200 and height 400, any
                    // recent centerY below 220 clears hit.
                    if (b.centerY() - standRect.centerY() < standRect.height() * 0.05f) {
                        hit = false;
                        break;
                    }
                }

                // i advances only for frames that have a body box, so frames without one are left
                // out of both the reference and the last three.
                i++;
            }

            if (!hit) {
                return false;
            } else {
                Log.e(TAG, "jumpDetect hit");
                return true;
            }
        }
    }

    /**
     * 对深蹲动作进行检测，如果动作满足，则返回true
     *
     * @param area 标准区域
     * @return true表示满足深蹲的动作
     */
    public boolean squatDetect(Rect area, HumanResult result) {
        if (area == null) {
            return false;
        }

        // Also returns false for a null result, and for every frame until the queue is past
        // minCount.
        if (!enqueue(result)) {
            return false;
        }

        // 以最高的臀部高度为基准
        // 深蹲下，臀部高度低于站立高度一定百分比时，即认为是深蹲
        // 站立时，臀部高度也高于于站立高度一定百分比时，即认为是站立
        float l = 0f;
        float r = 0f;

        // The highest buttock height on each side across the held frames serves as the standing
        // reference.
        for (HumanResult r1 : results) {
            l = Math.max(l, r1.getButtockHeight(true));
            r = Math.max(r, r1.getButtockHeight(false));
        }

        if (state == HumanAction.stand) {
            // Both sides must drop. With reference 100 and squatRatio 0.8, current heights 75 and
            // 78 qualify, but 75 and 85 do not.
            if (result.getButtockHeight(true) < l * squatRatio && result.getButtockHeight(false) < r * squatRatio) {
                // A drop that comes with large foot movement is not counted as a squat, and the
                // state stays stand.
                if (!isFootMove(area, results)) {
                    state = HumanAction.squat;
                    Log.i(TAG, "squatDetect: squat");
                    lastSquatMills = System.currentTimeMillis();
                    return true;
                }
            }
        } else {
            // The return threshold (0.95) is higher than the entry threshold, so small changes
            // near one level cannot flip the state back and forth. Only the stand-to-squat change
            // returns true.
            if (result.getButtockHeight(true) > l * standRatio && result.getButtockHeight(false) > r * standRatio) {
                state = HumanAction.stand;
                Log.i(TAG, "squatDetect: stand");
                lastStandMills = System.currentTimeMillis();
            }
        }

        return false;
    }
}
