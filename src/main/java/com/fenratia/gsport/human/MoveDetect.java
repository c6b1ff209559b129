/*
 * Scores how far a person moved between two results. calc copies fourteen key points from each
 * into flat x,y arrays, normScale fits each pose to its own bounding box, and
 * weightedDistanceMatching returns a visibility-weighted distance.
 */
package com.fenratia.gsport.human;

import com.fenratia.gsport.model.Drill;

import app.detect.DetecterHelper;
import pose.BodyPart;

public class MoveDetect extends BaseDetect {
    private static final String TAG = "MoveDetect";

    public MoveDetect(Drill.MoveConfig config) {
        super(config);
    }

    @Override
    public Drill.MoveConfig getConfig() {
        return (Drill.MoveConfig) config;
    }

    public float calc(HumanResult last, HumanResult now) {

        float[] pointsBefore = new float[28];
        float[] pointsNow = new float[28];
        float[] v = new float[14];
        for (int i = 0; i < last.getBodyKeyPoints().length; ++i) {
            // Maps the i-th pose-library part to its HumanResult slot so both arrays share one
            // order; weights use only the newer result's visibility.
            int index = DetecterHelper.toBodyIndex(BodyPart.values()[i]).ordinal();
            pointsBefore[i * 2 + 0] = last.getBodyKeyPoints()[index].x;
            pointsBefore[i * 2 + 1] = last.getBodyKeyPoints()[index].y;
            pointsNow[i * 2 + 0] = now.getBodyKeyPoints()[index].x;
            pointsNow[i * 2 + 1] = now.getBodyKeyPoints()[index].y;

            v[i] = now.getBodyVisibles()[index];
        }
        normScale(pointsBefore);
        normScale(pointsNow);

        return weightedDistanceMatching(pointsBefore, pointsNow, v);
    }

    /**
     * Rescales each axis in place to 0..1 over the pose's own extent, dropping position and size:
     * with x from 100 to 300, 200 becomes 0.5.
     */
    public void normScale(float p[]) {
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = Float.MIN_VALUE;
        float maxY = Float.MIN_VALUE;
        for (int i = 0; i < 14; ++i) {
            float x = p[i * 2 + 0];
            float y = p[i * 2 + 1];
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        for (int i = 0; i < 14; ++i) {
            p[i * 2 + 0] = (p[i * 2 + 0] - minX) / (maxX - minX);
            p[i * 2 + 1] = (p[i * 2 + 1] - minY) / (maxY - minY);
        }
    }

    /**
     * Square root of the weighted squared differences, divided by the weight sum: all weights 1
     * and one x off by 0.1 give 0.1 / 14, about 0.0071.
     */
    public float weightedDistanceMatching(float p1[], float p2[], float weight[]) {
        float sumW = 0;
        for (int i = 0; i < 14; ++i) {
            sumW += weight[i];
        }
        sumW = 1.0f / sumW;
        double err = 0;
        for (int i = 0; i < 14; ++i) {
            err += Math.pow((p1[i * 2 + 0] - p2[i * 2 + 0]), 2) * weight[i];
            err += Math.pow((p1[i * 2 + 1] - p2[i * 2 + 1]), 2) * weight[i];
        }
        return (float) (sumW * Math.sqrt(err));
    }
}
