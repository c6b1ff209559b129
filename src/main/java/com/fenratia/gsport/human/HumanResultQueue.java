/*
 * Keeps a bounded history of per-frame human detection results and answers questions about recent
 * frames: the average spacing between frames, averaged ball and body boxes, and whether a box
 * stayed inside an area. Each query walks the list from newest to oldest with a ListIterator, asks
 * HumanResult for a box at a score threshold, and stops once it has enough frames. The index
 * overloads use the index-th entry of a frame's getAllHumanResults when it exists, and the shorter
 * overloads pass index 0.
 */
package com.fenratia.gsport.human;

import android.graphics.RectF;

import com.fenratia.gkid.utils.LogUtils;

import java.util.ListIterator;

import app.collection.BoundedList;

public class HumanResultQueue {

    private static final String TAG = "HumanResultQueue";

    // 最近若干帧的人体检测结果
    protected BoundedList<HumanResult> humanResults;

    public HumanResultQueue(int capacity) {
        // capacity is stored in the BoundedList and later reused as the default maxCount for
        // getBodyRect.
        humanResults = new BoundedList<>(capacity);
    }

    public void add(HumanResult result) {
        humanResults.add(result);
    }

    public void clear() {
        humanResults.clear();
    }

    public float getAvgFrameDuration() {
        try {
            if (humanResults.size() < 2) {
                return 0f;
            }

            // Gives the time span divided by the number of gaps: 5 frames stamped 1000 to 1400
            // give 400 / 4 = 100.
            return ((float) (humanResults.getLast().getMills() - humanResults.getFirst().getMills())) / (humanResults.size() - 1);
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
            return 0f;
        }
    }

    /**
     * 获取球类信息
     *
     * @param rate     球类得分大于等于该阈值才计算
     * @param minCount 做多少次平均的球检测
     * @return 球检测结果
     */
    public RectF getBallRect(float rate, int minCount, int maxCount) {
        if (humanResults.size() < minCount) {
            return null;
        }

        RectF ballRect = new RectF();
        int count = 0;
        // Starting the iterator at size positions it after the last element, so previous() yields
        // the newest frame first.
        for (ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size()); iterator.hasPrevious(); ) {
            HumanResult h1 = iterator.previous();

            // Frames with no ball at this score are skipped and do not count toward minCount or
            // maxCount.
            RectF r = h1.getBallRect(rate);
            if (r == null) {
                continue;
            }

            ballRect.left += r.left;
            ballRect.right += r.right;
            ballRect.top += r.top;
            ballRect.bottom += r.bottom;

            count++;
            if (count >= maxCount) {
                break;
            }
        }

        // The count == 0 test also prevents division by zero when minCount is 0 or less.
        if (count == 0 || count < minCount) {
            return null;
        }

        // Each edge is averaged on its own: left edges 10 and 20 give left 15.
        ballRect.left /= count;
        ballRect.right /= count;
        ballRect.top /= count;
        ballRect.bottom /= count;

