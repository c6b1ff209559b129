/*
 * Detects the mirror of JumpDetect's pattern, a fall to an extreme followed by a rise back, using
 * the same getUpDownInfo phases with the getMaxResult flags swapped. isJumpDown keeps the
 * min_duration and window rules and moves the shared lastDetectMills to the end of the rise.
 * JumpDownInfo reorders the accessors so the fall comes first.
 */
package com.fenratia.gsport.human;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.List;

public class JumpDownDetect extends JumpDetect {

    private static final String TAG = "JumpDownDetect";

    public JumpDownDetect(Drill.JumpConfig config) {
        super(config);
    }

    public JumpDownInfo findJumpDown(long startMills, long endMills) {
        if (humanResults.size() < 3) {
            return null;
        }
        if (humanResults.size() < 5 && endMills - startMills < 200) {
            return null;
        }
        // The extreme is picked with the flag false and the side turning points with true,
        // opposite to findJump.
        HumanResult topResult = getMaxResult(startMills, endMills, false);
        if (topResult == null) {
            return null;
        }
        HumanResult startResult = getMaxResult(topResult.mills, endMills, true);
        if (startResult == null || startResult == topResult) {
            return null;
        }
        HumanResult endResult = getMaxResult(startMills, topResult.mills, true);
        if (endResult == null || endResult == topResult) {
            return null;
        }
        JumpDownInfo downInfo = new JumpDownInfo();
        // The phase before the extreme is the fall and the one after it the rise, so downInfo runs
        // endResult to topResult and upInfo runs topResult to startResult.
        downInfo.downInfo = getUpDownInfo(endResult, topResult);
        if (downInfo.downInfo == null) {
            return null;
        }
        downInfo.upInfo = getUpDownInfo(topResult, startResult);
        if (downInfo.upInfo == null) {
            return null;
        }
        return downInfo;
    }

    public JumpDownInfo isJumpDown(float canvasRatio) {
        long currentMills = currentTimeMillis();
        if (currentMills - lastDetectMills < config.getMin_duration()) {
            return null;
        }
        JumpDownInfo downInfo = findJumpDown(Math.max(lastDetectMills, currentMills - config.getMax_duration()), currentMills);
        if (downInfo == null) {
            return null;
        }
        downInfo.mainBodyRect = getMainBodyRect(canvasRatio, 3, 5);
        if (downInfo.mainBodyRect == null) {
            return null;
        }
        float bodyHeight;
        if (config.isLying()) {
            bodyHeight = downInfo.mainBodyRect.width();
        } else {
            bodyHeight = downInfo.mainBodyRect.height();
        }
        float upDistance = downInfo.upInfo.getUpDownDistance();
        float downDistance = downInfo.downInfo.getUpDownDistance();
        // The rise back must be at least jump_second_to_first times the fall, and the fall must
        // exceed jump_body_height times the body length. Example: fall 60, rise 50, ratio 0.8
        // gives 50 ≥ 48; factor 0.1 and body 400 gives 60 > 40.
        if (!(upDistance >= getConfig().getJump_second_to_first() * downDistance)
                || !(downInfo.downInfo.getUpDownDistance() > getConfig().getJump_body_height() * bodyHeight)) {
            return null;
        }
        LogUtils.debug(TAG, "isJumpDown() true 1");
        if (!isJumpEnough(downInfo)) {
            return null;
        }
        // The rise is the later phase, so its end closes this motion and starts the next search
        // window.
        lastDetectMills = downInfo.upInfo.endMills;
        return downInfo;
    }

    /**
     * Phases in time order for a fall-then-rise: getFirst and getAllResults start with the fall,
     * getLast ends with the rise.
     */
    public static class JumpDownInfo extends JumpInfo {
        public JumpDownInfo() {

        }

        public JumpDownInfo(JumpInfo jumpInfo) {
            super(jumpInfo);
        }

        @Override
        public HumanResult getFirst() {
            if (downInfo != null) {
                return downInfo.getFirst();
            } else if (upInfo != null) {
                return upInfo.getFirst();
            }
            return null;
        }

        @Override
        public HumanResult getLast() {
            if (upInfo != null) {
                return upInfo.getLast();
            } else if (downInfo != null) {
                return downInfo.getLast();
            }
            return null;
        }

        @Override
        public List<HumanResult> getAllResults() {
            List<HumanResult> results = new ArrayList<>();
            if (downInfo != null) {
                results.addAll(downInfo.results);
            }
            if (upInfo != null) {
                results.addAll(upInfo.results);
            }
            return results;
        }
    }
}
