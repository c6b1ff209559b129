package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;

import app.drill3.DrillBaseActivity;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;

import java.util.List;

/**
 * Static pose grading (playing types "static_grading", "static_grading_landscape" and
 * "static_grading_landscape_situp"). The player holds the pose described by the rules in the
 * drill's game_config (StaticGradingConfig). Every frame each rule is judged on the key points:
 * the action score is the rate-weighted share of rules met (0-100), taking the better of rules
 * and swap_rules so either side may face the camera; the stability score (0-100) falls as the
 * stable key points move between frames. Once a second the weighted total of both averages is
 * reported as the drill score.
 * <p>
 * Judged restrict types: "angle" (angle at the middle of three points), "global_vertical" and
 * "global_horizontal" (lean of the line through two points from vertical or horizontal). A rule
 * of any other type, or one whose points are missing in a frame, is left out of that frame.
 */
public class StaticGradingActivity extends DrillBaseActivity {
    public static final String TAG = "StaticGradingActivity";
    public static final long REPORT_INTERVAL_MS = 1000;
    /**
     * Mean movement of the stable points per frame, as a share of the body height, at which the
     * stability score reaches 0.
     */
    public static final double MAX_STABLE_MOVE_RATIO = 0.05;

    public StaticGradingConfig config = new StaticGradingConfig();
    /** Debug label layer; null unless a debug build sets it up. */
    public RuleLabelOverlay ruleLabelOverlay;
    /** Debug score labels; null unless a debug build sets it up. */
    public StaticGradingScoreDebugView scoreDebugView;
    public PointF[] lastStablePoints;
    public double actionScoreSum;
    public double stabilityScoreSum;
    public int frameCount;
    public long lastReportTime;

    public static String getRuleTitle(StaticGradingRule rule) {
        if (!TextUtils.isEmpty(rule.getDesc())) {
            return rule.getDesc();
        }
        return rule.getRestrict_type() + rule.getPoint_indexes();
    }

    public static String formatRule(StaticGradingRule rule) {
        return getRuleTitle(rule) + " [" + rule.getMinAngle() + ", " + rule.getMaxAngle() + "]";
    }

    public static String getRuleDescription(StaticGradingRule rule) {
        return rule.getSymptom() + "：" + rule.getSolution();
    }

    /**
     * Angle in degrees at point b between the lines to a and c, 0 to 180.
     */
    public static double jointAngle(PointF a, PointF b, PointF c) {
        double first = Math.atan2(a.y - b.y, a.x - b.x);
        double second = Math.atan2(c.y - b.y, c.x - b.x);
        double angle = Math.abs(Math.toDegrees(first - second));
        return angle > 180 ? 360 - angle : angle;
    }

    /**
     * Lean of the line a-b from vertical (or from horizontal), 0 to 90 degrees.
     */
    public static double lineLean(PointF a, PointF b, boolean fromVertical) {
        double dx = Math.abs(b.x - a.x);
        double dy = Math.abs(b.y - a.y);
        return Math.toDegrees(fromVertical ? Math.atan2(dx, dy) : Math.atan2(dy, dx));
    }

    /**
     * The measured angle of the rule in this frame, or null when the rule is not judged.
     */
    public static Double measureRule(StaticGradingRule rule, HumanResult result) {
        List<Integer> indexes = rule.getPoint_indexes();
        String type = rule.getRestrict_type();
        if ("angle".equals(type) && indexes.size() >= 3) {
            PointF a = result.getBodyPoint(indexes.get(0));
            PointF b = result.getBodyPoint(indexes.get(1));
            PointF c = result.getBodyPoint(indexes.get(2));
            return a == null || b == null || c == null ? null : jointAngle(a, b, c);
        }
        if (("global_vertical".equals(type) || "global_horizontal".equals(type)) && indexes.size() >= 2) {
            PointF a = result.getBodyPoint(indexes.get(0));
            PointF b = result.getBodyPoint(indexes.get(1));
            return a == null || b == null ? null : lineLean(a, b, "global_vertical".equals(type));
        }
        return null;
    }

