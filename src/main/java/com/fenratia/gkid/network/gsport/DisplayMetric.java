/*
 * Describes how a metric is shown: an int base, a unit string, a drill name and a metric type
 * string. CompRankRsp.Data refers to it.
 */
package com.fenratia.gkid.network.gsport;

public class DisplayMetric {

    /**
     * Only stored, and 0 when unset; nothing here applies it to a value.
     */
    private int display_metric_base;
    private String display_metric_unit;
    private String drill_name;
    private String metric_type;

    public int getDisplay_metric_base() {
        return display_metric_base;
    }

    public String getDisplay_metric_unit() {
        return display_metric_unit;
    }

    public String getDrill_name() {
        return drill_name;
    }

    public String getMetric_type() {
        return metric_type;
    }

    public void setDisplay_metric_base(int display_metric_base) {
        this.display_metric_base = display_metric_base;
    }

    public void setDisplay_metric_unit(String display_metric_unit) {
        this.display_metric_unit = display_metric_unit;
    }

    public void setDrill_name(String drill_name) {
        this.drill_name = drill_name;
    }

    public void setMetric_type(String metric_type) {
        this.metric_type = metric_type;
    }
}
