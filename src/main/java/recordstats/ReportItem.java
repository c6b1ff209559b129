/*
 * Mutable row model: a fixed index, plus a record, a label and a selected flag that callers set.
 */
package recordstats;

import com.fenratia.gkid.network.gsport.RecordBean;

public final class ReportItem {
    public final int index;
    public RecordBean record;
    public String label;
    public boolean selected;
    public ReportItem(int index) {
        this.index = index;
    }
}
