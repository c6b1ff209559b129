/*
 * Adapts one object to many listener interfaces for input, player, drill, chart statistics and
 * dialog callbacks, so one instance can stand in for whichever listener a caller registers. Each
 * instance holds a target and an int selector, both fixed at construction. Every overridden method
 * casts the target to the one type it expects, so an instance only works with the method that
 * matches how it was built. accept is the only method that switches on the selector: it routes
 * network responses and errors to activities, a dialog and a statistics fragment, and any selector
 * it does not list falls to its last branch. The other methods forward straight to the target:
 * committing keyboard content into a view, logging player events, stopping a drill when the
 * countdown ends, cancelling a fragment operation, delegating a two-argument function, and
 * recomputing BMI from picked body values.
 */
package app.camera2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.fragment.app.SpecialEffectsController;

import app.privoria.LiveDrillActivity;
import app.privoria.LivePlayActivity;

import app.drill3.PrivoRiaBaseActivity;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import androidx.core.os.CancellationSignal;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.aliyun.player.IPlayer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.gsport.BestRecordsRsp;
import com.fenratia.gkid.network.gsport.BodyBmiComputeReq;
import com.fenratia.gkid.network.gsport.DrillStatsRsp;
import com.fenratia.gkid.network.gsport.WarmUpDrillsRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.home.RecordShareInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.ActivityDelegate;
import com.fenratia.gsport.ui.base.InteractionDrillActivity;
import com.fenratia.gsport.widget.BiProgressBar;
import com.fenratia.gsport.widget.BiProgressBar2;
import com.bravevik.app.ui.cloudtest.BasicDataDialog;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;
import com.bravevik.app.ui.cloudtest.DetailActivity;
import com.bravevik.app.ui.detail.DetailBean;
import com.bravevik.app.ui.detail.DrillDetailByIdDialog;
import com.bravevik.app.ui.detail.WarmUpActivity;
import com.bravevik.app.ui.drill.DrillBoxingPosterActivity;
import com.bravevik.app.ui.drill.DrillPosterActivity;
import com.bravevik.app.ui.drill.FlyingPigActivity;
import com.bravevik.app.ui.login.PhoneRegionAdapter;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.ui.record.BestRecordsActivity;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.bravevik.app.utils.UiUtils;


import recordstats.CountAxisFormatter;
import recordstats.MinuteAxisFormatter;
import recordstats.MinuteCountAxisFormatter;
import recordstats.PlainCountAxisFormatter;
import recordstats.RecordStatFragment;
import recordstats.RecordsAdapter;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.BiFunction;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback for many listener types; {@code kind} selects the behaviour where one
 * method serves several callers, and {@code target} is the object the callback acts on.
 */
