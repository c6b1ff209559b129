/*
 * Holds a record result: a report id and URL as strings, plus counters and a rate that default to
 * zero, with level starting at 1.
 */
package com.fenratia.gkid.network.user;

public class RecordRsp {

    /**
     * report_id : 1439DB22-1A19-4C67-867D-BC4A43F90E86
     * report_url : /report/keynote/6BDE17A8-3C2E-40AF-9854-431997CEFE22
     */
    private int earned = 0;
    private float rate = 0.0f;
    private int exp = 0;
    private int earned_history = 0;

    private int expTotal = 0 ;
    private int level = 1;
    private int levelUpNeedExp = 0;

    private String report_id;
    private String report_url;

    /**
     * Widens the stored float to double, so a rate of 0.1f comes back as 0.10000000149011612
     * rather than 0.1.
     */
    public double getRate() {
        return rate;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getReport_url() {
        return report_url;
    }



}
