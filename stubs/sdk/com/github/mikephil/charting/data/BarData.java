// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): a working replacement.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bar series of a chart, their bar width (in x units) and whether values are drawn. */
public class BarData {
    private final List<BarDataSet> dataSets = new ArrayList<>();
    private float barWidth = 0.85f;
    private boolean drawValues = true;

    public BarData(BarDataSet... dataSets) {
        this.dataSets.addAll(Arrays.asList(dataSets));
    }

    public void addDataSet(BarDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * Places the i-th bars of all series side by side as group i, starting at fromX: each group
     * is groupSpace + n * (barWidth + barSpace) wide, and each bar's x becomes its center.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int maxEntryCount = 0;
        for (BarDataSet set : dataSets) {
            maxEntryCount = Math.max(maxEntryCount, set.getEntries().size());
        }
        float interval = groupSpace + dataSets.size() * (barWidth + barSpace);
        for (int i = 0; i < maxEntryCount; i++) {
            float start = fromX;
            fromX += groupSpace / 2f;
            for (BarDataSet set : dataSets) {
                fromX += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntries().size()) {
                    set.getEntries().get(i).setX(fromX);
                }
                fromX += barWidth / 2f + barSpace / 2f;
            }
            fromX += groupSpace / 2f;
            fromX += interval - (fromX - start);
        }
    }
}
