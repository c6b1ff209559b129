/*
 * Serves WebActivity2 bridge calls: closing the page, starting a permission-gated download, and
 * starting a drill. The drill start reads its options from the request JSON into a DrillExtraInfo
 * and a BaseDrill, hands them to the host to open the drill screen, and answers "success", or null
 * if parsing or the start throws.
 */
package app.drill3;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.DrillExtraInfo;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity2;

import org.json.JSONObject;

public final class DrillBridgeHandler implements BridgeHandler {
    public final WebActivity2 host;
    public final int action;

    public DrillBridgeHandler(WebActivity2 webActivity2, int i) {
        this.action = i;
        this.host = webActivity2;
    }

    @Override // com.github.lzyzsd.jsbridge.BridgeHandler
    public final void handler(String data, CallBackFunction function) {
        switch (this.action) {
            case 0:
                LogUtils.info("WebActivity", "finish：");
                host.finish();
                return;
            case 1:
                LogUtils.info("WebActivity", "downloadV2：" + data);

                // The callback name "downloadV2Callback" goes with the permission request, and
                // "success" is answered at once, not when the download ends.
                host.requestDownloadPermission(data, "downloadV2Callback");
                function.onCallBack("success");
                return;
            default:
                LogUtils.info("WebActivity", "startDrill：" + data);

                try {
                    DrillExtraInfo extraInfo = new DrillExtraInfo();
                    JSONObject json = new JSONObject(data);
                    // optString returns "" for an absent key, so the drill id and the other
                    // strings can be empty rather than null.
                    String drillId = json.optString("drill_id");
                    String eventType = json.optString("event_type");
                    String eventId = json.optString("event_id");
                    String plate_number = json.optString("plate_number");
                    // need_record is read as an int and only 1 sets fromH5: 1 gives true, while 2
                    // or a missing key (0) gives false.
                    int fromH5 = json.optInt("need_record");
                    int record_type = json.optInt("record_type");
                    String drillMode = json.optString("drill_mode");

                    boolean skipDetect = json.optBoolean("skipDetect");

                    boolean closeVideo = json.optBoolean("close_video");
                    extraInfo.setPlate_number_bg_url(json.optString("plate_number_bg_url"));
                    extraInfo.setDrillMode(drillMode);
                    extraInfo.setSkipDetect(skipDetect);
                    // The game data interval defaults to 500 when the key is absent.
                    extraInfo.setGameDataInterval(json.optLong("gamedata_interval", 500));
                    extraInfo.setFilterSkeleton(json.optBoolean("filter_skeleton"));
                    extraInfo.setCloseVideo(closeVideo);
                    BaseDrill BaseDrill = new BaseDrill();
                    boolean showAthletePrepare = json.optBoolean("show_athlete_prepare");
                    String gameConfig = json.optString("game_config");
                    BaseDrill.extraInfo = extraInfo;
                    BaseDrill.event_type = eventType;
                    BaseDrill.event_id = eventId;
                    BaseDrill.plate_number = plate_number;
                    BaseDrill.record_type = record_type;
                    BaseDrill.fromH5 = fromH5 == 1;
                    BaseDrill.show_athlete_prepare = showAthletePrepare;
                    // game_config is set only when it is non-empty, so otherwise BaseDrill keeps
                    // its own value.
                    if (!TextUtils.isEmpty(gameConfig)) {
                        BaseDrill.game_config = gameConfig;
                    }
                    host.startDrillActivity(drillId, BaseDrill);
                    function.onCallBack("success");
                    return;
                } catch (Exception e) {
                    LogUtils.exception("WebActivity", e);
                    function.onCallBack(null);
                    return;
                }
        }
    }
}
