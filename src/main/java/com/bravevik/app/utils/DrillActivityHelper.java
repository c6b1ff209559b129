/*
 * Turns a BaseDrill record into a running exercise screen, choosing that screen from the record's
 * playing_type and flags. launchDrill first filters by device and reads game_config for an upload
 * rate. It then either loads skeletal info for the sit_and_reach_physical type, or passes the
 * drill through ensureDownloaded, which hands a ready callback to a download listener or to a
 * resource-check coroutine. startDrill gates on min_app_version, sends whitelisted Unity types to
 * UnityActivity and everything else to a video, portrait or landscape drill screen;
 * createDrillInstance is the table of known types, and its null result leads to an update check.
 * openDrill and openEventDrill build a bare BaseDrill for fetchDrillIntro, and
 * requestDrillPermission asks for camera and microphone access. No fields are shared: state
 * travels in the BaseDrill, which several steps change in place, and in a static field on
 * DrillChallengeBaseActivity for oversized challenge records.
 */
package com.bravevik.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.blankj.utilcode.util.ToastUtils;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.fitness.FitnessService;
import com.fenratia.gkid.network.fitness.UserSkeletalInfo;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.unity.UnityExtInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.CoroutineErrorLogger;
import com.fenratia.gkid.utils.FileUtils3Kt;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.fenratia.gsport.ui.base.DrillChallengeBaseActivity;
import com.bravevik.app.ui.drill.AbdominalStretchActivity;
import com.bravevik.app.ui.drill.HurdleDrill;
import com.bravevik.app.ui.drill.AnnualReportPoseDrill;
import com.bravevik.app.ui.drill.BaddhaActivity;
import com.bravevik.app.ui.drill.SparrowHitDrill;
import com.bravevik.app.ui.drill.BallSolidThrowActivity;
import com.bravevik.app.ui.drill.BarrierHighKneesDrill;
import com.bravevik.app.ui.drill.BarrierJumpActivity;
import com.bravevik.app.ui.drill.BasicBodyBoneDrill;
import com.bravevik.app.ui.drill.BballBodyCircleDrill;
import com.bravevik.app.ui.drill.BballBounceCatchDrill;
import com.bravevik.app.ui.drill.BballDribbleBalanceActivity;
import com.bravevik.app.ui.drill.PrivoRiaCallback;
import com.bravevik.app.ui.drill.DribbleDrill;
import com.bravevik.app.ui.drill.BballDribbleCrossoverHandHitPointDrill;
import com.bravevik.app.ui.drill.BBallDribbleCrossoverShoulderSwingActivity;
import com.bravevik.app.ui.drill.BasketballDribbleActivity;
import com.bravevik.app.ui.drill.TargetHitDrillActivity;
import com.bravevik.app.ui.drill.BballDribbleHighKneesDrill;
import com.bravevik.app.ui.drill.SpawnDrillActivity;
import com.bravevik.app.ui.drill.HitTargetDrill;
import com.bravevik.app.ui.drill.BallDribblePoundDrill;
import com.bravevik.app.ui.drill.BBallDribbleProtectActivity;
import com.bravevik.app.ui.drill.BballDribbleRandomHitPointDrill;
import com.bravevik.app.ui.drill.BasketballDrillActivity;
import com.bravevik.app.ui.drill.BodyBallDrill;
import com.bravevik.app.ui.drill.MovingTargetDrill;
import com.bravevik.app.ui.drill.BballHoldingAgilityHurdlesDrill;
import com.bravevik.app.ui.drill.BballHoldingBarrierJumpDrill;
import com.bravevik.app.ui.drill.ScaleDrillActivity;
import com.bravevik.app.ui.drill.BballHoldingHighKneesClappingDrill;
import com.bravevik.app.ui.drill.BballHoldingJumpingJacksDrill;
import com.bravevik.app.ui.drill.WaveLiftDrill;
import com.bravevik.app.ui.drill.WaveJumpDrill;
import com.bravevik.app.ui.drill.BallOrderedReactionActivity;
import com.bravevik.app.ui.drill.BballSensePushSideDrill;
import com.bravevik.app.ui.drill.BBallSideShiftDefense;
import com.bravevik.app.ui.drill.BallThrowCatchDrill;
import com.bravevik.app.ui.drill.BballThrowCatchHandsDrill;
import com.bravevik.app.ui.drill.BendLegsJumpActivity;
import com.bravevik.app.ui.drill.RectZoneDrill;
import com.bravevik.app.ui.drill.DualPlayerDrill;
import com.bravevik.app.ui.drill.BoxingCombatActivity;
import com.bravevik.app.ui.drill.BoxingDodgeActivity;
import com.bravevik.app.ui.drill.BoxingMonsterDrill;
import com.bravevik.app.ui.drill.BoxingPunchActivity;
import com.bravevik.app.ui.drill.BoxingSideStraightActivity;
import com.bravevik.app.ui.drill.BoxingSquatHookActivity;
import com.bravevik.app.ui.drill.BoxingSwingActivity;
import com.bravevik.app.ui.drill.TileBallDrill;
import com.bravevik.app.ui.drill.BubbleGameActivity;
import com.bravevik.app.ui.drill.BuildingActivity;
import com.bravevik.app.ui.drill.BurpeeDrill;
import com.bravevik.app.ui.drill.CakeBattlePKActivity;
import com.bravevik.app.ui.drill.DrillItemHost;
import com.bravevik.app.ui.drill.ChestStretchActivity;
import com.bravevik.app.ui.drill.CooperationJumpDrill;
import com.bravevik.app.ui.drill.JumpRopeCooperationDrill;
import com.bravevik.app.ui.drill.CrazyFruitDrill;
import com.bravevik.app.ui.drill.CrunchesActivity;
import com.bravevik.app.ui.drill.CrunchesReverseActivity;
import com.bravevik.app.ui.drill.CrunchesSideActivity;
import com.bravevik.app.ui.drill.DodgeballDrill;
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher;
import com.bravevik.app.ui.drill.DoubleGameBlowBalloon;
import com.bravevik.app.ui.drill.DoubleGameCooperatePose;
import com.bravevik.app.ui.drill.DoubleGameEatFatty;
import com.bravevik.app.ui.drill.DoubleGamePose;
import com.bravevik.app.ui.drill.DoubleGameSugarBullet;
import com.bravevik.app.ui.drill.DrillVideoPlayActivity;
import com.bravevik.app.ui.drill.FancyRopeActivity;
import com.bravevik.app.ui.drill.FencingEpeeLungeActivity;
import com.bravevik.app.ui.drill.HitTargetDrillActivity;
import com.bravevik.app.ui.drill.FishEatingActivity;
import com.bravevik.app.ui.drill.FlyingPigActivity;
import com.bravevik.app.ui.drill.BallDribbleDrill;
import com.bravevik.app.ui.drill.FootballDribblePoleDrill;
import com.bravevik.app.ui.drill.FootballGoalKeepDrill;
import com.bravevik.app.ui.drill.FootballHitPointDrill;
import com.bravevik.app.ui.drill.TouchBallDrill;
import com.bravevik.app.ui.drill.FootballOutsideStepActivity;
import com.bravevik.app.ui.drill.FootballOutsideStepoverDrill;
import com.bravevik.app.ui.drill.FootballStopActivity;
import com.bravevik.app.ui.drill.FrogJumpingActivity;
import com.bravevik.app.ui.drill.FrogSquatsActivity;
import com.bravevik.app.ui.drill.FrontPalmActivity;
import com.bravevik.app.ui.drill.DrillView;
import com.bravevik.app.ui.drill.DrillSpawnHost;
import com.bravevik.app.ui.drill.BombDrillActivity;
import com.bravevik.app.ui.drill.ScatterDrillActivity;
import com.bravevik.app.ui.drill.GameAvoidLaser;
import com.bravevik.app.ui.drill.GameBraveCow;
import com.bravevik.app.ui.drill.GameBubbleFish;
import com.bravevik.app.ui.drill.GameClapInsect;
import com.bravevik.app.ui.drill.GameCrazyVegetable;
import com.bravevik.app.ui.drill.GameDefendHealth;
import com.bravevik.app.ui.drill.GameDurian;
import com.bravevik.app.ui.drill.GameFallFast;
import com.bravevik.app.ui.drill.GameFindFriends;
import com.bravevik.app.ui.drill.GameFlowerPlanting;
import com.bravevik.app.ui.drill.GameHitVirus;
import com.bravevik.app.ui.drill.GameJumpBox;
import com.bravevik.app.ui.drill.GameNetFish;
import com.bravevik.app.ui.drill.GameShootBalloon;
import com.bravevik.app.ui.drill.GameSpaceFist;
import com.bravevik.app.ui.drill.GameSpringCouplet;
import com.bravevik.app.ui.drill.GameSquatJump;
import com.bravevik.app.ui.drill.GameSummonDragon;
import com.bravevik.app.ui.drill.GameSuperBubble;
import com.bravevik.app.ui.drill.GameSwimAdventure;
import com.bravevik.app.ui.drill.GoldMinerActivity;
import com.bravevik.app.ui.drill.GrabRedPacketActivity;
import com.bravevik.app.ui.drill.GraffitiPKActivity;
import com.bravevik.app.ui.drill.BoxingDrill;
import com.bravevik.app.ui.drill.BoxingReactDrill;
import com.bravevik.app.ui.drill.HalfBodyTempoBoxingDrill;
import com.bravevik.app.ui.drill.HangLanternActivity;
import com.bravevik.app.ui.drill.HighJumpResponseDrill;
import com.bravevik.app.ui.drill.HighKneesActivity;
import com.bravevik.app.ui.drill.HighKneesClappingActivity;
import com.bravevik.app.ui.drill.HighKneesRopeDiagonalDrill;
import com.bravevik.app.ui.drill.HighKneesRopeDrill;
import com.bravevik.app.ui.drill.HipBridgeActivity;
import com.bravevik.app.ui.drill.HipBridgeHoldActivity;
import com.bravevik.app.ui.drill.HipBridgeTempoActivity;
import com.bravevik.app.ui.drill.HoldVActivity;
import com.bravevik.app.ui.drill.HulaHoopDrill;
import com.bravevik.app.ui.drill.JumpRopeChangeDrill;
import com.bravevik.app.ui.drill.JumpRopeCloseDrill;
import com.bravevik.app.ui.drill.JumpRopeCrossHandsDrill;
import com.bravevik.app.ui.drill.JumpRopeDoublesDrill;
import com.bravevik.app.ui.drill.JumpRopeDrill;
import com.bravevik.app.ui.drill.JumpRopeNoRopeDrill;
import com.bravevik.app.ui.drill.JumpRopeNoRopeRingDrill;
import com.bravevik.app.ui.drill.JumpRopeRateActivity;
import com.bravevik.app.ui.drill.JumpingJackActivity;
import com.bravevik.app.ui.drill.JumpingJackRopeActivity;
import com.bravevik.app.ui.drill.JumpingJacksOneFootDrill;
import com.bravevik.app.ui.drill.KangarooDrillView;
import com.bravevik.app.ui.drill.KickShuttlecockActivity;
import com.bravevik.app.ui.drill.FruitSliceDrill;
import com.bravevik.app.ui.drill.PushUpDrill;
import com.bravevik.app.ui.drill.LateralKneeLiftActivity;
import com.bravevik.app.ui.drill.DrillResultScreen;
import com.bravevik.app.ui.drill.LowerBackKneelLegRiseActivity;
import com.bravevik.app.ui.drill.LuckyRunDrill;
import com.bravevik.app.ui.drill.LungeDrill;
import com.bravevik.app.ui.drill.LyingArmsExtensionActivity;
import com.bravevik.app.ui.drill.LyingLegRaiseActivity;
import com.bravevik.app.ui.drill.MonkeyJumpActivity;
import com.bravevik.app.ui.drill.MountainClimbersActivity;
import com.bravevik.app.ui.drill.PauseTask;
import com.bravevik.app.ui.drill.MoveDrillFragment;
import com.bravevik.app.ui.drill.LottieDrillActivity;
import com.bravevik.app.ui.drill.RhythmDrillActivity;
import com.bravevik.app.ui.drill.OnlyAlignDrillActivity;
import com.bravevik.app.ui.drill.HitBallOrderDrill;
import com.bravevik.app.ui.drill.PacmanDrill;
import com.bravevik.app.ui.drill.PendulumRopeDrill;
import com.bravevik.app.ui.drill.PlankActivity;
import com.bravevik.app.ui.drill.PoseGameActivity;
import com.bravevik.app.ui.drill.ProstrateBothUpActivity;
import com.bravevik.app.ui.drill.PullUpDrill;
import com.bravevik.app.ui.drill.PushUpDrill;
import com.bravevik.app.ui.drill.PushUpScoreActivity;
import com.bravevik.app.ui.drill.QaQuickActivity;
import com.bravevik.app.ui.drill.QaSportsScienceActivity;
import com.bravevik.app.ui.drill.QuickJumpDrill;
import com.bravevik.app.ui.drill.QuickJumpingJackActivity;
import com.bravevik.app.ui.drill.BaseHitOrderDrill;
import com.bravevik.app.ui.drill.HitBallLegDrill;
import com.bravevik.app.ui.drill.RacingCarDrill;
import com.bravevik.app.ui.drill.ReversePlankActivity;
import com.bravevik.app.ui.drill.RunDrillActivity;
import com.bravevik.app.ui.drill.RunningManActivity;
import com.bravevik.app.ui.drill.DrillPanel;
import com.bravevik.app.ui.drill.ShootingJumpActivity;
import com.bravevik.app.ui.drill.ShootingJumpPKActivity;
import com.bravevik.app.ui.drill.SideJumpDrill;
import com.bravevik.app.ui.drill.SideLungeActActivity;
import com.bravevik.app.ui.drill.SideLungeDrill;
import com.bravevik.app.ui.drill.SideSlipDrill;
import com.bravevik.app.ui.drill.SingleFootDrill;
import com.bravevik.app.ui.drill.SingleLegHardPullActivity;
import com.bravevik.app.ui.drill.SitReachDrill;
import com.bravevik.app.ui.drill.HandFootDrill;
import com.bravevik.app.ui.drill.SitStretchBackDrill;
import com.bravevik.app.ui.drill.SitUpDrill;
import com.bravevik.app.ui.drill.SkiingActivity;
import com.bravevik.app.ui.drill.SnowSportSpeedSkatingSquatActivity;
import com.bravevik.app.ui.drill.SnowSportSpeedSkatingTouchActivity;
import com.bravevik.app.ui.drill.SnowballFightActivity;
import com.bravevik.app.ui.drill.SquatActivity;
import com.bravevik.app.ui.drill.SquatAlternateActivity;
import com.bravevik.app.ui.drill.SquatDrill;
import com.bravevik.app.ui.drill.SquatJacksActivity;
import com.bravevik.app.ui.drill.SquatJacksDetectActivity;
import com.bravevik.app.ui.drill.SquatParkourActivity;
import com.bravevik.app.ui.drill.SquatStanceDrill;
import com.bravevik.app.ui.drill.SquatVActivity;
import com.bravevik.app.ui.drill.StandAndReachDrill;
import com.bravevik.app.ui.drill.StandOneFootDrill;
import com.bravevik.app.ui.drill.StarfishJumpActivity;
import com.bravevik.app.ui.drill.StaticGradingActivity;
import com.bravevik.app.ui.drill.StretchBackDrill;
import com.bravevik.app.ui.drill.StretchLowerBackActivity;
import com.bravevik.app.ui.drill.StretchNeckDrill;
import com.bravevik.app.ui.drill.StretchShoulderActivity;
import com.bravevik.app.ui.drill.StretchShoulderRotateOutActivity;
import com.bravevik.app.ui.drill.StretchShoulderRoundActivity;
import com.bravevik.app.ui.drill.StretchThighDrill;
import com.bravevik.app.ui.drill.StretchSideLungeActivity;
import com.bravevik.app.ui.drill.StretchThighActivity;
import com.bravevik.app.ui.drill.TableTennisDrill;
import com.bravevik.app.ui.drill.TaekwondoTotalDefense;
import com.bravevik.app.ui.drill.TaekwondoWoodenBreakActivity;
import com.bravevik.app.ui.drill.TempoCutActivity;
import com.bravevik.app.ui.drill.TempoJumpActivity;
import com.bravevik.app.ui.drill.TempoSwingActivity;
import com.bravevik.app.ui.drill.PoseHoldDrill;
import com.bravevik.app.ui.drill.ChangeViewActivity;
import com.bravevik.app.ui.drill.ThrowRopeDrill;
import com.bravevik.app.ui.drill.TinyAreaMultiActivity;
import com.bravevik.app.ui.drill.QuickJumpFootDrill;
import com.bravevik.app.ui.drill.TuckJumpActivity;
import com.bravevik.app.ui.drill.LegRaiseDrill;
import com.bravevik.app.ui.drill.VUpDynamicActivity;
import com.bravevik.app.ui.drill.LessonVideoDrill;
import com.bravevik.app.ui.drill.VolleyballDigDrill;
import com.bravevik.app.ui.drill.VolleyballDigWallActivity;
import com.bravevik.app.ui.drill.VolleyballHoldUpActivity;
import com.bravevik.app.ui.drill.VolleyballPassDrill;
import com.bravevik.app.ui.drill.WarmUpSmallStepActivity;
import com.bravevik.app.ui.drill.WatermelonDrill;
import com.bravevik.app.ui.drill.WhackMole2pActivity;
import com.bravevik.app.ui.drill.WindmillActivity;
import com.bravevik.app.ui.drill.WireWalkingActivity;
import com.bravevik.app.ui.drill.body.PacmanReactionDrill;
import com.bravevik.app.ui.drill.body.VitalCapacityDrill;
import com.bravevik.app.ui.drill.jumpropefixspeed.JumpRopeFixSpeedDrill;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.drillcommon.LandDrillActivity;
import com.bravevik.app.ui.play.drill.RestDrillActivity;
import com.bravevik.app.unity.UnityActivity;
import com.bravevik.app.widegt.DownloadDialog;
import com.bravevik.app.widegt.DownloadListenerUtils;
import com.bravevik.app.widegt.PermissionDialog;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import app.callbacks2.ActionHandler;
import compare.MovementCompareDrill;
import device.DeviceSupport;
import app.drill3.DrillBaseActivity;
import body.pose.FitnessServiceHolder;
import body.pose.ProgressDialogDelay;
import body.pose.UserSkeletalInfoLoader;
import handler.ActivityErrorConsumer;
import live.ActivityCallback;
import app.privoria.LiveActivity;
import app.dispatch3.DispatchRunnable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Has only static methods and no fields, so nothing is kept here between calls; everything a
 * method needs comes in through the activity and the BaseDrill.
 */
