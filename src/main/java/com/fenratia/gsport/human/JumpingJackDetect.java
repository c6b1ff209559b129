/*
 * Judges a detected jump as a jumping-jack step from how the distance between the feet changes
 * across its frames and where the hands sit relative to chest, head and shoulders. checkFoot turns
 * a JumpInfo into a JumpingJackInfo with an open or close posture and a base score, then
 * findJumpingJack adds points when hand movement agrees with that posture. isCompleteEnough lets
 * JumpDetect's cached-jump logic release a jump once the feet have been both wide and narrow
 * enough.
 */
package com.fenratia.gsport.human;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.List;

public class JumpingJackDetect extends JumpDetect {

    private static final String TAG = "JumpingJackDetect";

    public JumpingJackDetect(Drill.JumpingJackConfig config) {
        super(config);
    }

    public enum Postrue {
        unknown, open, close
    }

    public static class JumpingJackInfo extends JumpInfo {
        /**
         * 2 from checkFoot, plus 2 from findJumpingJack on matching hand movement.
         */
        public float score = 0;
        public Postrue postrue;
        public boolean footMeet;

        public JumpingJackInfo(JumpInfo jumpInfo) {
            super(jumpInfo);
        }
    }

    public boolean isDownChest(HumanResult humanResult) {
        PointF handCenter = humanResult.getHandCenter();
        // Line one third down the chest rectangle: top 300 and bottom 420 give 340; larger y is
        // lower on screen.
        float chest = (humanResult.getChestRect().top * 2 + humanResult.getChestRect().bottom) / 3;
        return handCenter.y > chest;
    }

    public boolean isUpHead(HumanResult humanResult) {
        PointF handCenter = humanResult.getHandCenter();
        float head = humanResult.getBodyPoint(HumanResult.BodyIndex.head).y;
        return handCenter.y < head;
    }

    public boolean isUpShoulder(HumanResult humanResult) {
        PointF handCenter = humanResult.getHandCenter();
        float shoulder = humanResult.getShoulderCenter().y;
        return handCenter.y < shoulder;
    }

    /**
     * Null when foot distance varies by less than 0.4 of the mean shoulder distance over the
     * jump's frames; otherwise the order of the widest and narrowest frames gives the posture.
     * Both phases must hold frames.
     */
    public JumpingJackInfo checkFoot(JumpInfo jumpInfo) {
        int minIndex = 0;
        Float minX = null;
        int maxIndex = 0;
        Float maxX = null;
        List<HumanResult> list = new ArrayList<>();
        list.addAll(jumpInfo.upInfo.results);
        list.addAll(jumpInfo.downInfo.results);
        float allShoulderDistance = 0;
        for (int i = 0; i < list.size(); i++) {
            float x = list.get(i).getFootDistance();
            // Strict comparisons keep the first frame of a tie.
            if (minX == null || x < minX) {
                minX = x;
                minIndex = i;
            }
            if (maxX == null || x > maxX) {
                maxX = x;
                maxIndex = i;
            }
            allShoulderDistance += list.get(i).getShoulderDistance();
        }
        float shoulderDistance = allShoulderDistance / list.size();
        if (maxX - minX < 0.4 * shoulderDistance) {
            return null;
        }
        if (minIndex == maxIndex) {
            return null;
        }
        // Widest frame after narrowest means the feet opened.
        boolean isOpen = maxIndex > minIndex;
        JumpingJackInfo jackInfo = new JumpingJackInfo(jumpInfo);
        jackInfo.postrue =  isOpen ? Postrue.open : Postrue.close;
        jackInfo.score = 2;
        // The feet must reach open_foot_to_shoulder times shoulder width and come within
        // close_foot_to_shoulder times it: shoulder 100, feet 40 to 150, factors 1.2 and 0.6 give
        // 150 ≥ 120 and 40 ≤ 60.
        jackInfo.footMeet = maxX >= getConfig().getOpen_foot_to_shoulder() * shoulderDistance
                && minX <= getConfig().getClose_foot_to_shoulder() * shoulderDistance;
        return jackInfo;
    }

    public JumpingJackInfo findJumpingJack(JumpInfo jumpInfo, boolean isUpFirst) {
        JumpingJackInfo jackInfo = checkFoot(jumpInfo);
        if (jackInfo == null) {
            return null;
        }
        List<HumanResult> list = new ArrayList<>();
        list.addAll(jumpInfo.upInfo.results);
        list.addAll(jumpInfo.downInfo.results);
        // Feet opening means the step started closed.
        boolean isStartClose = jackInfo.postrue == Postrue.open;
        int downIndex, upIndex1, upIndex2, downSize, upSize1, upSize2;
        downIndex = upIndex1 = upIndex2 = downSize = upSize1 = upSize2 = 0;
        // Each frame joins one group only, tested in order: hands below the chest line, above the
        // head, above the shoulders; index sums give each group's mean position.
        for (int i = 0; i < list.size(); i++) {
            HumanResult result = list.get(i);
            if (isDownChest(result)) {
                downSize++;
                downIndex += i;
            } else if (isUpHead(result)) {
                upSize1++;
                upIndex1 += i;
            } else if (isUpShoulder(result)) {
                upSize2++;
                upIndex2 += i;
            }
        }
        if (downSize > 0) {
            boolean isUpFound = false;
            if (upSize1 > 0) {
                // Integer means; the up group later than the down group means the hands rose.
                // Opening with rising hands, or closing with falling hands, adds 2. Example: down
                // at 0,1 (mean 0), above head at 4,5 (mean 4), opening step: score 4.
                boolean isDownLowThanUp = upIndex1 / upSize1 > downIndex / downSize;
                if (isStartClose == isDownLowThanUp) {
                    jackInfo.score += 2;
                    isUpFound = true;
                }
            }
            // Above-shoulder frames are tried only when the above-head group gave no match.
            if (!isUpFound && upSize2 > 0) {
                boolean isDownLowThanUp = upIndex2 / upSize2 > downIndex / downSize;
                if (isStartClose == isDownLowThanUp) {
                    jackInfo.score += 2;
                }
            }
        }
        LogUtils.debug(TAG, "findJumpingJack() : isClose = [" + jackInfo.postrue + "], score = [" + jackInfo.score + "]");
        return jackInfo;
    }

    @Override
    public boolean isCompleteEnough(JumpInfo jumpInfo) {
        // Recomputed each call over the cached jump, whose fall grows through addDownload.
        JumpingJackInfo jackInfo = checkFoot(jumpInfo);
        if (jackInfo == null) {
            return false;
        }
        return jackInfo.footMeet;
    }

    public JumpingJackInfo isJumpingJack(float canvasRatio, boolean noJumpIfProcess) {
        // The one-argument isJump caches nothing; the flag goes to findJumpingJack.
        JumpInfo jumpInfo = isJump(canvasRatio);
        if (jumpInfo == null) {
            return null;
        }
        return findJumpingJack(jumpInfo, noJumpIfProcess);
    }

    @Override
    public Drill.JumpingJackConfig getConfig() {
        return (Drill.JumpingJackConfig) config;
    }
}
