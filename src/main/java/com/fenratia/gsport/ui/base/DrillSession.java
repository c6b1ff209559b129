/*
 * Holds the mutable state of one drill's processing: its record, progress, status flags, error
 * details, upload token and server responses. Only the drill is fixed when the object is built;
 * callers set every other field directly.
 */
package com.fenratia.gsport.ui.base;

import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.presign.SignBatchRsp;
import com.fenratia.gsport.model.record.Record;

public final class DrillSession {
    public int index;
    public boolean isReady;
    public boolean isUploaded;
    public int progress;
    public boolean isCompleted;
    public boolean isCancelled;
    public boolean isFailed;
    public int errorCode;
    public String message;
    public String drillTitle;

    public Record record;

    public String uploadToken;
    public RecordRsp recordRsp;

    public SignBatchRsp signBatchRsp;
    /**
     * The only field set by the constructor; it can't be reassigned.
     */
    public final BaseDrill drill;

    public DrillSession(BaseDrill drill) {
        this.drill = drill;
    }
}
