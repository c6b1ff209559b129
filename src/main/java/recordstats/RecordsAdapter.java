/*
 * Binds best-record items into rows that show a picture, name, formatted metric, creation time and
 * a badge for records made today; tapping a row opens its report. The time text compares the
 * current moment with the record's "yyyy-MM-dd HH:mm:ss" creation string in a fixed UTC+8
 * calendar. items starts empty and is read by index while binding, so any change to it shows only
 * after the adapter is notified.
 */
package recordstats;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.gsport.BestRecordsRsp;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.utils.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;


public final class RecordsAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final LayoutInflater inflater;
   /**
    * 8 dp converted to pixels once, then passed to GlideImageUtil.loadCropped for every picture.
    */
   public final int imageSize;
   /**
    * Untyped list of BestRecordsRsp item beans created with capacity 16; null entries are allowed
    * and skipped when binding.
    */
   public final ArrayList items;

   public RecordsAdapter(Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.imageSize = DensityUtils.dp2px(context, 8.0F);
      this.items = new ArrayList(16);
   }

   @Override
   public final int getItemCount() {
      ArrayList items = this.items;
      int count;
      // An empty list reports 0 rows; otherwise the count is the list size, with null entries
      // included.
      if (items.isEmpty()) {
         count = 0;
      } else {
         count = items.size();
      }

      return count;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ArrayList items = this.items;
      // A null entry returns before any view is touched.
      if (items.get(position) == null) {
         return;
      }

      final BestRecordsRsp.DataBean.ItemBean item = (BestRecordsRsp.DataBean.ItemBean)items.get(position);
      RecordViewHolder viewHolder = (RecordViewHolder)holder;
      // Without a picture URL, the image view is left as it is.
      if (!TextUtils.isEmpty(item.getPicture())) {
         ImageView pictureView = viewHolder.pictureView;
         String picture = item.getPicture();
         GlideImageUtil.loadCropped(this.imageSize, pictureView, picture);
      }

      viewHolder.nameView.setText(item.getDisplay_name());
      // UiUtils.formatValue combines the metric type, unit, base and amount into the displayed
      // text.
      String metric = UiUtils.formatValue(item.getMetric_type(), item.getDisplay_metric_unit(), item.getDisplay_metric_base(), item.getMetric_amount());
      viewHolder.metricView.setText(metric);
      String createTime = item.getCreate_time();
      long now = System.currentTimeMillis();
      // Both the current moment and the record time are read in this UTC+8 calendar, so the year,
      // month and day comparisons do not follow the device's zone.
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"), Locale.CHINA);
      calendar.setTimeInMillis(now);
      int nowYear = calendar.get(1);
      // Calendar months are zero-based, hence the +1.
      int nowMonth = calendar.get(2) + 1;
      int nowDay = calendar.get(5);
      calendar.setTimeInMillis(DateUtil.parseTime(createTime, "yyyy-MM-dd HH:mm:ss"));
      int year = calendar.get(1);
      int month = calendar.get(2) + 1;
      int day = calendar.get(5);
      LogUtils.info("TimeFormat", "getUnifiedTime year: " + year + " month: " + month + " day: " + day);
      String timeText;
      if (nowYear == year) {
         // Same year: time of day, prefixed by the date unless it is today
         String[] parts = createTime.split(" ");
         // The "M月D日" date is prepared first; it serves both as the prefix for times not from
         // today and as the fallback text.
         timeText = String.format(Locale.CHINA, "%d月%d日", Integer.valueOf(month), Integer.valueOf(day));
         // If createTime lacks exactly one space, the plain date is shown. If the clock part has
         // fewer than three colon fields, the raw createTime string is shown as it is.
         if (parts.length == 2) {
            // The year already matched, so "today" only needs month and day to agree.
            boolean today = nowMonth == month && nowDay == day;
            String[] clock = parts[1].split(":");
            if (clock.length > 2) {
               int hour = Integer.parseInt(clock[0]);
               int minute = Integer.parseInt(clock[1]);
               // Hours from 12 get the afternoon prefix, and hours above 12 lose 12.
               // So 14:05 reads 下午 2:05 and 12:30 reads 下午 12:30.
               if (hour >= 12) {
                  createTime = String.format(Locale.CHINA, "下午 %d:%02d", Integer.valueOf(hour == 12 ? 12 : hour - 12), Integer.valueOf(minute));
               } else {
                  createTime = String.format(Locale.CHINA, "上午 %d:%02d", Integer.valueOf(hour), Integer.valueOf(minute));
               }

               if (!today) {
                  // For example, 14:05 on another day of this year reads "M月D日 下午 2:05", while
                  // today it reads "下午 2:05" alone.
                  createTime = timeText + " " + createTime;
               }
            }

            timeText = createTime;
         }
      } else {
         // Records from another year show the full year, month and day with no time of day.
         timeText = String.format(Locale.CHINA, "%d年%d月%d日", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
      }

      viewHolder.timeView.setText(timeText);
      viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
         @Override
         public final void onNoDoubleClick(View view) {
            // An empty report URL only shows a short toast. Otherwise ReportActivity opens that
            // URL with true as its third argument.
            boolean empty = TextUtils.isEmpty(item.getReport_url());
            RecordsAdapter adapter = RecordsAdapter.this;
            if (empty) {
               Toast.makeText(adapter.context, "找不到报告！", Toast.LENGTH_SHORT).show();
            } else {
               ReportActivity.startReport(adapter.context, item.getReport_url(), true);
            }

         }
      });
      String recordTime = item.getCreate_time();
      boolean isToday;
      // The badge uses DateUtil.isSameDay rather than the UTC+8 comparison above, and it stays
      // hidden when the creation time is empty.
      if (TextUtils.isEmpty(recordTime)) {
         isToday = false;
      } else {
         long recordMillis = DateUtil.parseTime(recordTime, "yyyy-MM-dd HH:mm:ss");
         isToday = DateUtil.isSameDay(System.currentTimeMillis(), recordMillis);
      }

      if (isToday) {
         // Visibility is set in both branches because a recycled holder still carries the previous
         // row's state.
         viewHolder.badgeView.setVisibility(View.VISIBLE);
      } else {
         viewHolder.badgeView.setVisibility(View.GONE);
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.inflater.inflate(R.layout.item_best_record, parent, false);
      return new RecordViewHolder(view);
   }

   /**
    * Caches the five child views of item_best_record so that binding needs no repeated lookups.
    */
   public static final class RecordViewHolder extends RecyclerView.ViewHolder {
      public final ImageView pictureView;
      public final TextView nameView;
      public final TextView timeView;
      public final TextView metricView;
      public final ImageView badgeView;

      public RecordViewHolder(View view) {
         super(view);
         this.pictureView = (ImageView)view.findViewById(R.id.best_record_picture);
         this.nameView = (TextView)view.findViewById(R.id.best_record_name);
         this.timeView = (TextView)view.findViewById(R.id.best_record_time);
         this.metricView = (TextView)view.findViewById(R.id.best_record_metric);
         this.badgeView = (ImageView)view.findViewById(R.id.best_record_badge);
      }
   }
}