public final class CallbackAdapter implements InputConnectionCompat.OnCommitContentListener,
        CancellationSignal.OnCancelListener,
        Consumer, BiProgressBar2.Listener,
        BasicDataDialog.OnValueSelectedListener, FlyingPigActivity.RemovalListener2, BiFunction,
        IPlayer.OnReportEventListener, PhoneRegionAdapter.RegionSelectListener {
    // Taken out because nothing creates them: the CameraX Resolver (attachCompleter), the ListenerSet events (invoke, kinds 3/4), CodecUtil.Scorer, SearchSeeker.TimestampConverter,
    // onFragmentResult (kind 10 and its default), onActivityResult, ShareCallback.onUrlReady, onRefresh, and accept kind 25.

    public final int kind;

    /**
     * Typed only as Object; each callback casts it to its own expected type when it runs.
     */
    public final Object target;

    /**
     * Stores both values unchanged. Nothing checks that the target's runtime type matches what the
     * matching callback will cast it to, so a mismatch only shows up as a ClassCastException when
     * the callback fires.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and passes it to the
     * view's receive-content pipeline. Returns true only when performReceiveContent returns null,
     * meaning the view consumed everything; any leftover content reports the commit as not
     * handled.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat content, int flags, Bundle bundle) {
        View view = (View) this.target;
        // Flag bit 1 is the grant-read-URI flag. On API 25 and above, permission is requested
        // before the URI is used, and a failure aborts the commit with false instead of passing on
        // an unreadable URI.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                content.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) content.unwrap();
            // The incoming bundle is copied rather than changed, and the platform InputContentInfo
            // is stored under the androidx extra key so receivers can reach it.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        InputContentInfoCompat impl = content;
        // The clip holds a single item, the content URI, described by the description the input
        // method supplied.
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        // Source 2 is the ContentInfoCompat value marking content as coming from an input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        Uri linkUri = impl.getLinkUri();
        ContentInfoCompat.Builder builderImpl = builder;
        // The link URI may be null. The extras may also be null when the permission branch was
        // skipped and no bundle was passed; both are attached as they are.
        builderImpl.setLinkUri(linkUri);
        builderImpl.setExtras(bundle);
        return ViewCompat.performReceiveContent(view, builderImpl.build()) == null;
    }

    /**
     * Only logs. Events whose "e" entry equals "3001" or "3002" are serialised to JSON with the
     * activity's Gson; every other event, and a null map, is ignored.
     */
    @Override
    public final void onEventParam(Map map) {
        InteractionDrillActivity activity = (LivePlayActivity) this.target;
        // The getClass() result is discarded; the call throws NullPointerException early if the
        // target is null.
        activity.getClass();
        if (map != null && ("3001".equals(map.get("e")) || "3002".equals(map.get("e")))) {
            LogUtils.debug("LivePlayActivity", "onEventParam() called with: map = [" + activity.gson.toJson(map) + "]");
        }
    }

    /**
     * Dispatches on kind. Each branch casts the target and value to the pair its caller supplies
     * (an error, a tick or a response), and any kind not listed goes to the report-poster branch
     * at the end.
     */
    @Override
    public final void accept(Object value) {
        Object owner = this.target;
        switch (this.kind) {
            // Kind 7: the target is a record id string and the value is the upload error; it is
            // only logged.
            case 7:
                LogUtils.debug("SimpleLogger",
                        "aiDataUpload fail: record_id = [" + (String) owner + "], throwable = [" + (Throwable) value + "]");
                return;
            // Kind 8: forwards each countdown tick, a Long, to the progress bar.
            case 8:
                ((BiProgressBar) owner).onCountdownTick((Long) value);
                return;
            // Kinds 14, 20 and 24 all log the throwable and toast its message. They differ only in
            // target type, log tag, and whether logging or toasting comes first.
            case 14: {
                BaseActivity baseActivity = (DetailActivity) owner;
                Throwable error = (Throwable) value;
                baseActivity.getClass();
                baseActivity.toastShort(error.getMessage());
                LogUtils.exception("DetailActivity", error);
                return;
            }
            // Kind 16: on success, launches the drill from the intro data through the dialog's
            // owner activity; on failure, toasts the server message.
            case 16: {
                DrillDetailByIdDialog drillDetailDialog2 = (DrillDetailByIdDialog) owner;
                DrillIntroRsp drillIntroRsp = (DrillIntroRsp) value;
                drillDetailDialog2.getClass();
                if (drillIntroRsp.isSuccess()) {
                    LogUtils.info("DrillDetailByIdDialog", "launchDrill name: " + drillIntroRsp.getData().display_name
                            + " eventType: null eventId: null extra: null");
                    if ("homework".equals(null)) {
                        try {
                            drillIntroRsp.getData().homework_id = Long.parseLong(null);
                        } catch (Exception e) {
                            LogUtils.exception("DrillDetailByIdDialog", e);
                        }
                    } else if ("champion".equals(null)) {
                        drillIntroRsp.getData().event_type = null;
                        drillIntroRsp.getData().event_id = null;
                        drillIntroRsp.getData().event_extra = null;
                    } else if ("plan".equals(null)) {
                        drillIntroRsp.getData().plan_day_id_v2 = null;
                        drillIntroRsp.getData().train_item_id = null;
                    }
                    DrillActivityHelper.launchDrill(drillDetailDialog2.owner, drillIntroRsp.getData(), 0);
                    return;
                }
                drillDetailDialog2.owner.toastShort(drillIntroRsp.getMsg());
                return;
            }
            // Kind 17: shows the warm-up drills on success; otherwise logs and toasts the server
            // message.
            case 17: {
                WarmUpActivity warmUpActivity = (WarmUpActivity) owner;
                WarmUpDrillsRsp warmUpDrillsRsp = (WarmUpDrillsRsp) value;
                warmUpActivity.getClass();
                if (warmUpDrillsRsp.isSuccess()) {
                    warmUpActivity.showDrills(warmUpDrillsRsp.getData());
                    return;
                }
                LogUtils.error("WarmUpActivity", warmUpDrillsRsp.getMsg());
                warmUpActivity.toastShort(warmUpDrillsRsp.getMsg());
                return;
            }
            case 20: {
                ActivityDelegate activityDelegate = (LiveDrillActivity) owner;
                Throwable error = (Throwable) value;
                activityDelegate.getClass();
                LogUtils.exception("LiveDrillActivity", error);
                activityDelegate.toastShort(error.getMessage());
                return;
            }
            case 24: {
                BaseActivity baseActivity = (PlanInfoActivity) owner;
                Throwable error = (Throwable) value;
                baseActivity.getClass();
                LogUtils.exception("CourseInfoActivity", error);
                baseActivity.toastShort(error.getMessage());
                return;
            }
            // Kind 26: the progress bar is hidden before the result is checked, so it disappears
            // on both success and failure.
            case 26: {
                BestRecordsActivity bestRecordsActivity = (BestRecordsActivity) owner;
                BestRecordsRsp bestRecordsRsp = (BestRecordsRsp) value;
                bestRecordsActivity.progressBar.setVisibility(View.GONE);
                // A successful response with null data takes the failure path and only toasts its
                // message.
                if (bestRecordsRsp.isSuccess() && bestRecordsRsp.getData() != null) {
                    List<BestRecordsRsp.DataBean.ItemBean> items = bestRecordsRsp.getData().getItems();
                    RecordsAdapter recordsAdapter = bestRecordsActivity.adapter;
                    // With null items the adapter keeps whatever it held before, while the title
                    // below still reports 0 projects.
                    if (items == null) {
                        recordsAdapter.getClass();
                    } else {
                        ArrayList adapterItems = recordsAdapter.items;
                        // Replaces the adapter contents entirely and redraws, so an empty list
                        // clears the adapter.
                        if (!adapterItems.isEmpty()) {
                            adapterItems.clear();
                        }
                        adapterItems.addAll(items);
                        recordsAdapter.notifyDataSetChanged();
                    }
                    bestRecordsActivity.titleView.setText(String.format(Locale.CHINA, "参加了%d个项目", Integer.valueOf(items == null ? 0 : items.size())));
                    // Visibility follows the adapter's count after the update. Items kept from
                    // before on a null list therefore still show the list rather than the empty
                    // view.
                    if (bestRecordsActivity.adapter.getItemCount() == 0) {
                        bestRecordsActivity.emptyView.setVisibility(View.VISIBLE);
                        bestRecordsActivity.recyclerView.setVisibility(View.GONE);
                        return;
                    } else {
                        bestRecordsActivity.recyclerView.setVisibility(View.VISIBLE);
                        bestRecordsActivity.emptyView.setVisibility(View.GONE);
                        return;
                    }
                }
                bestRecordsActivity.toastShort(bestRecordsRsp.getMsg());
                return;
            }
            // Kind 27: fills the statistics fragment's totals and two bar charts. weekMode selects
            // a two-week comparison; otherwise there is one bar per day of the current month. A
            // failed or empty response logs and toasts the message.
            case 27: {
                RecordStatFragment recordStatFragment = (RecordStatFragment) owner;
                DrillStatsRsp drillStatsRsp = (DrillStatsRsp) value;
                recordStatFragment.loadingBar.setVisibility(View.GONE);
                if (drillStatsRsp.isSuccess() && drillStatsRsp.getData() != null) {
                    DrillStatsRsp.DataBean statsData = drillStatsRsp.getData();
                    TextView textView = recordStatFragment.totalCountText;
                    // Negative totals are clamped to 0. Below 1000 the raw number is shown; from
                    // 1000 up it is shown in thousands with one decimal, e.g. 2345 → 2.345 →
                    // "2.3k", while 999 stays "999".
                    int rope_score_count = statsData.getRope_score_count();
                    if (rope_score_count < 0) {
                        rope_score_count = 0;
                    }
                    float thousands = rope_score_count / 1000.0f;
                    textView.setText(thousands < 1.0f ? String.valueOf(rope_score_count) : String.format(Locale.CHINA, "%.1fk", Float.valueOf(thousands)));
                    recordStatFragment.totalDurationText.setText(String.valueOf(statsData.getRecord_count()));
                    recordStatFragment.averageCountText.setText(UiUtils.formatCount(statsData.getBurned_calories()));
                    // Both axis tops start at the fragment's maxValue and only grow when the data
                    // reach it, so small data keep a fixed axis height.
                    int countAxisMax = recordStatFragment.maxValue;
                    int minuteAxisMax = recordStatFragment.maxValue;
                    if (recordStatFragment.weekMode) {
                        List<DrillStatsRsp.DataBean.DetailBean> details = drillStatsRsp.getData().getDetails();
                        if (details != null) {
                            String startDay;
                            String endDay;
                            // With exactly 14 entries, the range label uses the days of entries 7
                            // and 13, the second week. Any other size falls back to the current
                            // calendar week.
                            if (details.size() == 14) {
                                startDay = RecordStatFragment.formatMonthDay(details.get(7).getDay());
                                endDay = RecordStatFragment.formatMonthDay(details.get(13).getDay());
                            } else {
                                // Monday to Sunday of the current week
                                DateFormat startFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                                Calendar startCalendar = Calendar.getInstance();
                                // First day of week 2 means Monday first. Setting DAY_OF_WEEK
                                // (field 7) to 2 moves to that week's Monday, and setting it to 1
                                // moves to Sunday, the week's last day when Monday comes first.
                                startCalendar.setFirstDayOfWeek(2);
                                startCalendar.set(7, 2);
                                startDay = startFormat.format(startCalendar.getTime());
                                DateFormat endFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                                Calendar endCalendar = Calendar.getInstance();
                                endCalendar.setFirstDayOfWeek(2);
                                endCalendar.set(7, 1);
                                endDay = endFormat.format(endCalendar.getTime());
                            }
                            // Both range texts get the same label.
                            recordStatFragment.bestCountText.setText(String.format(Locale.CHINA, "%s 至 %s", startDay, endDay));
                            recordStatFragment.bestDurationText.setText(String.format(Locale.CHINA, "%s 至 %s", startDay, endDay));
                            ArrayList<BarEntry> lastWeekCounts = new ArrayList<>(7);
                            ArrayList<BarEntry> thisWeekCounts = new ArrayList<>(7);
                            ArrayList<BarEntry> lastWeekMinutes = new ArrayList<>(7);
                            ArrayList<BarEntry> thisWeekMinutes = new ArrayList<>(7);
                            // The maxima start at -1, so the first value (at least 0, since
                            // missing days count as 0) always replaces them.
                            int maxCount = -1;
                            int maxMinutes = -1;
                            int day = 0;
                            // the first seven details are last week, the next seven this week
                            while (day < 7) {
                                int thisWeekDay = day + 7;
                                // An index past the end of the list, or a null entry, counts as 0.
                                // A short or sparse list therefore still gives seven bars per
                                // series, at x = 1 to 7.
                                int lastCount = (day >= details.size() || details.get(day) == null) ? 0 : details.get(day).getRope_count();
                                // Week minutes keep their fraction for the bar height, but the
                                // maximum uses the truncated int: 95 s gives a bar of 1.58 and a
                                // maximum of 1.
                                float lastMinutes = (day >= details.size() || details.get(day) == null) ? 0.0f : details.get(day).getSeconds() / 60.0f;
                                lastWeekCounts.add(new BarEntry(day + 1, lastCount));
                                maxCount = Math.max(maxCount, lastCount);
                                lastWeekMinutes.add(new BarEntry(day + 1, lastMinutes));
                                maxMinutes = Math.max(maxMinutes, (int) lastMinutes);
                                int thisCount = (thisWeekDay >= details.size() || details.get(thisWeekDay) == null) ? 0 : details.get(thisWeekDay).getRope_count();
                                float thisMinutes = (thisWeekDay >= details.size() || details.get(thisWeekDay) == null) ? 0.0f : details.get(thisWeekDay).getSeconds() / 60.0f;
                                thisWeekCounts.add(new BarEntry(day + 1, thisCount));
                                maxCount = Math.max(maxCount, thisCount);
                                thisWeekMinutes.add(new BarEntry(day + 1, thisMinutes));
                                maxMinutes = Math.max(maxMinutes, (int) thisMinutes);
                                day++;
                            }
                            // Once the data reach the axis top, it is rounded up to the next
                            // multiple of ten: a peak of 123 with maxValue 100 gives 130, and a
                            // peak of exactly 120 stays 120.
                            if (maxCount >= countAxisMax) {
                                countAxisMax = ((int) Math.ceil(maxCount / 10.0f)) * 10;
                            }
                            if (maxMinutes >= minuteAxisMax) {
                                minuteAxisMax = ((int) Math.ceil(maxMinutes / 10.0f)) * 10;
                            }
                            thisWeekCounts.size();
                            // This week's set is added before last week's, so it comes first
                            // within each group when the bars are grouped.
                            BarDataSet thisWeekCountSet = new BarDataSet(thisWeekCounts, "本周");
                            thisWeekCountSet.setColor(recordStatFragment.primaryColor);
                            BarDataSet lastWeekCountSet = new BarDataSet(lastWeekCounts, "上周");
                            lastWeekCountSet.setColor(recordStatFragment.primaryColorTranslucent);
                            BarData countData = new BarData(thisWeekCountSet);
                            countData.addDataSet(lastWeekCountSet);
                            recordStatFragment.weekChart.setData(countData);
                            // groupBars uses the bar width set here. Two bars of 0.3 plus a group
                            // gap of 0.4 make each group exactly 1.0 wide, matching the spacing of
                            // 1 between x values.
                            countData.setBarWidth(0.3f);
                            countData.setDrawValues(false);
                            countData.groupBars(0.0f, 0.4f, 0.0f);
                            recordStatFragment.weekChart.getAxisLeft().setAxisMinimum(0.0f);
                            recordStatFragment.weekChart.getAxisLeft().setAxisMaximum(countAxisMax);
                            recordStatFragment.weekChart.getAxisRight().setAxisMinimum(0.0f);
                            recordStatFragment.weekChart.getAxisRight().setAxisMaximum(countAxisMax);
                            // Only the right axis gets a formatter, built with the final axis top.
                            recordStatFragment.weekChart.getAxisRight().setValueFormatter(new CountAxisFormatter(recordStatFragment, countAxisMax));
                            recordStatFragment.weekChart.invalidate();
                            thisWeekMinutes.size();
                            BarDataSet thisWeekMinuteSet = new BarDataSet(thisWeekMinutes, "本周");
                            thisWeekMinuteSet.setColor(recordStatFragment.secondaryColor);
                            BarDataSet lastWeekMinuteSet = new BarDataSet(lastWeekMinutes, "上周");
                            lastWeekMinuteSet.setColor(recordStatFragment.secondaryColorTranslucent);
                            BarData minuteData = new BarData(thisWeekMinuteSet);
                            minuteData.addDataSet(lastWeekMinuteSet);
                            // The minute comparison goes into monthChart with the secondary
                            // colours, laid out the same way as the count chart.
                            recordStatFragment.monthChart.setData(minuteData);
                            minuteData.setBarWidth(0.3f);
                            minuteData.setDrawValues(false);
                            minuteData.groupBars(0.0f, 0.4f, 0.0f);
                            recordStatFragment.monthChart.getAxisLeft().setAxisMinimum(0.0f);
                            recordStatFragment.monthChart.getAxisLeft().setAxisMaximum(minuteAxisMax);
                            recordStatFragment.monthChart.getAxisRight().setAxisMinimum(0.0f);
                            recordStatFragment.monthChart.getAxisRight().setAxisMaximum(minuteAxisMax);
                            recordStatFragment.monthChart.getAxisRight().setValueFormatter(new MinuteAxisFormatter(recordStatFragment, minuteAxisMax));
                            recordStatFragment.monthChart.invalidate();
                            return;
                        }
                        // Week mode with null details leaves the charts and range texts unchanged;
                        // only the totals above were updated.
                        return;
                    }
                    List<DrillStatsRsp.DataBean.DetailBean> details = drillStatsRsp.getData().getDetails();
                    if (details != null) {
                        // number of days in the current month
                        Calendar calendar = Calendar.getInstance();
                        // Field 5 is DAY_OF_MONTH. Moving to the 1st and then rolling back one day
                        // wraps to the last day of the same month without changing the month, e.g.
                        // 28 for February in a common year.
                        calendar.set(5, 1);
                        calendar.roll(5, -1);
                        int daysInMonth = calendar.get(5);
                        String startDay;
                        String endDay;
                        // If the details cover the whole month, the range comes from the first and
                        // last entries' days; otherwise it comes from the calendar month's first
                        // and last day.
                        if (details.size() >= daysInMonth) {
                            startDay = RecordStatFragment.formatMonthDay(details.get(0).getDay());
                            endDay = RecordStatFragment.formatMonthDay(details.get(details.size() - 1).getDay());
                        } else {
                            DateFormat startFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                            Calendar startCalendar = Calendar.getInstance();
                            // The start and end times are set to the day's bounds, but only month
                            // and day appear in the "MM月dd日" format.
                            startCalendar.set(11, 0);
                            startCalendar.clear(12);
                            startCalendar.clear(13);
                            startCalendar.clear(14);
                            startCalendar.set(5, 1);
                            startDay = startFormat.format(startCalendar.getTime());
                            DateFormat endFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                            Calendar endCalendar = Calendar.getInstance();
                            endCalendar.set(5, endCalendar.getActualMaximum(5));
                            endCalendar.set(11, 23);
                            endCalendar.set(12, 59);
                            endCalendar.set(13, 59);
                            endCalendar.set(14, 999);
                            endDay = endFormat.format(endCalendar.getTime());
                        }
                        recordStatFragment.bestCountText.setText(String.format(Locale.CHINA, "%s 至 %s", startDay, endDay));
                        recordStatFragment.bestDurationText.setText(String.format(Locale.CHINA, "%s 至 %s", startDay, endDay));
                        ArrayList<BarEntry> monthCounts = new ArrayList<>(daysInMonth);
                        ArrayList<BarEntry> monthMinutes = new ArrayList<>(daysInMonth);
                        int maxCount = -1;
                        int maxMinutes = -1;
                        // Month bars run from x = 1 to daysInMonth. Missing or null days give 0,
                        // and details beyond daysInMonth are ignored.
                        for (int day = 0; day < daysInMonth; day++) {
                            int count = (day >= details.size() || details.get(day) == null) ? 0 : details.get(day).getRope_count();
                            // Unlike week mode, month minutes are rounded to whole minutes: 95 s →
                            // 1.58 → 2, and 89 s → 1.
                            int minutes = (day >= details.size() || details.get(day) == null) ? 0 : Math.round(details.get(day).getSeconds() / 60.0f);
                            monthCounts.add(new BarEntry(day + 1, count));
                            monthMinutes.add(new BarEntry(day + 1, minutes));
                            maxCount = Math.max(maxCount, count);
                            maxMinutes = Math.max(maxMinutes, minutes);
                        }
                        if (maxCount >= countAxisMax) {
                            countAxisMax = ((int) Math.ceil(maxCount / 10.0f)) * 10;
                        }
                        if (maxMinutes >= minuteAxisMax) {
                            minuteAxisMax = ((int) Math.ceil(maxMinutes / 10.0f)) * 10;
                        }
                        BarDataSet countSet = new BarDataSet(monthCounts, "本月");
                        countSet.setColor(recordStatFragment.primaryColor);
                        // A single data set is not grouped, so each bar is centred on its day.
                        BarData countData = new BarData(countSet);
                        recordStatFragment.weekChart.setData(countData);
                        countData.setDrawValues(false);
                        countData.setBarWidth(0.3f);
                        recordStatFragment.weekChart.getAxisLeft().setAxisMinimum(0.0f);
                        recordStatFragment.weekChart.getAxisLeft().setAxisMaximum(countAxisMax);
                        recordStatFragment.weekChart.getAxisRight().setAxisMinimum(0.0f);
                        recordStatFragment.weekChart.getAxisRight().setAxisMaximum(countAxisMax);
                        // Month mode uses different right-axis formatter classes from week mode,
                        // again built with the final axis top.
                        recordStatFragment.weekChart.getAxisRight().setValueFormatter(new PlainCountAxisFormatter(recordStatFragment, countAxisMax));
                        recordStatFragment.weekChart.invalidate();
                        BarDataSet minuteSet = new BarDataSet(monthMinutes, "本月");
                        minuteSet.setColor(recordStatFragment.secondaryColor);
                        BarData minuteData = new BarData(minuteSet);
                        recordStatFragment.monthChart.setData(minuteData);
                        minuteData.setDrawValues(false);
                        minuteData.setBarWidth(0.3f);
                        recordStatFragment.monthChart.getAxisLeft().setAxisMinimum(0.0f);
                        recordStatFragment.monthChart.getAxisLeft().setAxisMaximum(minuteAxisMax);
                        recordStatFragment.monthChart.getAxisRight().setAxisMinimum(0.0f);
                        recordStatFragment.monthChart.getAxisRight().setAxisMaximum(minuteAxisMax);
                        recordStatFragment.monthChart.getAxisRight().setValueFormatter(new MinuteCountAxisFormatter(recordStatFragment, minuteAxisMax));
                        recordStatFragment.monthChart.invalidate();
                        return;
                    }
                    // Month mode with null details likewise leaves the charts and range texts
                    // unchanged.
                    return;
                }
                LogUtils.error("RecordStatFragment", drillStatsRsp.getMsg());
                recordStatFragment.toastShort(drillStatsRsp.getMsg());
                return;
            }
            // Default: any other kind. The target is the report screen and the value a share-info
            // response; a failed response, missing data or a missing display name returns without
            // any message.
            default: {
                ReportActivity reportActivity = (ReportActivity) owner;
                BaseResponse baseResponse = (BaseResponse) value;
                reportActivity.getClass();
                if (!baseResponse.getSuccess() || baseResponse.getData() == null || ((RecordShareInfo) baseResponse.getData()).getDisplay_name() == null) {
                    return;
                }
                // The record time is parsed with "yyyy-MM-dd HH:mm:ss" and reformatted as
                // "yyyy年M月d日" for the poster.
                String format = DateUtil.format2(DateUtil.parseTime(reportActivity.reportInfo.getRecord_time(), "yyyy-MM-dd HH:mm:ss"), "yyyy年M月d日");
                RecordShareInfo recordShareInfo = (RecordShareInfo) baseResponse.getData();
                // A "combat" playing type opens the boxing poster, which also receives the success
                // count; every other type opens the general poster. Both pass false and an empty
                // string in the same positions.
                if ("combat".equals(recordShareInfo.getPlaying_type())) {
                    DrillBoxingPosterActivity.Companion.launch(reportActivity, recordShareInfo.getDisplay_name(), false, reportActivity.getScoreText(recordShareInfo), reportActivity.reportInfo.getScore_grade(), "", reportActivity.reportInfo.getSuccess_count(), format);
                    return;
                } else {
                    DrillPosterActivity.Companion.launch(reportActivity, recordShareInfo.getDisplay_name(), false, reportActivity.getScoreText(recordShareInfo), reportActivity.reportInfo.getScore_grade(), "", format);
                    return;
                }
            }
        }
    }

    /**
     * Stops the drill once progress reaches 0 or below, unless the activity is finishing or a
     * drill course is running; positive progress is ignored.
     */
    @Override
    public final void onProgressUpdate(int progress) {
        PrivoRiaBaseActivity activity = (PrivoRiaBaseActivity) this.target;
        if (activity.isFinishing() || progress > 0 || activity.isInDrillCourse()) {
            return;
        }
        activity.stopDrill(true, false, true);
    }

    /**
     * Cancels the fragment special-effects operation when its cancellation signal fires. The
     * not-null check throws, naming this$0, if the target is null.
     */
    @Override
    public final void onCancel() {
        SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.target;
        Intrinsics.checkNotNullParameter(operation, "this$0");
        operation.cancel();
    }

    /**
     * Passes the activity and the removed sprite to the static hit handler.
     */
    @Override
    public final void onRemoved(FlyingPigActivity.Sprite removedTarget) {
        FlyingPigActivity.handleHit((FlyingPigActivity) this.target, removedTarget);
    }

    /**
     * Delegates the pair to the Kotlin two-argument function and casts the result to ArrayList. A
     * function that returns another type fails here with a ClassCastException; the not-null check
     * below throws, naming $tmp0, if the target is null.
     */
    @Override
    public final Object apply(Object first, Object second) {
        Function2 function2 = (Function2) this.target;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return (ArrayList) function2.invoke(first, second);
    }

    /**
     * Type 1, 2 or 3 updates the gender, height or weight text; any other type changes nothing but
     * still reruns the check below. A BMI request is built only when all three texts are
     * non-empty.
     */
    @Override
    public final void onValueSelected(int type, String text) {
        BodyDataActivity bodyDataActivity = (BodyDataActivity) this.target;
        if (type == 1) {
            bodyDataActivity.genderText.setText(text);
        } else if (type == 2) {
            bodyDataActivity.heightText.setText(text);
        } else if (type == 3) {
            bodyDataActivity.weightText.setText(text);
        }
        String gender = bodyDataActivity.genderText.getText().toString();
        String height = bodyDataActivity.heightText.getText().toString();
        String weight = bodyDataActivity.weightText.getText().toString();
        LogUtils.info("BodyDataActivity",
                new StringBuilder("select data gender: ").append(gender).append(",height: ").append(height).append(",weight: ").append(weight).toString());
        if (TextUtils.isEmpty(gender) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            return;
        }
        // Only the exact text "男" maps to "M"; any other non-empty gender text maps to "F".
        String genderCode = "男".equals(gender) ? "M" : "F";
        try {
            // Height and weight must be whole numbers. Text such as "170.5" throws
            // NumberFormatException, which is logged and toasted instead of computing BMI.
            int heightValue = Integer.parseInt(height);
            int weightValue = Integer.parseInt(weight);
            BodyBmiComputeReq req = new BodyBmiComputeReq();
            req.gender = genderCode;
            req.height = heightValue;
            req.weight = weightValue;
            bodyDataActivity.computeBmi2(req);
        } catch (Exception e) {
            LogUtils.exception("BodyDataActivity", e);
            bodyDataActivity.toastShort(e.getMessage());
        }
    }
}
