/*
 * Shows a user's training statistics as two bar charts plus a two-column grid of record counts, in
 * a week or a month layout chosen at construction. findViews binds every view and, when a
 * connection exists, starts the drill-stats request for the chosen period and the record-count
 * request. It then configures both charts for the layout. Results are observed on the main thread
 * and handed to callback objects that receive this fragment. The axis formatters read weekLabels
 * and indent back from the fields set here.
 */
package recordstats;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera2.CallbackAdapter;
import app.dispatch2.AccountResultCallbacks;
import app.handlers.ErrorLogConsumer;
import com.bravevik.app.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseFragment;
import com.bravevik.app.ui.homework.CallbackDispatcher;

import java.util.Calendar;
import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Deprecated
public class RecordStatFragment extends BaseFragment {
   /**
    * The type value that selects week mode; any other type gives month mode.
    */
   public static final int defaultType = 0;
   /**
    * Eight spaces that the count and minute formatters append to value-axis labels; ticks without
    * text get this string alone.
    */
   public final String indent;
   public BarChart monthChart;
   /**
    * Period names sent to getUserDrillStats: index 0 in week mode and index 1 in month mode.
    */
   public final String[] periods;
   public ProgressBar loadingBar;
   public BarChart weekChart;
   /**
    * Label count forced on each chart's right axis, so five evenly spaced ticks run up from 0.
    */
   public final int rightLabelCount;
   public TextView bestDurationText;
   public View weekPanel;
   public final int tickStep;
   public final int primaryColor;
   public View monthPanel;
   public RecordCountAdapter adapter;
   public TextView averageCountText;
   public final int maxValue;
   public final int secondaryColorTranslucent;
   public TextView totalCountText;
   public final int primaryColorTranslucent;
   public RecyclerView dataList;
   public TextView titleText;
   public final int secondaryColor;
   public TextView totalDurationText;
   public TextView bestCountText;
   public final boolean weekMode;
   /**
    * Weekday labels starting with Monday. WeekAxisFormatter indexes them with the truncated x
    * value modulo 7.
    */
   public final String[] weekLabels;

   /**
    * Every chart constant is fixed here; only type varies, and a value of 0 means week mode.
    */
   public RecordStatFragment(int type) {
      this.weekLabels = new String[]{"一", "二", "三", "四", "五", "六", "日"};
      this.periods = new String[]{"week", "month"};
      this.indent = "        ";
      this.rightLabelCount = 5;
      this.maxValue = 50;
      this.tickStep = 10;
      this.primaryColor = Color.parseColor("#FF5D2F");
      this.primaryColorTranslucent = Color.parseColor("#88FF5D2F");
      this.secondaryColor = Color.parseColor("#196EE2");
      this.secondaryColorTranslucent = Color.parseColor("#88196EE2");
      this.weekMode = type == 0;
   }

   public RecordStatFragment() {
      this(0);
   }

   /**
    * Rewrites a "date time" string whose date has three dash-separated parts into the
    * month-and-day form. The raw parts are reused, so leading zeros stay. Any other shape,
    * including one without exactly one space, is returned unchanged.
    */
   public static String formatMonthDay(String time) {
      String[] parts = time.split(" ");
      if (parts.length == 2) {
         String[] dateParts = parts[0].split("-");
         if (dateParts.length == 3) {
            time = String.format(Locale.CHINA, "%s月%s日", dateParts[1], dateParts[2]);
         }
      }

      return time;
   }

   /**
    * Month layout: the x axis runs from 0 to the day count with exactly five labels from
    * MonthAxisFormatter. Only the right axis shows values, starting at 0. Double-tap zoom,
    * vertical scaling and dragging are off, and the empty no-data text keeps the chart blank until
    * data arrives.
    */
   public final void setupMonthChart(BarChart chart, int days) {
      XAxis xAxis = chart.getXAxis();
      xAxis.setAxisMaximum((float)days);
      xAxis.setAxisMinimum(0.0F);
      xAxis.setGranularity(1.0F);
      xAxis.setLabelCount(5, true);
      xAxis.setEnabled(true);
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      chart.getAxisLeft().setEnabled(false);
      chart.getAxisRight().setEnabled(true);
      chart.getAxisRight().setLabelCount(this.rightLabelCount, true);
      chart.getAxisRight().setAxisMinimum(0.0F);
      chart.getLegend().setEnabled(false);
      chart.getDescription().setEnabled(false);
      chart.setDoubleTapToZoomEnabled(false);
      chart.setScaleYEnabled(false);
      chart.setDragYEnabled(false);
      chart.setDragXEnabled(false);
      chart.setNoDataText("");
      xAxis.setValueFormatter(new MonthAxisFormatter(days));
   }

