/*
 * Holds one key frame of a move: a reference pose (HumanResult) with its timestamp, the latest
 * match score against it, and an optional similarity value. A lower matchScore means a closer
 * match, so isMatched and getProgress both count smaller scores as better, with bounds taken from
 * a MoveConfig. setMatchMills reads humanResult's timestamp, so the pose must be set before it is
 * called.
 */
package com.fenratia.gsport.model.move;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.object.ObjectModel;

public class KeyFrame extends ObjectModel {

    int index;
    HumanResult humanResult;
    /**
     * Lower is better. The starting value is judged against the config bounds like any other
     * score.
     */
    float matchScore = 1.0f;
    boolean perfect;
    Double sim;

    /**
     * 识别开始时的系统时间
     */
    long matchMills;

    /**
     * humanResult is set before setMatchMills because that setter reads it to recompute perfect.
     * perfect is never copied directly, and the pose reference is shared with the copy.
     */
    public KeyFrame copy() {
        KeyFrame k = new KeyFrame();
        k.setMatchScore(matchScore);
        k.setIndex(index);
        k.setHumanResult(humanResult);
        k.setMatchMills(matchMills);
        k.setSim(sim);
        k.setMissed(isMissed());
        return k;
    }

    /**
     * Together with getStartMills this gives the window [mills - earlyMills, mills + delayMills]
     * around the frame's time.
     */
    public long getEndMills(Drill.MoveConfig config) {
        return humanResult.getMills() + config.getDelayMills();
    }

    public HumanResult getHumanResult() {
        return humanResult;
    }

    public int getIndex() {
        return index;
    }

    public long getMatchMills() {
        return matchMills;
    }

    public float getMatchScore() {
        return matchScore;
    }

    /**
     * Maps the score inversely onto 0 to 100, and the cast truncates. Example: min 0.2, max 0.6,
     * score 0.3 gives (0.6 - 0.3) * 100 / 0.4 = 75.
     */
    public int getProgress(Drill.MoveConfig config) {
        if (matchScore <= config.getMinScore()) {
            return 100;
        } else if (matchScore >= config.getMaxScore()) {
            return 0;
        } else {
            return (int) ((config.getMaxScore() - matchScore) * 100 / (config.getMaxScore() - config.getMinScore()));
        }
    }

    public Double getSim() {
        return sim;
    }

    public long getStartMills(Drill.MoveConfig config) {
        return humanResult.getMills() - config.getEarlyMills();
    }

    /**
     * The threshold never drops below minScore. Example: sim 0.25, delta 0.1, min 0.2 gives v =
     * max(0.35, 0.2) = 0.35, so a score of 0.3 matches.
     */
    public boolean isMatched(Drill.MoveConfig config) {
        double v = config.getMinScore();
        if (sim != null) {
            v = Math.max(sim + config.getDeltaScore(), config.getMinScore());
        }

        return matchScore <= v;
    }

    public boolean isPerfect() {
        return perfect;
    }

    public KeyFrame setHumanResult(HumanResult humanResult) {
        this.humanResult = humanResult;
        return this;
    }

    public KeyFrame setIndex(int index) {
        this.index = index;
        return this;
    }

    public void setMatchMills(long matchMills) {
        this.matchMills = matchMills;

        long diffMills = matchMills - getHumanResult().getMills();
        // Perfect means the match time falls from 50 ms before to 100 ms after the frame's own
        // timestamp, inclusive.
        this.perfect = diffMills <= 100 && diffMills >= -50;
    }

    public void setMatchScore(float matchScore) {
        this.matchScore = matchScore;
    }

    public KeyFrame setSim(Double sim) {
        this.sim = sim;
        return this;
    }
}