public final class DrillActivityHelper {

    /**
     * Checks run in a fixed order. Device support comes first, so an unsupported phone returns
     * before the drill is touched. Next the optional game_config step can set rawVideoRate on the
     * shared BaseDrill, and then the method branches on playing_type. Only sit_and_reach_physical
     * skips the download check, because it goes through the skeletal-info path. Every other type
     * reaches ensureDownloaded with a DispatchRunnable built from the same activity, drill and
     * index.
     */
    public static void launchDrill(BaseActivity activity, BaseDrill data, int index) {
        Log.i("DrillActivityHelper", "launchDrillActivity drill type : " + data.playing_type);
        // A null labs_extra_info means the drill carries no device restriction, and the check is
        // skipped. When it is present, DeviceSupport decides from the activity and that string,
        // and a rejection shows a short toast and ends the launch.
        if (data.labs_extra_info != null && !DeviceSupport.isSupported(activity, data.labs_extra_info)) {
            ToastUtils.showShort("\u6682\u4e0d\u652f\u6301\u5f53\u524d\u673a\u578b");
            return;
        }

        // game_config is a JSON text carried on the drill and parsed on each launch. If it is not
        // valid JSON the constructor throws and the catch below takes it; rawVideoRate keeps
        // whatever value it had and the launch goes on.
        if (data.game_config != null) {
            try {
                JSONObject jsonObject = new JSONObject(data.game_config);
                // optString gives an empty string instead of null when the key is missing, so
                // DeviceSupport receives a non-null value here.
                String support_video_performance_info = jsonObject.optString("support_video_performance_info");
                if (DeviceSupport.isSupported(activity, support_video_performance_info)) {
                    // The rate is written only when the device passes the check; otherwise
                    // rawVideoRate keeps its previous value. The 0.0 fallback covers a missing or
                    // non-numeric key. A config whose android_video_upload_rate is 0.5 sets 0.5 on
                    // a supported device, while a config without that key sets 0.0.
                    data.rawVideoRate = jsonObject.optDouble("android_video_upload_rate", 0.0);
                }
            } catch (Exception e) {
            }
        }

        // This type needs the user's skeletal measurements before it can start. It therefore
        // bypasses ensureDownloaded entirely and is started through DrillLaunchAction, either at
        // once or after the measurements are loaded.
        if ("sit_and_reach_physical".equals(data.playing_type)) {
            // The action is built before the branch, so the direct call and the loader coroutine
            // below share one object bound to this activity, drill and index.
            DrillLaunchAction action = new DrillLaunchAction(activity, data, index);
            FitnessService fitnessService = FitnessServiceHolder.INSTANCE.getService();
            boolean z = false;
            UserSkeletalInfo userSkeletalInfo = data.userSkeletalInfo;
            // The stored info counts only when it is present and reports itself valid; a null or
            // invalid value sends the flow to the loading path.
            if (userSkeletalInfo != null && userSkeletalInfo.isValid()) {
                z = true;
            }
            // Two coroutines start on the activity's lifecycle scope, so both are cancelled when
            // the activity is destroyed. The first shows the delayed progress dialog under
            // CoroutineErrorLogger, and its Job is kept so it can be handed to the loader below.
            if (!z) {
                // 骨骼信息无效时先拉取，再启动训练
                kotlinx.coroutines.Job launchedJob = FileUtils3Kt.launchCoroutine(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity),
                        new CoroutineErrorLogger(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> ProgressDialogDelay.INSTANCE.show(activity, continuation));
                // The loader gets the dialog Job, the activity, the drill and the action, so
                // ending the dialog and starting the drill after loading rest with it. The empty
                // context leaves the scope's own dispatcher in force, which for a lifecycle scope
                // is the main thread.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> UserSkeletalInfoLoader.INSTANCE.load(launchedJob, activity,
                        data, action, continuation));
                // Returning here stops the action from also running at once with the invalid
                // skeletal info.
                return;
            }
            // With valid info already on the drill, the action runs synchronously, and no dialog
            // or coroutine is created.
            action.invoke(data);
            return;
        }

        // All other types are started by the DispatchRunnable only once ensureDownloaded finds the
        // resources ready. In the download-dialog path, a failed or cancelled download leaves the
        // runnable unrun.
        ensureDownloaded(activity, data, new DispatchRunnable(activity, data, index, 7));
    }

    /**
     * onReady may be null. The path depends only on DownloadDialog.isSupportPlayingType: supported
     * types go through checkDownload with the listener below, and all others through a
     * resource-check coroutine on the main dispatcher.
     */
    public static void ensureDownloaded(BaseActivity activity, BaseDrill data, Runnable onReady) {
        if (DownloadDialog.isSupportPlayingType(data.playing_type)) {
            // Only onFilesExist and the two-argument onDownloadSuccess run onReady. Cancel,
            // failure and onError end silently, leaving the user on the current screen with
            // nothing launched.
            DownloadDialog.checkDownload(activity, data, new DownloadDialog.MoveDownloadListener() {
                @Override
                public final void onCancelDownload() {
                }

                @Override
                public final void onDownloadFailed(String status, Exception err) {
                }

                @Override
                public final void onDownloadSuccess() {
                    // The no-argument success forwards to the two-argument one with null
                    // arguments, so it also runs onReady.
                    DownloadListenerUtils.notifyDownloadSucceeded(this);
                }

                // runOnUiThread runs onReady at once when already on the UI thread and posts it
                // otherwise, so the drill starts on the main thread whichever thread reports
                // success. The path and file are not read; the no-argument variant arrives here
                // with both null.
                @Override
                public final void onDownloadSuccess(String path, File file) {
                    if (onReady != null) {
                        activity.runOnUiThread(onReady);
                    }
                }

                @Override
                public final void onError(int code) {
                }

                // Resources already on disk count as ready, so onReady runs just as it does after
                // a finished download.
                @Override
                public final void onFilesExist() {
                    if (onReady != null) {
                        activity.runOnUiThread(onReady);
                    }
                }
            });
        } else {
            // The callback is built for this activity and passed to checkResource together with
            // the drill.
            ActivityCallback callback = new ActivityCallback(activity, 3);
            LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
            kotlinx.coroutines.CoroutineDispatcher baseDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            kotlinx.coroutines.MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
            // The handler joins the main dispatcher in the launch context, so the resource check
            // runs on the main thread inside the activity's lifecycle scope.
            DrillExceptionHandler drillExceptionHandler = new DrillExceptionHandler();
            // A null onReady is swapped for an empty runnable, so checkResource always receives a
            // non-null callback.
            kotlinx.coroutines.BuildersKt.launch(scope, dispatcher.plus(drillExceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (coroutineScope, continuation) -> CheckDrillResourceCoroutine.INSTANCE.checkResource(activity, data,
                            onReady != null ? onReady : () -> { }, true, callback, continuation));
        }
    }

    /**
     * The intro request is observed on the Android main thread, and the subscription is given to
     * the activity through addDisposable. DrillIntroConsumer receives the prepared drill, the
     * callback, the activity and the index. The callback may be null, as openDrill and
     * openEventDrill pass it.
     */
    public static void fetchDrillIntro(BaseActivity activity, String drillId, BaseDrill drill, int index,
                                      kotlin.jvm.functions.Function1<BaseDrill, Boolean> callback) {
        activity.addDisposable(NetworkApi.getInstance().getDrillIntro(drillId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DrillIntroConsumer(drill, callback, activity, index), new ActivityErrorConsumer(activity, 14)));
    }

    /**
     * Checks run in order: the min_app_version gate, then the Unity whitelist, then the native
     * table in createDrillInstance. A step that cannot handle the drill ends in an update check
     * rather than an error. Only a native launch reaches the DelegatingActivity finish at the end.
     */
    public static void startDrill(Activity activity, int index, BaseDrill data) {
        // A drill asking for a newer app than 4.1.30 triggers the update check instead of
        // launching. With min_app_version 4.2, the parts compare 4 to 4 and then 2 to 1, giving a
        // positive result and the update check. A value of 4.1.30 compares equal and goes on to
        // launch. An empty or null value skips the gate.
        if (!TextUtils.isEmpty(data.min_app_version)
                && compareVersion(data.min_app_version, "4.1.30") > 0) {
            AutoUpdateManager.getInstance().checkUpdate(activity);
            return;
        }

        // Unity drills never reach createDrillInstance; the switch below is the whole set of Unity
        // types this method opens directly.
        if (data.is_unity) {
            // 仅以下Unity玩法可直接启动，其余提示更新
            boolean supported = false;
            switch (data.playing_type) {
                case "game_party_lobby_competition_mode":
                case "game_party_lobby_happy_party":
                case "little_plane":
                case "game_dragon_knight":
                case "game_pk_skiresort":
                case "sword_master":
                case "game_pk_pacman":
                case "game_fightigym":
                case "game_master_pilot":
                case "game_carrot_knife":
                case "game_mocap_swordmaster":
                case "game_mocap_rollercoaster":
                case "game_pk_pacman_arena":
                case "game_party_lobby_party_mode":
                case "crazy_robot":
                case "game_golfcourse":
                case "unity_test":
                case "game_footballcourt":
                case "game_pk_throwball":
                case "game_pengpeng_soldier":
                case "game_runner3d":
                case "game_party_lobby_circuit":
                case "game_arena2":
                case "game_pk_kmove":
                case "drill_pk_runner":
                case "game_champions_cup":
                case "game_pk_headball":
                case "game_party_lobby_holdup_sign":
                case "game_squash":
                case "game_pk_card_match":
                case "sports_island":
                case "game_fruit_master":
                case "game_stadium":
                case "locker_room":
                case "game_aquatics":
                case "game_pk_lobby_arena":
                case "game_arena":
                case "game_basketballcourt":
                case "game_party_lobby_rolling_assassin":
                case "game_elf_sports":
                case "game_blast_battery":
                case "game_party_lobby_123woodenpeople":
                case "game_super_pastry":
                case "welvodex_test":
                case "game_parkour":
                case "game_party_lobby":
                case "game_pk_runner3d":
                    // Every listed name lands here, so the flag alone decides between launching
                    // Unity and the update check.
                    supported = true;
                    break;
                default:
                    break;
            }
            if (supported) {
                // Extra info is created on demand and stored on the drill itself, so the caller's
                // BaseDrill keeps it after this call.
                if (data.unityExtInfo == null) {
                    data.unityExtInfo = new UnityExtInfo();
                }

                // The skip-ad flag is set on every Unity launch from here, overwriting any value
                // it had.
                data.unityExtInfo.setSplus_skip_ad(true);
                // Event fields are copied only when the drill has at least one of them and the
                // extra info has neither, so values already present win. With event_id e1 and no
                // event fields in the extra info, both are copied, event_type possibly as null. If
                // the extra info already has an event_type, nothing is copied.
                if ((data.event_id != null || data.event_type != null)
                        && data.unityExtInfo.getEvent_id() == null
                        && data.unityExtInfo.getEvent_type() == null) {
                    data.unityExtInfo.setEvent_id(data.event_id);
                    data.unityExtInfo.setEvent_type(data.event_type);
                }

                // The index goes on to UnityActivity.launch together with the updated drill.
                UnityActivity.launch(activity, index, data);
                return;
            }
            // A Unity type missing from the list is handled as one that needs a newer app.
            AutoUpdateManager.getInstance().checkUpdate(activity);
            return;
        }

        // The instance only tells whether the type is known. It is not put into the intent, which
        // carries the BaseDrill instead.
        DrillBaseActivity drillBaseActivity = createDrillInstance(data);

        if (drillBaseActivity == null) {
            AutoUpdateManager.getInstance().checkUpdate(activity);
        } else {
            // watch_video passes the type check only because createDrillInstance maps it, and then
            // opens the video player rather than a drill screen.
            if ("watch_video".equals(data.playing_type)) {
                int defaultValue = DrillVideoPlayActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, DrillVideoPlayActivity.class);
                intent.putExtra("intent.drill", data);
                // Here intent.from holds the string from.exercise, while the drill-screen path
                // below stores the int index under the same key.
                intent.putExtra("intent.from", "from.exercise");

                // 添加视频URL参数
                String url = null;
                // Only the first video is played; a null or empty list leaves the url extra null.
                List<String> videos = data.videos;
                if (videos != null && !videos.isEmpty()) {
                    url = data.videos.get(0);
                }
                intent.putExtra("url", url);
                intent.putExtra("title", data.display_name);

                // The index doubles as the request code, so the result comes back to this
                // activity's onActivityResult under it. A negative index makes
                // startActivityForResult deliver no result.
                activity.startActivityForResult(intent, index);
            } else {
                // 检查challengeInfos，过大的挑战记录不放入Intent，改为静态传递
                if (data.challengeInfos != null && data.challengeInfos.size() > 0) {
                    // Only the first record's length is checked. When it reaches 300000
                    // characters, the whole list moves to a static field and the drill's own field
                    // is cleared, keeping the Intent's parcel well under the Binder transaction
                    // limit of about 1 MB. The clearing changes the caller's BaseDrill too.
                    if (data.challengeInfos.get(0).challenge_record != null && data.challengeInfos.get(0).challenge_record.length() >= 300000) {
                        DrillChallengeBaseActivity.pendingChallengeInfos = data.challengeInfos;
                        data.challengeInfos = null;
                    }
                }

                Intent intent;
                // Only the exact value landscape selects LandDrillActivity; null or any other
                // orientation opens the portrait DrillActivity.
                if ("landscape".equals(data.orientation)) {
                    int noOrientation = LandDrillActivity.NO_ORIENTATION;
                    intent = new Intent(activity, LandDrillActivity.class);
                } else {
                    int noMode = DrillActivity.NO_MODE;
                    intent = new Intent(activity, DrillActivity.class);
                }

                // playing_type is also sent as its own extra, beside the drill that already
                // contains it, and intent.from carries the int index.
                intent.putExtra("intent.drill", data);
                intent.putExtra("intent.from", index);
                intent.putExtra("playing_type", data.playing_type);

                activity.startActivityForResult(intent, index);
            }

            // A DelegatingActivity finishes after launching either the video or the drill screen.
            // The Unity, version and unknown-type paths never reach this check, because they
            // return or take the update branch first.
            if (activity instanceof DelegatingActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Builds a fresh drill with plan and item ids cleared, zero progress and no intro video,
     * records the recommend flag and scene, and then requests the intro with index 0 and no
     * callback.
     */
    public static void openDrill(BaseActivity activity, String drillId, boolean showRecommendDrills) {
        BaseDrill drill = new BaseDrill();
        drill.plan_day_id_v2 = null;
        drill.train_item_id = null;
        drill.progress_mills = 0L;
        drill.showIntroVideo = false;
        if (!TextUtils.isEmpty("")) {
            drill.event_type = "exam_rank";
            drill.event_id = "";
        }
        drill.showRecommendDrills = showRecommendDrills;
        drill.scene = 3;
        fetchDrillIntro(activity, drillId, drill, 0, null);
    }

    /**
     * Only the three event fields are set before the intro request. Everything else keeps the
     * values a new BaseDrill has, and the request uses index 0 and no callback.
     */
    public static void openEventDrill(BaseActivity activity, String drillId, String eventType, String eventId,
                                      String eventExtra) {
        BaseDrill drill = new BaseDrill();
        drill.event_type = eventType;
        drill.event_id = eventId;
        drill.event_extra = eventExtra;
        fetchDrillIntro(activity, drillId, drill, 0, null);
    }

    // 根据playing_type创建对应的训练实现，不支持的类型返回null
    public static DrillBaseActivity createDrillInstance(BaseDrill data) {
        // hip_bridge_hold is the one case that leaves the switch with break, so its instance is
        // returned through this local at the end; every other known type returns inside the
        // switch.
        HipBridgeHoldActivity hipBridgeHold = null;
        // A null drill or a null playing_type yields null, which startDrill treats like an unknown
        // type. Matching is exact and case-sensitive, and each call builds a new object.
        if (data != null) {
            String playingType = data.playing_type;
            if (playingType != null) {
                switch (playingType) {
                    case "hip_bridge_hold":
                        hipBridgeHold = new HipBridgeHoldActivity();
                        break;
                    case "hip_bridge_tempo":
                        return new HipBridgeTempoActivity();
                    case "high_jump_response":
                        return new HighJumpResponseDrill();
                    case "volleyball_dig_wall":
                        return new VolleyballDigWallActivity();
                    case "mountain_climbers":
                        return new MountainClimbersActivity();
                    case "crunches":
                        return new CrunchesActivity();
                    case "eating_fish":
                        return new FishEatingActivity();
                    case "kneeling_push_up":
                        return new PushUpDrill();
                    case "squat_v":
                        return new SquatVActivity();
                    case "balance_sparrow":
                        return new SparrowHitDrill();
                    case "half_body_tempo_boxing":
                        return new HalfBodyTempoBoxingDrill();
                    case "bball_floor_tip":
                        return new BodyBallDrill();
                    // Several type names share a class, as here. kneeling_push_up and push_up both
                    // build PushUpDrill, and bball_holding_quick_jump and quick_jump both build
                    // QuickJumpDrill.
                    case "qa_quick":
                    case "qa_quick_portrait":
                        return new QaQuickActivity();
                    case "quick_reponse_leg":
                        return new HitBallLegDrill();
                    // sit_and_reach and sit_and_reach_physical_test map here, while
                    // sit_and_reach_physical maps to HandFootDrill further down. The names differ
                    // only by suffix, so a change to one entry does not affect the others.
                    case "sit_and_reach":
                    case "sit_and_reach_physical_test":
                        return new SitReachDrill();
                    case "bball_dribble_300":
                    case "bball_dribble":
                        return new BasketballDribbleActivity();
                    case "ordered_reaction":
                        return new HitBallOrderDrill();
                    case "jump_rope_norope_ring":
                        return new JumpRopeNoRopeRingDrill();
                    case "side_jump":
                        return new SideJumpDrill();
                    case "side_slip":
                        return new SideSlipDrill();
                    case "bball_dribble_protect":
                        return new BBallDribbleProtectActivity();
                    case "galaxian":
                        return new ScatterDrillActivity();
                    case "stretch_shoulder_round":
                        return new StretchShoulderRoundActivity();
                    case "fruit_ninja_2p":
                        return new DrillView();
                    case "fruit_ninja_pk":
                        return new BombDrillActivity();
                    case "volleyball_dig":
                        return new VolleyballDigDrill();
                    case "volleyball_pass":
                        return new VolleyballPassDrill();
                    case "pacman_reaction":
                        return new PacmanReactionDrill();
                    case "bball_throw_catch_hands":
                        return new BballThrowCatchHandsDrill();
                    case "frog_squats":
                        return new FrogSquatsActivity();
                    case "clap_insect":
                        return new GameClapInsect();
                    case "shooting_jump_pk":
                        return new ShootingJumpPKActivity();
                    case "stretch_lowerback":
                        return new StretchLowerBackActivity();
                    case "jump_rope_close":
                        return new JumpRopeCloseDrill();
                    case "jump_rope_speed":
                        return new JumpRopeRateActivity();
                    case "side_lunge":
                        return new SideLungeDrill();
                    case "year_report_pose":
                        return new AnnualReportPoseDrill();
                    case "taekwondo_total_defense":
                        return new TaekwondoTotalDefense();
                    case "baddha":
                        return new BaddhaActivity();
                    case "bubble":
                        return new BubbleGameActivity();
                    case "burpee":
                        return new BurpeeDrill();
                    case "bball_dribble_hand_hit_point":
                        return new TargetHitDrillActivity();
                    case "agility_hurdles":
                        return new HurdleDrill();
                    case "combat":
                        return new BoxingCombatActivity();
                    // This entry lets sit_and_reach_physical pass the startDrill type check;
                    // launchDrill sends the same type through the skeletal-info path first.
                    case "sit_and_reach_physical":
                        return new HandFootDrill();
                    case "football_outside_stepover":
                        return new FootballOutsideStepoverDrill();
                    case "bball_dribble_ball_guard":
                        return new PrivoRiaCallback();
                    case "durian":
                        return new GameDurian();
                    case "barrier_high_knees":
                        return new BarrierHighKneesDrill();
                    case "hula_hoop":
                        return new HulaHoopDrill();
                    case "squat_parkour":
                        return new SquatParkourActivity();
                    case "hang_lantern":
                        return new HangLanternActivity();
                    case "kick_shuttlecock":
                        return new KickShuttlecockActivity();
                    case "fencing_epee_lungepricking":
                        return new HitTargetDrillActivity();
                    case "crazy_vegetable":
                        return new GameCrazyVegetable();
                    case "squat_original":
                        return new SquatActivity();
                    case "bball_holding_agility_hurdles":
                        return new BballHoldingAgilityHurdlesDrill();
                    case "kill_fruit":
                        return new FruitSliceDrill();
                    case "hold_v":
                        return new HoldVActivity();
                    case "gold_miner":
                        return new GoldMinerActivity();
                    case "bball_sense_push_side":
                        return new BballSensePushSideDrill();
                    case "bball_dribble_pound":
                        return new BallDribblePoundDrill();
                    case "bball_side_shift_defense":
                        return new BBallSideShiftDefense();
                    case "wire_walking":
                        return new WireWalkingActivity();
                    case "candy_battle_pk":
                        return new DoubleGameSugarBullet();
                    case "windmill":
                        return new WindmillActivity();
                    case "running_man":
                        return new RunningManActivity();
                    case "spring_couplets":
                        return new GameSpringCouplet();
                    case "vital_capacity_test":
                        return new VitalCapacityDrill();
                    case "pacman":
                        return new PacmanDrill();
                    case "kick_bomb":
                        return new TinyAreaMultiActivity();
                    case "squat_jacks_close":
                        return new SquatJacksDetectActivity();
                    case "basic_body_bone_points":
                        return new BasicBodyBoneDrill();
                    case "lab_high_knees_rope":
                        return new HighKneesRopeDrill();
                    case "jumping_jacks_one_foot":
                        return new JumpingJacksOneFootDrill();
                    case "whack_a_mole_2p":
                        return new WhackMole2pActivity();
                    case "boxing_squat_hook":
                        return new BoxingSquatHookActivity();
                    case "squat_alternate":
                        return new SquatAlternateActivity();
                    case "lying_arms_extension":
                        return new LyingArmsExtensionActivity();
                    case "seesaw":
                        return new DrillPanel();
                    case "sit_up":
                        return new SitUpDrill();
                    case "skiing":
                        return new SkiingActivity();
                    case "tetris":
                        return new PoseHoldDrill();
                    case "football_dribble_pole":
                        return new FootballDribblePoleDrill();
                    case "football_stop":
                        return new FootballStopActivity();
                    case "bball_dribble_hit_point":
                        return new SpawnDrillActivity();
                    case "stretch_shoulder_rotate_out":
                        return new StretchShoulderRotateOutActivity();
                    case "hip_bridge":
                        return new HipBridgeActivity();
                    case "single_leg_hard_pull":
                        return new SingleLegHardPullActivity();
                    case "stretch_thigh":
                        return new StretchThighActivity();
                    case "skyscrapers_down":
                        return new BuildingActivity();
                    case "bball_dribble_shuttle_run":
                        return new BasketballDrillActivity();
                    case "lying_leg_raise":
                        return new LyingLegRaiseActivity();
                    case "prostrate_both_up":
                        return new ProstrateBothUpActivity();
                    case "football_hit_point":
                        return new FootballHitPointDrill();
                    case "tuck_jump":
                        return new TuckJumpActivity();
                    case "lab_high_knees":
                        return new HighKneesActivity();
                    case "bball_holding_lab_high_knees":
                        return new WaveLiftDrill();
                    case "abdominal_stretch":
                        return new AbdominalStretchActivity();
                    case "cooperation_jump":
                        return new CooperationJumpDrill();
                    case "bball_bounce_catch":
                        return new BballBounceCatchDrill();
                    // Landscape variants share the portrait class. The activity that hosts the
                    // drill comes from data.orientation in startDrill, not from the type name.
                    case "move_landscape":
                    case "move":
                        return new MoveDrillFragment();
                    case "brave_cow":
                        return new GameBraveCow();
                    case "crunches_side":
                        return new CrunchesSideActivity();
                    case "catch_fish":
                        return new DrillItemHost();
                    case "pose_2p":
                        return new DoubleGamePose();
                    case "music_rhythm_dancer":
                        return new LottieDrillActivity();
                    case "tetris_pk":
                        return new ChangeViewActivity();
                    case "front_palm":
                        return new FrontPalmActivity();
                    case "jumping_jacks":
                    case "jumping_jacks_landscape":
                        return new JumpingJackActivity();
                    case "throw_rope":
                        return new ThrowRopeDrill();
                    case "football_juggle":
                        return new TouchBallDrill();
                    case "jump_box":
                        return new GameJumpBox();
                    case "pull_up":
                        return new PullUpDrill();
                    case "push_up":
                        return new PushUpDrill();
                    case "video_lesson":
                        return new LessonVideoDrill();
                    case "pose_cooperation":
                        return new DoubleGameCooperatePose();
                    case "music_rhythm_master":
                        return new RhythmDrillActivity();
                    case "stretch_shoulder":
                        return new StretchShoulderActivity();
                    case "shooting_jump":
                        return new ShootingJumpActivity();
                    case "snowball_fight":
                        return new SnowballFightActivity();
                    case "starfish_jump":
                        return new StarfishJumpActivity();
                    case "standing_and_reach":
                        return new StandAndReachDrill();
                    case "live":
                        return new LiveActivity();
                    case "pose":
                        return new PoseGameActivity();
                    // The same class also answers for watch_video below, so both types count as
                    // known.
                    case "rest":
                        return new RestDrillActivity();
                    case "v_up":
                        return new LegRaiseDrill();
                    case "kangaroo_jump":
                        return new KangarooDrillView();
                    case "movement_compare_skeleton_video_shoot":
                        return new MovementCompareDrill();
                    case "boxing_monster":
                        return new BoxingMonsterDrill();
                    case "breakout":
                        return new TileBallDrill();
                    case "tempo_swing":
                        return new TempoSwingActivity();
                    case "align":
                        return new OnlyAlignDrillActivity();
                    case "lunge":
                        return new LungeDrill();
                    case "plank":
                        return new PlankActivity();
                    case "racer":
                        return new RacingCarDrill();
                    case "crazy_fruit_ninja":
                        return new CrazyFruitDrill();
                    case "squat":
                        return new SquatDrill();
                    case "long_jump":
                    case "long_jump_physical_test":
                        return new DrillResultScreen();
                    // Challenge variants reuse the class of their base type, as
                    // bball_floor_tip_challenge does below.
                    case "bball_bounce_catch_challenge":
                        return new BballBounceCatchDrill();
                    case "balloon_archer":
                        return new DoubleGameBalloonArcher();
                    case "bball_floor_tip_challenge":
                        return new BodyBallDrill();
                    case "fencing_epee_lunge":
                        return new FencingEpeeLungeActivity();
                    case "graffiti_pk":
                        return new GraffitiPKActivity();
                    case "bball_throw_catch":
                        return new BallThrowCatchDrill();
                    case "bball_holding_high_knees_clapping":
                        return new BballHoldingHighKneesClappingDrill();
                    case "flower_planting":
                        return new GameFlowerPlanting();
                    // Three static grading names, including the two landscape ones, share one
                    // class.
                    case "static_grading":
                    case "static_grading_landscape_situp":
                    case "static_grading_landscape":
                        return new StaticGradingActivity();
                    case "blow_balloon":
                        return new DoubleGameBlowBalloon();
                    case "lowerback_kneel_lagrise":
                        return new LowerBackKneelLegRiseActivity();
                    case "lateral_knee_lift":
                        return new LateralKneeLiftActivity();
                    case "grab_redpacket":
                        return new GrabRedPacketActivity();
                    case "health_battle":
                        return new GameDefendHealth();
                    case "cooperation_jump_rope":
                        return new JumpRopeCooperationDrill();
                    case "half_body_boxing":
                        return new BoxingDrill();
                    case "snowsport_speed_skating_squat":
                        return new SnowSportSpeedSkatingSquatActivity();
                    case "snowsport_speed_skating_touch":
                        return new SnowSportSpeedSkatingTouchActivity();
                    case "fruit_ninja":
                        return new DrillSpawnHost();
                    case "quick_reponse":
                        return new BaseHitOrderDrill();
                    case "bball_dribble_crossover_hand_hit_point":
                        return new BballDribbleCrossoverHandHitPointDrill();
                    case "space_fist":
                        return new GameSpaceFist();
                    case "chest_stretch":
                        return new ChestStretchActivity();
                    case "monkey_jump":
                        return new MonkeyJumpActivity();
                    case "side_lunge_act":
                        return new SideLungeActActivity();
                    case "jumping_frog":
                        return new FrogJumpingActivity();
                    case "jump_rope":
                        return new JumpRopeDrill();
                    case "bball_holding_quick_jump":
                        return new QuickJumpDrill();
                    case "qa_sports_science":
                        return new QaSportsScienceActivity();
                    case "bubble_fish":
                        return new GameBubbleFish();
                    case "bball_holding_barrier_jump":
                        return new BballHoldingBarrierJumpDrill();
                    case "bball_dribble_high_knees":
                        return new BballDribbleHighKneesDrill();
                    case "high_knees_clapping":
                        return new HighKneesClappingActivity();
                    case "football_dribble_hitpoint":
                        return new BallDribbleDrill();
                    case "crunches_reverse":
                        return new CrunchesReverseActivity();
                    case "cake_battle_pk":
                        return new CakeBattlePKActivity();
                    case "lucky_run":
                        return new LuckyRunDrill();
                    case "jump_rope_change":
                        return new JumpRopeChangeDrill();
                    case "taekwondo_wooden_break":
                        return new TaekwondoWoodenBreakActivity();
                    case "standing_on_one_foot":
                        return new StandOneFootDrill();
                    case "boxing_side_straight":
                        return new BoxingSideStraightActivity();
                    case "quick_jumping_jacks":
                        return new QuickJumpingJackActivity();
                    case "volleyball_hold_up":
                        return new VolleyballHoldUpActivity();
                    case "bball_ordered_reaction":
                        return new BallOrderedReactionActivity();
                    case "jump_rope_crosshands":
                        return new JumpRopeCrossHandsDrill();
                    case "rapid_decline":
                        return new GameFallFast();
                    case "move_ar":
                        return new PauseTask();
                    case "bball_holding_jumping_jacks":
                        return new BballHoldingJumpingJacksDrill();
                    case "bend_legs_jump":
                        return new BendLegsJumpActivity();
                    case "bball_body_circle":
                        return new BballBodyCircleDrill();
                    case "push_up_score":
                        return new PushUpScoreActivity();
                    case "tramping":
                        return new QuickJumpFootDrill();
                    case "pendulum_rope":
                        return new PendulumRopeDrill();
                    case "catch_netfish":
                        return new GameNetFish();
                    case "jump_rope_norope":
                        return new JumpRopeNoRopeDrill();
                    case "bball_dribble_random_hit_point":
                        return new BballDribbleRandomHitPointDrill();
                    case "bball_dribble_crossover_shoulder_swing":
                        return new BBallDribbleCrossoverShoulderSwingActivity();
                    case "summon_dragon":
                        return new GameSummonDragon();
                    case "tempo_jump":
                        return new TempoJumpActivity();
                    case "jump_rope_rhythm":
                        return new JumpRopeFixSpeedDrill();
                    case "dodgeball":
                        return new DodgeballDrill();
                    case "bball_dribble_cone":
                        return new DribbleDrill();
                    case "bball_dribble_math":
                        return new HitTargetDrill();
                    case "laser_avoidance":
                        return new GameAvoidLaser();
                    case "v_up_dynamic":
                        return new VUpDynamicActivity();
                    case "bball_holding_tuck_jump":
                        return new WaveJumpDrill();
                    case "running":
                        return new RunDrillActivity();
                    case "stretch_side_lunge":
                        return new StretchSideLungeActivity();
                    case "bball_dribble_blance":
                        return new BballDribbleBalanceActivity();
                    case "warm_up_small_step":
                        return new WarmUpSmallStepActivity();
                    case "swim_adventure":
                        return new GameSwimAdventure();
                    case "table_tennis":
                        return new TableTennisDrill();
                    case "quick_jump":
                        return new QuickJumpDrill();
                    case "bouncy_ball_pk":
                        return new DualPlayerDrill();
                    case "football_outside_step":
                        return new FootballOutsideStepActivity();
                    case "boxing_dodge":
                        return new BoxingDodgeActivity();
                    case "shoot_balloon":
                        return new GameShootBalloon();
                    case "boxing_punch":
                        return new BoxingPunchActivity();
                    case "boxing_swing":
                        return new BoxingSwingActivity();
                    case "jump_rope_doubles":
                        return new JumpRopeDoublesDrill();
                    case "bball_hit_point":
                        return new MovingTargetDrill();
                    case "body_into_box":
                        return new RectZoneDrill();
                    case "find_friends":
                        return new GameFindFriends();
                    case "barrier_jump":
                        return new BarrierJumpActivity();
                    case "fancy_rope":
                        return new FancyRopeActivity();
                    case "flying_pig":
                        return new FlyingPigActivity();
                    case "super_bubble":
                        return new GameSuperBubble();
                    case "stretch_back":
                        return new StretchBackDrill();
                    case "stretch_neck":
                        return new StretchNeckDrill();
                    case "stretch_side":
                        return new StretchThighDrill();
                    case "ball_solid_throw":
                        return new BallSolidThrowActivity();
                    case "football_goalkeeper":
                        return new FootballGoalKeepDrill();
                    case "watermelon":
                        return new WatermelonDrill();
                    case "tempo_cut":
                        return new TempoCutActivity();
                    case "squat_jacks":
                        return new SquatJacksActivity();
                    case "high_knees_rope_diagonal":
                        return new HighKneesRopeDiagonalDrill();
                    case "hit_virus":
                        return new GameHitVirus();
                    case "reverse_plank":
                        return new ReversePlankActivity();
                    case "bball_holding_frog_squats":
                        return new ScaleDrillActivity();
                    case "eat_fatty":
                        return new DoubleGameEatFatty();
                    case "sit_stretch_back":
                        return new SitStretchBackDrill();
                    case "jumping_jacks_rope":
                        return new JumpingJackRopeActivity();
                    case "half_body_boxing_react":
                        return new BoxingReactDrill();
                    case "single_foot_reponse":
                        return new SingleFootDrill();
                    case "squat_stance":
                        return new SquatStanceDrill();
                    case "squat_jump":
                        return new GameSquatJump();
                    case "watch_video":
                        // written from callers: startDrill plays watch_video in
                        // DrillVideoPlayActivity only when this map knows the type. Like rest it
                        // has no counting drill of its own, so the rest drill answers for it.
                        return new RestDrillActivity();
                    // Any other name returns null, and startDrill then runs the update check
                    // instead of opening a screen.
                    default:
                        return null;
                }
            }
        }
        // Reached only for hip_bridge_hold, a null drill or a null playing_type; the local is null
        // in the last two cases.
        return hipBridgeHold;
    }

    /**
     * Compares two dotted version strings part by part as numbers, so 4.1.30 is above 4.1.4. A
     * missing part or one that is not a number counts as 0. Returns a negative number, zero or a
     * positive number as for compareTo.
     */
    private static int compareVersion(String left, String right) {
        // Both strings are trimmed and split on literal dots. Comparing 4.1 with 4.1.30 runs three
        // rounds, and the third pits 0 for the missing left part against 30, so the result is
        // negative. A null argument throws, which startDrill avoids by checking min_app_version
        // with isEmpty first.
        String[] leftParts = left.trim().split("\\.");
        String[] rightParts = right.trim().split("\\.");
        int count = Math.max(leftParts.length, rightParts.length);
        for (int i = 0; i < count; i++) {
            int leftValue = i < leftParts.length ? versionPart(leftParts[i]) : 0;
            int rightValue = i < rightParts.length ? versionPart(rightParts[i]) : 0;
            if (leftValue != rightValue) {
                // Integer.compare is used instead of subtraction, so large parts cannot overflow
                // into the wrong sign.
                return Integer.compare(leftValue, rightValue);
            }
        }
        // All parts are equal once missing ones are read as 0, so 4.1 and 4.1.0 compare equal.
        return 0;
    }

    private static int versionPart(String part) {
        try {
            // A part such as 30beta, or one too large for an int, throws NumberFormatException and
            // counts as 0. So 4.1.30beta compares below 4.1.1.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so no dialog is shown on a window
     * that is going away. Permissions are requested only when both finish_type and metric_type are
     * set. A drill missing either is only logged, and no request or launch follows from here.
     */
    public static void requestDrillPermission(BaseActivity activity, int index, BaseDrill data) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(data.finish_type) && !TextUtils.isEmpty(data.metric_type)) {
            String[] permissions;

            // Below API level 29, the two-player pose types also ask for external storage writes.
            // From 29 on, and for all other types, camera and microphone are requested.
            if (("pose_2p".equals(data.playing_type) || "pose_cooperation".equals(data.playing_type))
                    && Build.VERSION.SDK_INT < 29) {
                permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
            } else {
                permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            }

            // The outdoor running and walking names use the run-permission dialog and skip the
            // array built above. A null data.name takes the general permission path below.
            if ("running_outdoor_2207".equals(data.name) || "walking_outdoor_2207".equals(data.name)) {
                // The run-permission dialog gets the name itself and an ActionHandler bound to
                // this activity and drill; the index is not passed on.
                PermissionDialog.requestPermissionRunPermission(activity, data.name, new ActionHandler(15, activity, data));
            } else {
                // The listener is built from the activity, index and drill. This call is the only
                // place the API-level choice of permissions above takes effect.
                PermissionDialog.requestPermission(activity, permissions, new DrillPermissionListener(activity, index, data), true);
            }
        } else {
            // Both values are logged, empty or null, showing which one kept the permission request
            // from being made.
            LogUtils.debug("DrillActivityHelper", "requestPermission() called with: data.finish_type = [" + data.finish_type + "], data.metric_type = [" + data.metric_type + "]");
        }
    }
}
