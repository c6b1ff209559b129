/*
 * Groups the key frames of one move and scores them together. getProgress averages frame progress
 * up to a countdown time, getScore adds frames at full progress to a speed-based base, and
 * isComplete latches true once mean progress passes a threshold. keyFrames is created lazily by
 * addKeyFrame, so the scoring methods need addKeyFrame or setKeyFrames to run first.
 */
package com.fenratia.gsport.model.move;

import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.List;

public class KeyFrameGroup {

    List<KeyFrame> keyFrames;

    boolean firstMatch = true;
    boolean isComplete = false;

    public void addKeyFrame(KeyFrame keyFrame) {
        if (keyFrames == null) {
            keyFrames = new ArrayList<>();
        }
        keyFrames.add(keyFrame);
    }

    public List<KeyFrame> getKeyFrames() {
        return keyFrames;
    }

    public int getProgress(long countDown, Drill.MoveConfig config) {
        int total = 0;
        int count = 0;

        // Stops at the first frame later than countDown. This assumes the frames are in ascending
        // time order.
        for (KeyFrame kf : keyFrames) {
            if (kf.getHumanResult().getMills() <= countDown) {
                total += kf.getProgress(config);
                count++;
            } else {
                break;
            }
        }

        // Returns zero when no frame has been reached yet, which avoids dividing by zero.
        if (count > 0) {
            return total / count;
        }

        return 0;
    }

    /**
     * Example: speed 5 is capped to 3, so with 2 frames at 100 the score is 3 * 8 + 2 = 26.
     */
    public int getScore(Drill.MoveConfig config, int speed) {
        int perfectCount = 0;
        //总分 8v + p ，v:0-3
        for (KeyFrame kf : keyFrames) {
            if (kf.getProgress(config) >= 100) {
                perfectCount++;
            }
        }

        return Math.min(speed, 3) * 8 + perfectCount;
    }

    public boolean isComplete(Drill.MoveConfig config) {
        // Once set, the result stays true even if scores later worsen.
        if (isComplete == true) {
            return true;
        }

        int progress = 0;
        int count = 0;

        for (KeyFrame kf : keyFrames) {
            progress += kf.getProgress(config);
            count++;
        }

        // Tests mean progress > threshold without dividing. Example: three frames summing 240 with
        // threshold 70 gives 240 > 210, which completes. An empty list gives 0 > 0, which is false
        // for a non-negative threshold.
        if (progress > config.getCompleteThreshold() * count) {
            isComplete = true;
            return true;
        }

        return false;
    }

    public boolean isFirstMatch() {
        return firstMatch;
    }

    public void setFirstMatch(boolean firstMatch) {
        this.firstMatch = firstMatch;
    }

    public KeyFrameGroup setKeyFrames(List<KeyFrame> keyFrames) {
        this.keyFrames = keyFrames;
        return this;
    }
}
