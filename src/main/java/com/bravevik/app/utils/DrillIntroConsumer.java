/*
 * Handles the reply to a drill intro request. On success it merges launch settings held on the
 * local drill into the returned data. Then, unless the optional filter claims that data, it
 * launches the drill for the stored activity with the stored request code. On failure it only
 * shows the server message as a short toast. The drill, filter, activity and request code are
 * fixed at construction, so one instance serves one request.
 */
package com.bravevik.app.utils;

import android.text.TextUtils;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import io.reactivex.functions.Consumer;

public final class DrillIntroConsumer implements Consumer {
    public final BaseDrill drill;
    /**
     * Optional predicate over the merged data; a true result suppresses the launch, and null means
     * always launch.
     */
    public final kotlin.jvm.functions.Function1 filter;
    public final BaseActivity activity;
    /**
     * Passed unchanged to launchDrill as the request code.
     */
    public final int requestCode;

    public DrillIntroConsumer(BaseDrill baseDrill, kotlin.jvm.functions.Function1 filter, BaseActivity baseActivity, int requestCode) {
        this.drill = baseDrill;
        this.filter = filter;
        this.activity = baseActivity;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object obj) {
        // The cast assumes the stream emits DrillIntroRsp; any other type throws
        // ClassCastException here.
        DrillIntroRsp drillIntroRsp = (DrillIntroRsp) obj;
        if (drillIntroRsp.isSuccess()) {
            String displayName = drillIntroRsp.getData().display_name;
            Gson gson = new Gson();
            BaseDrill baseDrill = this.drill;
            // Logs the whole local drill as JSON before merging, so the log shows the values about
            // to override the server data.
            LogUtils.info("DrillActivityHelper", "launchDrill name: " + displayName + " data: " + gson.toJson((Object) baseDrill));
            // Plain fields are copied unconditionally, so local defaults such as false or 0
            // replace whatever the server sent.
            drillIntroRsp.getData().backCamera = baseDrill.backCamera;
            drillIntroRsp.getData().is361Competition = baseDrill.is361Competition;
            drillIntroRsp.getData().islandUserId = baseDrill.islandUserId;
            drillIntroRsp.getData().accessLimit = baseDrill.accessLimit;
            drillIntroRsp.getData().showRetry = baseDrill.showRetry;
            drillIntroRsp.getData().drillLockTryOnce = baseDrill.drillLockTryOnce;
            drillIntroRsp.getData().winMargin = baseDrill.winMargin;
            drillIntroRsp.getData().round = baseDrill.round;
            drillIntroRsp.getData().groupId = baseDrill.groupId;
            drillIntroRsp.getData().voiceOn = baseDrill.voiceOn;
            // Reference fields from here on are copied only when non-null, and the server value
            // stays otherwise.
            if (baseDrill.event_type != null) {
                drillIntroRsp.getData().event_type = baseDrill.event_type;
            }
            if (baseDrill.event_id != null) {
                drillIntroRsp.getData().event_id = baseDrill.event_id;
            }
            if (baseDrill.event_extra != null) {
                drillIntroRsp.getData().event_extra = baseDrill.event_extra;
            }
            if (baseDrill.plate_number != null) {
                drillIntroRsp.getData().plate_number = baseDrill.plate_number;
            }
            drillIntroRsp.getData().record_type = baseDrill.record_type;
            if (baseDrill.plan_day_id_v2 != null) {
                drillIntroRsp.getData().plan_day_id_v2 = baseDrill.plan_day_id_v2;
            }
            if (baseDrill.train_item_id != null) {
                drillIntroRsp.getData().train_item_id = baseDrill.train_item_id;
            }
            // A progress of 0 or less counts as unset, so only a positive local value replaces the
            // server progress.
            if (baseDrill.progress_mills > 0) {
                drillIntroRsp.getData().progress_mills = baseDrill.progress_mills;
            }
            drillIntroRsp.getData().is_the_last = baseDrill.is_the_last;
            drillIntroRsp.getData().showRecommendDrills = baseDrill.showRecommendDrills;
            // When a previous drill is named but its playing type or orientation is not, the
            // server's current playing_type and orientation fill in, and the two checks below then
            // let explicit local values win. Example: last_drill_id set, last_playing_type null
            // and last_orientation set give the server playing_type plus the local orientation.
            if (baseDrill.last_drill_id != null) {
                drillIntroRsp.getData().last_drill_id = baseDrill.last_drill_id;
                if (baseDrill.last_playing_type == null) {
                    drillIntroRsp.getData().last_playing_type = drillIntroRsp.getData().playing_type;
                }
                if (baseDrill.last_orientation == null) {
                    drillIntroRsp.getData().last_orientation = drillIntroRsp.getData().orientation;
                }
            }
            if (baseDrill.last_playing_type != null) {
                drillIntroRsp.getData().last_playing_type = baseDrill.last_playing_type;
            }
            if (baseDrill.last_orientation != null) {
                drillIntroRsp.getData().last_orientation = baseDrill.last_orientation;
            }
            if (baseDrill.entrance != null) {
                drillIntroRsp.getData().entrance = baseDrill.entrance;
            }
            if (baseDrill.challenge_members != null) {
                drillIntroRsp.getData().challenge_members = baseDrill.challenge_members;
            }
            drillIntroRsp.getData().showIntroVideo = baseDrill.showIntroVideo;
            drillIntroRsp.getData().fromH5 = baseDrill.fromH5;
            drillIntroRsp.getData().needUnityRedDot = baseDrill.needUnityRedDot;
            drillIntroRsp.getData().unityExtInfo = baseDrill.unityExtInfo;
            drillIntroRsp.getData().scene = baseDrill.scene;
            drillIntroRsp.getData().unityNativeBind = baseDrill.unityNativeBind;
            drillIntroRsp.getData().initStickerId = baseDrill.initStickerId;
            drillIntroRsp.getData().competitors = baseDrill.competitors;
            drillIntroRsp.getData().hideAdvertise = baseDrill.hideAdvertise;
            drillIntroRsp.getData().show_athlete_prepare = baseDrill.show_athlete_prepare;
            drillIntroRsp.getData().single_leg_percent = baseDrill.single_leg_percent;
            drillIntroRsp.getData().extraInfo = baseDrill.extraInfo;
            drillIntroRsp.getData().forbidCountDown = baseDrill.forbidCountDown;
            drillIntroRsp.getData().userSkeletalInfo = baseDrill.userSkeletalInfo;
            // An empty game_config string is treated like null and leaves the server config in
            // place.
            if (!TextUtils.isEmpty(baseDrill.game_config)) {
                drillIntroRsp.getData().game_config = baseDrill.game_config;
            }
            kotlin.jvm.functions.Function1 filter = this.filter;
            // The launch happens when there is no filter or it returns false; a true result means
            // the filter took over and nothing more is done.
            if (filter == null || !((Boolean) filter.invoke(drillIntroRsp.getData())).booleanValue()) {
                DrillActivityHelper.launchDrill(this.activity, drillIntroRsp.getData(), this.requestCode);
                return;
            }
            return;
        }
        // Failure path: nothing is merged or launched.
        this.activity.toastShort(drillIntroRsp.getMsg());
    }
}
