/*
 * Serves two callback roles from the same three stored objects, so what each field holds depends
 * on which caller built the instance. As a ListenerSet event, invoke switches on eventType. Type 0
 * calls g and then x on a PlaybackListener. Other types pass the fields as event time,
 * LoadEventInfo and MediaLoadData to DefaultAnalyticsCollector.I. As a permission listener, the
 * same fields are read as a DownloadDialog, a BaseActivity and a Drill.
 */
package app.callbacks2;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gsport.model.Drill;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.bravevik.app.widegt.DownloadDialog;
import com.bravevik.app.widegt.PermissionDialog;

public final class LoadEventDispatch implements androidx.media3.common.util.ListenerSet.Event, ListenerSet.Event, PermissionDialog.PermissionListener {
    public final Object eventTime;
    public final int eventType;
    public final Object downloadInfo;
    public final Object selectedDrill;

    public LoadEventDispatch(Object eventTime, int eventType, Object downloadInfo, Object selectedDrill) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.downloadInfo = downloadInfo;
        this.selectedDrill = selectedDrill;
    }

    @Override
    public void invoke(Object listener) {
        switch (this.eventType) {
            default:
                DefaultAnalyticsCollector.I((AnalyticsListener.EventTime)this.eventTime, (LoadEventInfo)this.downloadInfo, (MediaLoadData)this.selectedDrill, (AnalyticsListener)listener);
                break;
            case 0:
                PlaybackListener pl = (PlaybackListener) listener;
                pl.g();
                pl.x();
                break;
        }
    }

    /**
     * Ignores eventType and passes the three flags through unchanged. It only works on an instance
     * built with a DownloadDialog, BaseActivity and Drill in that field order; any other contents
     * make the casts throw ClassCastException.
     */
    @Override
    public void onPermission(boolean ok, boolean fx, boolean onlySpader) {
        ((DownloadDialog)this.eventTime).startDownloadWithPermission((BaseActivity)this.downloadInfo, (Drill)this.selectedDrill, ok, fx, onlySpader);
    }
}