        return ballRect;
    }

    /**
     * 获取主要人物的外边框，取多帧结果的平均值
     *
     * @param rate     得分大于等于该阈值才计算
     * @param minCount 做多少次平均的人物检测
     * @return 平均后的外边框
     */
    public RectF getBodyRect(boolean left, boolean right, float rate, int minCount) {
        // Averages over up to the whole capacity of valid frames.
        return getBodyRect(left, right, rate, minCount, humanResults.capacity);
    }

    public BoundedList<HumanResult> getHumanResults() {
        // Returns the same list object this queue holds, so changes made by callers affect every
        // later query.
        return humanResults;
    }

    /**
     * 获取球类信息
     *
     * @param area     有效检测区域
     * @param minCount 至少有多少次帧图像满足
     * @param skip     跳帧次数
     * @param rate     球类得分大于等于该阈值才计算
     * @return 是否球在有效区域
     */
    public boolean isBallInRect(RectF area, int minCount, int skip, float rate) {
        if (humanResults.size() < minCount) {
            return false;
        }

        int count = 0;
        for (ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size()); iterator.hasPrevious(); ) {
            HumanResult h1 = iterator.previous();

            RectF r = h1.getBallRect(rate);
            if (r != null && area.contains(r)) {
                count++;
                if (count >= minCount) {
                    return true;
                }
            }

            // After each examined frame, skip - 1 frames are passed over: skip 3 checks every
            // third frame, and skip 0 or 1 checks every frame.
            for (int i = 1; i < skip && iterator.hasPrevious(); i++) {
                iterator.previous();
            }
        }

        return false;
    }

    /**
     * 对象区域是否在检测范围内
     *
     * @param area     检测范围
     * @param minCount 用来检测是否满足条件图像矩阵的次数
     * @param skip     跳帧检测
     * @param left     是否左侧
     * @param right    否右侧
     * @param rate     检测得分阈值
     * @return true表示满足检测范围的图像数量达到minCount
     */
    public boolean isInRect(RectF area, int minCount, int skip, boolean left, boolean right, float rate) {
        // Uses index 0 and the side-based body box instead of the main-body box.
        return isInRect(area, 0, minCount, skip, left, right, rate, false);
    }

    /**
     * 在有效检测区域
     *
     * @param area     有效区域
     * @param index    多人情况下，需传入第几个结果
     * @param minCount 至少有多少次帧图像满足
     * @param skip     跳帧次数
     * @param left     是否检测左侧
     * @param right    是否检测右侧
     * @param rate     得分大于等于该阈值才计算
     * @param main     是否检测主要人物
     * @return 是否满足要求
     */
    public boolean isInRect(RectF area, int index, int minCount, int skip, boolean left, boolean right, float rate, boolean main) {
        if (humanResults.size() < minCount) {
            return false;
        }

        int count = 0;
        for (ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size()); iterator.hasPrevious(); ) {
            HumanResult h1 = iterator.previous();
            // When the frame holds fewer than index + 1 people, the frame's own result is used
            // instead.
            if (index > 0 && h1.getAllHumanResults().size() > index) {
                h1 = h1.getAllHumanResults().get(index);
            }

            RectF r;
            // main selects getMainBodyRect and ignores left and right; otherwise the side flags
            // choose the box.
            if (main) {
                r = h1.getMainBodyRect(rate);
            } else {
                r = h1.getBodyRect(left, right, rate);
            }

            // A frame matches only when the whole box lies inside area, and the method returns as
            // soon as minCount frames match.
            if (r != null && area.contains(r)) {
                count++;
                if (count >= minCount) {
                    return true;
                }
            }

            for (int i = 1; i < skip && iterator.hasPrevious(); i++) {
                iterator.previous();
            }
        }

        return false;
    }

    /**
     * 获取主要人物的外边框，取多帧结果的平均值
     *
     * @param rate     得分大于等于该阈值才计算
     * @param minCount 做多少次平均的人物检测
     * @return 平均后的外边框
     */
    public RectF getMainBodyRect(float rate, int minCount, int maxCount) {
        return getMainBodyRect(0, rate, minCount, maxCount);
    }

    /**
     * 获取主要人物的外边框，取多帧结果的平均值
     *
     * @param index    多人情况下，需传入第几个结果
     * @param rate     得分大于等于该阈值才计算
     * @param minCount 做多少次平均的人物检测
     * @return 平均后的外边框
     */
    public RectF getMainBodyRect(int index, float rate, int minCount, int maxCount) {
        if (humanResults.size() < minCount) {
            return null;
        }

        RectF bodyRect = new RectF();
        int count = 0;
        // Same newest-first averaging as getBallRect, applied to the chosen person's main-body
        // box.
        for (ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size()); iterator.hasPrevious(); ) {
            HumanResult h1 = iterator.previous();
            if (index > 0 && h1.getAllHumanResults().size() > index) {
                h1 = h1.getAllHumanResults().get(index);
            }

            RectF r = h1.getMainBodyRect(rate);
            if (r == null) {
                continue;
            }

            bodyRect.left += r.left;
            bodyRect.right += r.right;
            bodyRect.top += r.top;
            bodyRect.bottom += r.bottom;

            count++;
            if (count >= maxCount) {
                break;
            }
        }

        // Returns null when fewer than minCount frames had a box at this score.
        if (count == 0 || count < minCount) {
            return null;
        }

        bodyRect.left /= count;
        bodyRect.right /= count;
        bodyRect.top /= count;
        bodyRect.bottom /= count;

        return bodyRect;
    }

    /**
     * 获取主要人物的外边框，取多帧结果的平均值
     *
     * @param rate     得分大于等于该阈值才计算
     * @param left     是否需要人体左边信息
     * @param right    是否需要人体右边的信息
     * @param minCount 做多少次平均的人物检测
     * @return 平均后的外边框
     */
    public RectF getBodyRect(boolean left, boolean right, float rate, int minCount, int maxCount) {
        // Uses index 0, the first or only detected person.
        return getBodyRect(0, left, right, rate, minCount, maxCount);
    }

    /**
     * 获取主要人物的外边框，取多帧结果的平均值
     *
     * @param index    多人情况下，需传入第几个结果
     * @param rate     得分大于等于该阈值才计算
     * @param left     是否需要人体左边信息
     * @param right    是否需要人体右边的信息
     * @param minCount 做多少次平均的人物检测
     * @return 平均后的外边框
     */
    public RectF getBodyRect(int index, boolean left, boolean right, float rate, int minCount, int maxCount) {
        if (humanResults.size() < minCount) {
            return null;
        }

        RectF bodyRect = new RectF();
        int count = 0;
        for (ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size()); iterator.hasPrevious(); ) {
            HumanResult h1 = iterator.previous();
            if (index > 0 && h1.getAllHumanResults().size() > index) {
                h1 = h1.getAllHumanResults().get(index);
            }

            // left and right are passed through so that only the requested body sides shape each
            // frame's box.
            RectF r = h1.getBodyRect(left, right, rate);
            if (r == null) {
                continue;
            }

            bodyRect.left += r.left;
            bodyRect.right += r.right;
            bodyRect.top += r.top;
            bodyRect.bottom += r.bottom;

            count++;
            if (count >= maxCount) {
                break;
            }
        }

        // The count == 0 test guards the divisions below when minCount is 0 or less.
        if (count == 0 || count < minCount) {
            return null;
        }

        bodyRect.left /= count;
        bodyRect.right /= count;
        bodyRect.top /= count;
        bodyRect.bottom /= count;

        return bodyRect;
    }
}
