package app.dispatch2;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.databinding.RefreshListBinding3;
import app.user.profile.SchoolEditFragment;

import com.fenratia.gkid.network.clazz.ClassInSummer;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.ui.base.DrillRecordActivity;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.record.TrainingRecordsByMonthActivity;
import com.bravevik.app.ui.user.ClassGradeActivity;
import com.bravevik.app.ui.video.football.FootballVideoPushActivity;
import com.bravevik.app.widegt.AutoExamineEditText;
import com.bravevik.app.widegt.ClsJoinDialog;
import com.bravevik.app.widegt.PermissionDialog;
import io.reactivex.functions.Consumer;

/**
 * One class serves several callback interfaces; kind picks the branch in the shared methods, and
 * target and extra hold the values captured when the instance was made, cast to the type each
 * branch expects.
 */
public final class CallbackDispatcher2 implements p0.b_2.c_2, androidx.core.os.CancellationSignal.OnCancelListener, androidx.media3.common.util.ListenerSet.Event, s2.h_2.g_2.a_2, Consumer, ListenerSet.Event, PermissionDialog.PermissionListener, androidx.fragment.app.FragmentResultListener, AutoExamineEditText.OnCheckErrorListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CallbackDispatcher2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        RefreshListBinding3 binding = (RefreshListBinding3) this.target;
        TrainingRecordsByMonthActivity activity = (TrainingRecordsByMonthActivity) this.extra;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "result");
        int year = bundle.getInt("data_year", -1);
        int month = bundle.getInt("data_month", -1);
        // A missing key reads as -1, and a result without both year and month is ignored.
        if (year == -1 || month == -1) {
            return;
        }
        binding.textSecond.setText(year + "年" + month + "月");
        // Paging restarts from the end of the chosen month. The list is cleared before loading so
        // new records are not mixed with the previous month's.
        activity.lastCreatedTime = TrainingRecordsByMonthActivity.formatMonthEnd(year, month);
        activity.pageOffset = 0;
        java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
        activity.adapter.f(emptyList);
        activity.loadRecords();
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        Animator animator = (Animator) this.target;
        androidx.fragment.app.n0_2.c_2 operation = (androidx.fragment.app.n0_2.c_2) this.extra;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "$operation");
        // Ending the animator jumps it to its final values instead of leaving it part way.
        animator.end();
        if (FragmentManager.K(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override // com.bravevik.app.widegt.AutoExamineEditText.OnCheckErrorListener
    public final void onChecked(boolean hasError) {
        ((ClsJoinDialog) this.target).onNameChecked((String) this.extra, hasError);
    }

    @Override // com.bravevik.app.widegt.PermissionDialog.PermissionListener
    public final void onPermission(boolean granted, boolean denied, boolean alreadyGranted) {
        WebActivity webActivity = (WebActivity) this.target;
        String matchId = (String) this.extra;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webActivity, "this$0");
        // A denied result starts nothing. rtcOpened is set only after the push activity has been
        // launched.
        if (granted || alreadyGranted) {
            // matchId must be non-null here, or the check throws before the intent is built.
            kotlin.jvm.internal.Intrinsics.checkNotNull(matchId);
            Intent intent = new Intent(webActivity, FootballVideoPushActivity.class);
            intent.putExtra("matchId", matchId);
            webActivity.startActivity(intent);
            webActivity.rtcOpened = true;
        }
    }

    @Override // p0.b_2.c_2
    public final String e(p0.b_2.a_2 completer) {
        t.c0_2.c_2 pipeline = (t.c0_2.c_2) this.target;
        b0.e0_2.a_2 configBuilder = (b0.e0_2.a_2) this.extra;
        pipeline.getClass();
        configBuilder.b(new t.j0_2(completer));
        return "submitStillCapture";
    }

    @Override // androidx.media3.common.util.ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 2:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).m0();
                return;
            case 5:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) target, (DeviceInfo) extra, (AnalyticsListener) listener);
                return;
            case 6:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) target, (AudioAttributes) extra, (AnalyticsListener) listener);
                return;
            case 7:
                DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) target, (DecoderCounters) extra, (AnalyticsListener) listener);
                return;
            // Any kind other than 2, 5, 6 or 7 is treated as an error event, so extra must be an
            // Exception.
            default:
                DefaultAnalyticsCollector.o0((AnalyticsListener.EventTime) target, (Exception) extra, (AnalyticsListener) listener);
                return;
        }
    }

    @Override // qg.g_2
    public final void accept(Object result) throws Exception {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 4:
                ((DrillRecordActivity) target).onUploadRecordSuccess((Record) extra, (RecordRsp) result);
                return;
            case 10:
                LogInActivity logInActivity = (LogInActivity) target;
                String phone = (String) extra;
                Throwable error = (Throwable) result;
                int defaultType = LogInActivity.defaultType;
                logInActivity.getClass();
                Toast.makeText(logInActivity, error.getMessage(), 0).show();
                // After a failed request, the stored value for this phone is reset to 0.
                PrefsUtil.putLong(logInActivity, "sms_to_" + phone, 0L);
                return;
            // Kinds other than 4 and 10 handle the school lookup result.
            default:
                SchoolEditFragment.SchoolItemClickHandler clickHandler = (SchoolEditFragment.SchoolItemClickHandler) target;
                LocatedSchoolsRsp.DataBean.SchoolBean schoolBean = (LocatedSchoolsRsp.DataBean.SchoolBean) extra;
                ClassInSummer classInSummer = (ClassInSummer) result;
                clickHandler.getClass();
                // getData() is read only on success. A failed lookup opens the grade screen as not
                // in summer.
                boolean inSummer = classInSummer.isSuccess() ? classInSummer.getData().is_summer() : false;
                SchoolEditFragment schoolEditFragment = clickHandler.fragment;
                // The class id is passed as null and the index as -1, so only the school and
                // summer flag are set.
                ClassGradeActivity.start(schoolEditFragment.getContext(), null, -1, schoolBean.getSchool_id(), schoolBean.getSchool_type(), inSummer, schoolEditFragment.initialName);
                return;
        }
    }

    @Override // s2.h_2.g_2.a_2
    public final ImmutableList a(int rendererIndex, androidx.media3.common.TrackGroup trackGroup, int[] formatSupport) {
        androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters parameters = (androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters) this.target;
        int[] rendererSupports = (int[]) this.extra;
        Ordering<Integer> ordering = s2.h_2.j;
        int rendererSupport = rendererSupports[rendererIndex];
        int viewportWidth = parameters.i;
        int viewportHeight;
        int maxPixels;
        // A viewport side of Integer.MAX_VALUE means no viewport limit, so maxPixels stays
        // unbounded.
        if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.j) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < trackGroup.length; index++) {
                androidx.media3.common.Format format = trackGroup.getFormat(index);
                int width = format.q;
                // Formats with zero, negative or unknown dimensions cannot be fitted and never set
                // the bound.
                if (width > 0) {
                    int height = format.r;
                    if (height > 0) {
                        int targetHeight;
                        int targetWidth;
                        // Swap the viewport when the orientation may change and it differs from the video's
                        if (parameters.k && (width > height) != (viewportWidth > viewportHeight)) {
                            targetHeight = viewportWidth;
                            targetWidth = viewportHeight;
                        } else {
                            targetWidth = viewportWidth;
                            targetHeight = viewportHeight;
                        }
                        // Comparing cross products compares aspect ratios in integers. The larger
                        // side decides whether width or height is the binding edge.
                        int widthByTargetHeight = width * targetHeight;
                        int heightByTargetWidth = height * targetWidth;
                        Point point;
                        if (widthByTargetHeight >= heightByTargetWidth) {
                            int sdkInt = androidx.media3.common.util.Util.SDK_INT;
                            // Ceiling division fits the video's aspect ratio into the viewport
                            // width. Example: 1920x800 video in 1280x720 gives (1024000 + 1919) /
                            // 1920 = 534, so the point is 1280x534.
                            int scaledHeight = (heightByTargetWidth + width - 1) / width;
                            point = new Point(targetWidth, scaledHeight);
                        } else {
                            int sdkInt = androidx.media3.common.util.Util.SDK_INT;
                            int scaledWidth = (widthByTargetHeight + height - 1) / height;
                            point = new Point(scaledWidth, targetHeight);
                        }
                        int formatWidth = format.q;
                        int pixelCount = formatWidth * height;
                        // The 2% slack lets a format slightly under the fitted size still count.
                        // For 1280x534 it needs width of at least 1254 and height of at least 523.
                        // Among those, the smallest pixel count wins.
                        if (formatWidth >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixelCount < maxPixels) {
                            maxPixels = pixelCount;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int index = 0; index < trackGroup.length; index++) {
            androidx.media3.common.Format format = trackGroup.getFormat(index);
            int width = format.q;
            int height;
            int pixelCount;
            if (width != -1 && (height = format.r) != -1) {
                pixelCount = width * height;
            } else {
                pixelCount = -1;
            }
            // If no format reached the fitted size, maxPixels is still unbounded and every format
            // counts as within the viewport. Otherwise a format of unknown size is excluded.
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            int support = formatSupport[index];
            builder.add(new s2.h_2.h_3(rendererIndex, trackGroup, index, parameters, support, rendererSupport, withinViewport));
        }
        return builder.build();
    }
}