   /**
    * Week layout: seven slots from 0 to 7 with labels centred between positions, so the formatter
    * receives mid-slot values such as 0.5 that truncate to indices 0 through 6. It also turns on
    * grid lines; the other axis and gesture settings match setupMonthChart.
    */
   public final void setupWeekChart(BarChart chart) {
      XAxis xAxis = chart.getXAxis();
      xAxis.setCenterAxisLabels(true);
      xAxis.setAxisMaximum(7.0F);
      xAxis.setAxisMinimum(0.0F);
      xAxis.setGranularity(1.0F);
      xAxis.setLabelCount(7, false);
      xAxis.setEnabled(true);
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      chart.getLegend().setEnabled(false);
      chart.getAxisLeft().setEnabled(false);
      chart.getAxisRight().setEnabled(true);
      chart.getAxisRight().setLabelCount(this.rightLabelCount, true);
      chart.getAxisRight().setAxisMinimum(0.0F);
      chart.getAxisLeft().setAxisLineWidth(1.0F);
      chart.getAxisLeft().setDrawGridLines(true);
      chart.getAxisRight().setDrawGridLines(true);
      chart.getDescription().setEnabled(false);
      chart.setDoubleTapToZoomEnabled(false);
      chart.setScaleYEnabled(false);
      chart.setDragYEnabled(false);
      chart.setDragXEnabled(false);
      chart.setNoDataText("");
      xAxis.setValueFormatter(new WeekAxisFormatter(this));
   }

   @Override
   public final int getLayoutId() {
      return 2131558828;
   }

   @Override
   public final void findViews(View view) {
      super.findViews(view);
      this.totalCountText = (TextView)view.findViewById(R.id.record_stats_tv_jump_count);
      this.totalDurationText = (TextView)view.findViewById(R.id.record_stats_tv_drill_count);
      this.averageCountText = (TextView)view.findViewById(R.id.record_stats_tv_calorie_count);
      this.bestCountText = (TextView)view.findViewById(R.id.record_stats_jump_chart_time);
      this.bestDurationText = (TextView)view.findViewById(R.id.record_stats_drill_chart_time);
      this.weekChart = (BarChart)view.findViewById(R.id.record_stats_jump_bar_chart);
      this.monthChart = (BarChart)view.findViewById(R.id.record_stats_drill_bar_chart);
      this.dataList = (RecyclerView)view.findViewById(R.id.record_stats_rv_drills);
      // Nested scrolling is turned off for the grid, which GridLayoutManager lays out two items
      // per row.
      this.dataList.setNestedScrollingEnabled(false);
      this.dataList.setLayoutManager(new GridLayoutManager(getContext(), 2));
      this.adapter = new RecordCountAdapter(getContext());
      this.dataList.setAdapter(this.adapter);
      this.titleText = (TextView)view.findViewById(R.id.record_stats_empty_desc);
      this.loadingBar = (ProgressBar)view.findViewById(R.id.record_stats_loading_pb);
      this.weekPanel = view.findViewById(R.id.record_stats_ll_jump_legend);
      this.monthPanel = view.findViewById(R.id.record_stats_ll_drill_legend);
      // Connectivity is checked here and again before the second request. Without a connection,
      // only the toast is shown and the loading bar is not made visible.
      boolean connected = com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(getContext());
      boolean isWeek = this.weekMode;
      if (!connected) {
         toastShort("无网络连接！");
      } else {
         this.loadingBar.setVisibility(View.VISIBLE);
         String[] periods = this.periods;
         String period;
         if (isWeek) {
            period = periods[0];
         } else {
            period = periods[1];
         }

         // The subscription is registered through addDisposable. observeOn moves results to the
         // main thread, so the callbacks may update views.
         this.addDisposable(NetworkApi.getInstance().getUserDrillStats(period).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackAdapter(this, 27), new CallbackDispatcher(this, 13)));
      }

      if (com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(getContext())) {
         // Record counts load in both week and month mode, and their errors go to an
         // ErrorLogConsumer.
         this.addDisposable(NetworkApi.getInstance().getRecordCounts().observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountResultCallbacks(this, 26), new ErrorLogConsumer(3)));
      }

      if (isWeek) {
         // Both charts get the identical week layout.
         this.setupWeekChart(this.weekChart);
         this.setupWeekChart(this.monthChart);
      } else {
         // Month mode hides both legend panels.
         this.weekPanel.setVisibility(View.GONE);
         this.monthPanel.setVisibility(View.GONE);
         // Number of days in the current month
         final Calendar calendar = Calendar.getInstance();
         // Field 5 is Calendar.DAY_OF_MONTH. Setting it to 1 and rolling back one day wraps to the
         // month's last day without changing the month, so in a 30-day month days becomes 30.
         calendar.set(5, 1);
         calendar.roll(5, -1);
         int days = calendar.get(5);
         this.setupMonthChart(this.weekChart, days);
         this.setupMonthChart(this.monthChart, days);
      }

   }
}
