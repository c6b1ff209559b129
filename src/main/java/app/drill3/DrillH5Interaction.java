package app.drill3;

import com.fenratia.gkid.network.gsport.RecordRsp;

/**
 * Drill screen layer between the room game layer and DrillBaseActivity. It holds the flag the RTC
 * room handler sets once the local user is in the room, and the report and exit hooks that
 * DrillBaseActivity fills in.
 */
public class DrillH5Interaction extends DrillGameActivity {
    /** Camera frames go to the RTC room only after the local user has joined it. */
    public boolean frameSendEnabled = false;

    public boolean isFullscreen() {
        return false;
    }

    /** Called with the rank record when the drill ends; no follow-up page by default. */
    public void onRankReport(RecordRsp recordRsp) {
    }

    /** Called with the report record when the drill ends; no follow-up page by default. */
    public void onReportResult(RecordRsp recordRsp) {
    }

    /** Called when the user leaves the drill; showReport tells whether the report page follows. */
    public void onExitDrill(boolean showReport) {
        prepareExitDrill();
    }

    /** Stops the room score sync before the screen is left. */
    public void prepareExitDrill() {
        if (getScoreJob() != null) {
            getScoreJob().cancel(null);
            setScoreJob(null);
        }
    }
}
