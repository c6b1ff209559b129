/*
 * Feeds a RecyclerView from a list of CloudTestItem rows, each carrying its own view type: type 1
 * becomes a text header, type 3 a group summary with a horizontal user strip and a stop time, and
 * any other value an item row. onCreateViewHolder picks layout and holder by that type, and
 * onBindViewHolder casts the holder back by the same type, so a row's viewType must match the
 * holder built for it. Item rows branch on the bean's data source to set a label, status views, a
 * score line and a click target. Callers assign the public items list directly, and null counts as
 * empty.
 */
package com.bravevik.app.ui.cloudtest;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.obnetia.CompleteUsersAdapter;

import com.fenratia.gkid.network.gsport.ObneTiaDetailRsp;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.utils.UiUtils;

import java.util.List;
import java.util.Locale;

/**
 * Rows are read from items on every call, so after replacing or changing the list the caller has
 * to notify the adapter for RecyclerView to re-query the count and rebind.
 */
public final class CloudTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CloudTestItem> items;
    public final Context context;
    public final LayoutInflater inflater;

    public CloudTestAdapter( Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks for a type or a bind while
        // items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the row's viewType, so values other than 1 and 3 all fall
        // through to the item layout; the super fallback only applies to a null or empty list.
        return items == null || items.isEmpty() ? super.getItemViewType(position) : items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        if (items == null || items.isEmpty()) return;
        final CloudTestItem item = items.get(position);
        // Null rows are skipped without touching the holder.
        if (item == null) return;
        // Each cast below relies on onCreateViewHolder having built the holder for this same type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case CloudTestItem.ITEM_TYPE_HEADER:
                TextHeaderHolder headerHolder = (TextHeaderHolder) holder;
                headerHolder.titleView.setText(item.text);
                break;
            case CloudTestItem.ITEM_TYPE_GROUP:
                UserGroupHolder usersHolder = (UserGroupHolder) holder;
                // A new inner adapter is built on each bind from the row's users and count,
                // replacing whatever the recycled holder's strip showed.
                CompleteUsersAdapter adapter = new CompleteUsersAdapter(context, item.users, item.count);
                if (item.users != null && !item.users.isEmpty()) {
                    // The title uses the first user's nickname plus count, so a first nickname A
                    // with count 12 gives "A等12人已生成报告"; count comes from the row, not from the
                    // size of users.
                    usersHolder.titleView.setText(String.format(Locale.CHINA, "%s等%d人已生成报告", item.users.get(0).getNickname(), item.count));
                } else {
                    usersHolder.titleView.setText(String.format(Locale.CHINA, "%d人已生成报告", item.count));
                }
                usersHolder.usersView.setAdapter(adapter);
                // The strip is hidden only when count is zero, whether or not users is empty.
                usersHolder.usersView.setVisibility(item.count == 0 ? View.GONE: View.VISIBLE);
                // stopTime is parsed with the yyyy-MM-dd HH:mm:ss pattern and shown as a
                // year-month-day string; a null or empty value leaves only the label prefix.
                String str = String.format(Locale.CHINA, "截止时间：%s", !TextUtils.isEmpty(item.stopTime) ? DateUtil.format2(DateUtil.parseTime(item.stopTime, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日") : "");
                usersHolder.stopTimeView.setText(str);
                break;
            default:
                if (item.item == null) return;
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.titleView.setText(item.item.getTitle());
                // Every data-source branch below sets the visibility of all four status views and
                // sets or clears the click listener, because the holder may be reused from a row
                // that went through another branch.
                if ("student".equals(item.item.getData_source())) {
                    itemHolder.sourceLabel.setText("学生自填");
                    itemHolder.sourceLabel.setVisibility(View.VISIBLE);
                    //状态
                    if ("done".equals(item.item.getStatus())) {
                        itemHolder.pendingView.setVisibility(View.INVISIBLE);
                        itemHolder.doneIcon.setVisibility(View.VISIBLE);
                        // Student scores print with one decimal and the grade text, so a metric of
                        // 7.46 with grade text G shows as "成绩：7.5(G)".
                        itemHolder.scoreView.setText(String.format(Locale.CHINA, "成绩：%.1f(%s)", item.item.getMetric_value(), item.item.getGrade_desc()));
                    } else {
                        itemHolder.pendingView.setVisibility(View.VISIBLE);
                        itemHolder.doneIcon.setVisibility(View.INVISIBLE);
                        itemHolder.scoreView.setText("成绩：-");
                    }
                    itemHolder.summaryIcon.setVisibility(View.INVISIBLE);
                    // The listener closes over this row's final item, so rebinding the holder to
                    // another row installs a fresh listener with that row's item id.
                    itemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public final void onNoDoubleClick(View view) {
                            Intent intent = new Intent(context, BodyDataActivity.class);
                            intent.putExtra("body.exam.item.id", item.item.getItem_id());
                            context.startActivity(intent);
                        }
                    });
                } else if ("auto".equals(item.item.getData_source())) {
                    itemHolder.sourceLabel.setText("AI测试");
                    itemHolder.sourceLabel.setVisibility(View.VISIBLE);
                    //状态
                    if ("done".equals(item.item.getStatus())) {
                        itemHolder.pendingView.setVisibility(View.INVISIBLE);
                        itemHolder.doneIcon.setVisibility(View.VISIBLE);
                        // AI-tested scores go through UiUtils.formatValue with the metric type,
                        // display unit and base rather than a fixed one-decimal format.
                        String value = UiUtils.formatValue(item.item.getMetric_type(), item.item.getDisplay_metric_unit(), item.item.getDisplay_metric_base(), item.item.getMetric_value());
                        itemHolder.scoreView.setText(String.format(Locale.CHINA, "成绩：%s", value));
                    } else {
                        itemHolder.pendingView.setVisibility(View.VISIBLE);
                        itemHolder.doneIcon.setVisibility(View.INVISIBLE);
                        itemHolder.scoreView.setText("成绩：-");
                    }
                    itemHolder.summaryIcon.setVisibility(View.INVISIBLE);
                    itemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public final void onNoDoubleClick(View view) {
                            // Same extra key as the student branch, but the target is
                            // DetailActivity.
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("body.exam.item.id", item.item.getItem_id());
                            context.startActivity(intent);
                        }
                    });
                } else if ("summary".equals(item.item.getData_source())) {
                    itemHolder.pendingView.setVisibility(View.INVISIBLE);
                    itemHolder.doneIcon.setVisibility(View.INVISIBLE);
                    itemHolder.summaryIcon.setVisibility(View.VISIBLE);
                    itemHolder.sourceLabel.setVisibility(View.INVISIBLE);
                    //状态
                    if ("done".equals(item.item.getStatus())) {
                        // Summary rows show only the one-decimal total, with no grade text and no
                        // source label.
                        itemHolder.scoreView.setText(String.format(Locale.CHINA, "总评：%.1f", item.item.getMetric_value()));
                    } else {
                        itemHolder.scoreView.setText("总评：-");
                    }
                    itemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public final void onNoDoubleClick(View view) {
                            // Status is read again at click time; until it is done the click only
                            // shows a toast, and a done row with a null reportUrl does nothing.
                            if (!"done".equals(item.item.getStatus())) {
                                Toast.makeText(context, "请先完成全部体测项目", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (item.reportUrl == null) return;
                            WebActivity.startWebActivity(context, item.reportUrl, null);
                        }
                    });
                } else {
                    // Unknown data sources get a blank score and no status views, and the listener
                    // is cleared so a reused holder keeps no earlier row's click action.
                    itemHolder.sourceLabel.setVisibility(View.INVISIBLE);
                    itemHolder.pendingView.setVisibility(View.INVISIBLE);
                    itemHolder.doneIcon.setVisibility(View.INVISIBLE);
                    itemHolder.summaryIcon.setVisibility(View.INVISIBLE);
                    itemHolder.scoreView.setText("");
                    itemHolder.itemView.setOnClickListener(null);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = null;
        // Types 3 and 1 have their own layouts; every other type inflates the item layout,
        // matching the default branch of onBindViewHolder.
        if (viewType == CloudTestItem.ITEM_TYPE_GROUP) {
            view = inflater.inflate(R.layout.body_data_item_unite_header, parent, false);
            return new UserGroupHolder(view);
        } else if (viewType == CloudTestItem.ITEM_TYPE_HEADER) {
            view = inflater.inflate(R.layout.body_data_item_header, parent, false);
            return new TextHeaderHolder(view);
        }
        view = inflater.inflate(R.layout.body_data_item_view, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Which fields are read depends on viewType: text for headers; users, count and stopTime for
     * groups; item and reportUrl for item rows.
     */
    public static final class CloudTestItem {
        public final int viewType;

        public CloudTestItem( int viewType) {
            this.viewType = viewType;
        }

        public static final int ITEM_TYPE_GROUP = 3;
        public static final int ITEM_TYPE_HEADER = 1;

        public String text;
        public List<ObneTiaDetailRsp.DataBean.ObneTiaBean.CompleteUser> users;
        public int count;
        public ObneTiaDetailRsp.DataBean.ObneTiaBean.ItemBean item;
        public String reportUrl;

        public String stopTime;
    }

    public static final class TextHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public TextHeaderHolder( View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.header_text);
        }
    }

    public static final class UserGroupHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final TextView titleView;
        public final RecyclerView usersView;
        public final TextView stopTimeView;

        public UserGroupHolder( View view) {
            super(view);
            this.titleView = view.findViewById(R.id.text);
            this.usersView = view.findViewById(R.id.users);
            // The users strip scrolls horizontally, and nested scrolling is off so it doesn't take
            // part in the outer list's nested scrolling.
            this.usersView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            this.usersView.setNestedScrollingEnabled(false);
            this.stopTimeView = view.findViewById(R.id.txt_stop_time);
            this.divider = view.findViewById(R.id.divider);
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView doneIcon;
        public final TextView pendingView;
        public final TextView scoreView;
        public final TextView sourceLabel;
        public final TextView titleView;
        public final ImageView summaryIcon;

        public ItemHolder( View view) {
            super(view);
            this.titleView = view.findViewById(R.id.item);
            this.scoreView = view.findViewById(R.id.score);
            this.sourceLabel = view.findViewById(R.id.source);
            this.pendingView = view.findViewById(R.id.pending);
            this.doneIcon = view.findViewById(R.id.done);
            this.summaryIcon = view.findViewById(R.id.summary_icon);
        }
    }

}