    /**
     * Rate-weighted share of the judged rules that are met, 0-100; -1 when no rule was judged. A
     * rate of 0 or less weighs 1.
     */
    public static double actionScore(List<StaticGradingRule> rules, HumanResult result) {
        double weightSum = 0;
        double metSum = 0;
        for (StaticGradingRule rule : rules) {
            if (!rule.getHasAngleRange()) {
                continue;
            }
            Double angle = measureRule(rule, result);
            if (angle == null) {
                continue;
            }
            double weight = rule.getRate() > 0 ? rule.getRate() : 1;
            weightSum += weight;
            if (angle >= rule.getMinAngleDouble() && angle <= rule.getMaxAngleDouble()) {
                metSum += weight;
            }
        }
        return weightSum == 0 ? -1 : metSum * 100 / weightSum;
    }

    /**
     * 100 when the stable points stay put, down to 0 at MAX_STABLE_MOVE_RATIO of the body height
     * per frame; -1 before there is a previous frame to compare with.
     */
    public final double stabilityScore(HumanResult result) {
        List<Integer> indexes = config.getStable_ske_indexes();
        PointF[] points = new PointF[indexes.size()];
        for (int i = 0; i < points.length; i++) {
            PointF point = result.getBodyPoint(indexes.get(i));
            points[i] = point == null ? null : new PointF(point.x, point.y);
        }
        PointF[] last = lastStablePoints;
        lastStablePoints = points;
        float bodyHeight = result.getBodyHeight();
        if (last == null || bodyHeight <= 0) {
            return -1;
        }
        double moveSum = 0;
        int count = 0;
        for (int i = 0; i < points.length; i++) {
            if (points[i] != null && last[i] != null) {
                moveSum += Math.hypot(points[i].x - last[i].x, points[i].y - last[i].y);
                count++;
            }
        }
        if (count == 0) {
            return -1;
        }
        double ratio = moveSum / count / bodyHeight / MAX_STABLE_MOVE_RATIO;
        return Math.max(0, 1 - ratio) * 100;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing or unparsable config keeps the defaults, which judge no rules.
        try {
            String json = getDrillData() == null ? null : getDrillData().game_config;
            if (!TextUtils.isEmpty(json)) {
                StaticGradingConfig parsed = gson.fromJson(json, StaticGradingConfig.class);
                if (parsed != null) {
                    config = parsed;
                }
            }
        } catch (Throwable e) {
            LogUtils.errorWithThrowable(TAG, "initData: game_config", e);
        }
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean flag) {
        if (drillActive && result != null) {
            double action = Math.max(actionScore(config.getRules(), result), actionScore(config.getSwap_rules(), result));
            double stability = stabilityScore(result);
            // Frames where nothing could be judged are left out of both averages.
            if (action >= 0) {
                actionScoreSum += action;
                stabilityScoreSum += stability >= 0 ? stability : 100;
                frameCount++;
            }
            long now = System.currentTimeMillis();
            if (frameCount > 0 && now - lastReportTime >= REPORT_INTERVAL_MS) {
                lastReportTime = now;
                double avgAction = actionScoreSum / frameCount;
                double avgStability = stabilityScoreSum / frameCount;
                double total = avgAction * config.getActionScoreWeight() + avgStability * config.getStabilityScoreWeight();
                runOnUiThread(new ScoreLabelUpdater(this, total, Math.max(action, 0), Math.max(stability, 0), avgAction, avgStability));
            }
        }
        return super.drawHumanAction(result, width, height, flag);
    }

    @Override
    public void startDrill() {
        lastStablePoints = null;
        actionScoreSum = 0;
        stabilityScoreSum = 0;
        frameCount = 0;
        lastReportTime = System.currentTimeMillis();
        super.startDrill();
    }
}
