package com.fenratia.gsport.model.record;

import java.util.List;

/**
 * Request body carrying several records at once, e.g. both players of a PK.
 */
public class Records {

    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }
}
