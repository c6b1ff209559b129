/*
 * Replays a drill Record's interactions in time order and accumulates their results into that same
 * Record. start() copies the record's metric amount, score and success count into target fields,
 * then calls reset() on the record and rewinds the interaction index. Callers then poll
 * onInteraction with the elapsed time; each interaction that is due advances the index and, unless
 * skipped, is folded into the record's counts, distance and score by recordInteraction.
 * updateScore overwrites the score while remembering the previous one, so getRoomScoreDiff can
 * report the change.
 */
package com.fenratia.gsport.model.record;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DrillChallengeBaseActivity;

public class DrillChallenge {
    private static final String TAG = "DrillChallenge";
    private BaseDrill.ChallengeInfo challengeInfo;
    private Record record;
    /**
     * Position of the next interaction to apply; only onInteraction advances it, and start sets it
     * back to 0.
     */
    private int index = 0;
    /**
     * Score before the most recent updateScore, truncated to int; it stays 0 until updateScore is
     * first called.
     */
    private int lastRoomScore;
    private int targetMetricAmount;
    private double targetScore;
    private int targetSuccessCount;

    public DrillChallengeBaseActivity.HistoryViewHolder viewHolder;

    public BaseDrill.ChallengeInfo getChallengeInfo() {
        return challengeInfo;
    }

    /**
     * Yields null when the list is null or the index is past its end; any exception is printed and
     * also yields null.
     */
    public Record.InteractionsBean getCurrentInteraction() {
        Record.InteractionsBean target = null;
        try {
            if (record.getInteractions() != null && record.getInteractions().size() > index) {
                target = record.getInteractions().get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    public Record getRecord() {
        return record;
    }

    /**
     * For example, updateScore(120) while the score was 95 stores 95 here, so this returns 25.
     */
    public int getRoomScoreDiff() {
        return (int) record.getScore() - lastRoomScore;
    }

    public int getTargetMetricAmount() {
        return targetMetricAmount;
    }

    public double getTargetScore() {
        return targetScore;
    }

    public int getTargetSuccessCount() {
        return targetSuccessCount;
    }

    /**
     * 当前互动已到结束时间时记录并返回该互动，否则返回null
     */
    public Record.InteractionsBean onInteraction(long currentTime) {
        Record.InteractionsBean target = getCurrentInteraction();
        if (target == null) {
            return null;
        }

        // This writes into the interaction itself, so an interaction without an end time counts as
        // ending at its begin time.
        if (target.getEnd_time() == null) {
            target.setEnd_time(target.getBegin_time());
        }

        // 已到互动结束时间
        if (target.getEnd_time() <= record.getBegin_time() + currentTime) {
            // The index moves on before the skip check, so a skipped interaction is never visited
            // again.
            index++;

            // 失败次数 > 0 且 分数 > 0 时不应用该互动
            if (target.getFail_count() != null && target.getFail_count() > 0 && target.getScore() != null && target.getScore() > 0) {
                return null;
            }

            recordInteraction(target);
            return target;
        }

        return null;
    }

    /**
     * Only positive counts are added; null, zero and negative counts leave the record unchanged.
     */
    public void recordInteraction(Record.InteractionsBean interactionsBean) {
        if (interactionsBean.getSucc_count() != null && interactionsBean.getSucc_count() > 0) {
            record.setSucc_count(record.getSucc_count() + interactionsBean.getSucc_count());
        }

        if (interactionsBean.getFail_count() != null && interactionsBean.getFail_count() > 0) {
            record.setFail_count(record.getFail_count() + interactionsBean.getFail_count());
        }

        if (interactionsBean.getError_count() != null && interactionsBean.getError_count() > 0) {
            record.setError_count(record.getError_count() + interactionsBean.getError_count());
        }

        // Any nonzero distance, positive or negative, is added, and the score becomes the total
        // distance; the interaction's own score is then ignored.
        if (interactionsBean.getDistance() != null && interactionsBean.getDistance() != 0) {
            record.setDistance(record.getDistance() + interactionsBean.getDistance());
            record.setScore(record.getDistance());
        } else if (interactionsBean.getScore() != null && interactionsBean.getScore() != 0) {
            double score = interactionsBean.getScore();

            // For example, a score of 3.5 on a running drill adds 35 to the distance and 35 to the
            // score.
            if ("RunAction".equals(interactionsBean.getAction_name()) || record.getDrill_id().startsWith("running")) {
                // 跑步类得分 * 10，并计入距离
                score *= 10;
                record.setDistance(record.getDistance() + score);
            }

            // A negative score can lower the total. For example, a total of 4 plus -6 gives -2,
            // which is stored as 0.
            record.setScore(record.getScore() + score);

            // 分数不能小于0
            if (record.getScore() < 0) {
                record.setScore(0);
            }
        }
    }

    public void setChallengeInfo(BaseDrill.ChallengeInfo challengeInfo) {
        this.challengeInfo = challengeInfo;
    }

    public DrillChallenge setRecord(Record record) {
        this.record = record;
        return this;
    }

    /**
     * The targets are read before reset() is called. A null record is logged and replaced by a new
     * one, so later calls always have a record. Returns this, so it can be chained after
     * setRecord.
     */
    public DrillChallenge start() {
        if (record == null) {
            LogUtils.error(TAG, "start: record == null");
            record = new Record();
        }

        this.targetMetricAmount = record.getMetric_amount();
        this.targetScore = record.getScore();
        this.targetSuccessCount = record.getSucc_count();

        // 重置记录
        record.reset();
        index = 0;

        return this;
    }

    /**
     * Replaces the score outright rather than adding to it.
     */
    public void updateScore(int score) {
        lastRoomScore = (int) record.getScore();
        record.setScore(score);
    }
}
