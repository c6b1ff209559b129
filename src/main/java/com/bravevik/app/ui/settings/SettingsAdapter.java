/*
 * Shows settings rows that each display a title and turn a debounced tap into navigation. An
 * ItemData carries either an Activity class or a URL. onBindViewHolder sets the title and attaches
 * a click handler that starts the Activity when one is set, otherwise opens the URL in WebActivity
 * with a fixed title, and otherwise does nothing.
 */
package com.bravevik.app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.homework.HwRecordActivity;

import java.util.List;

/**
 * desc: 设置页列表适配器
 */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ItemViewHolder> {

    public final Context context;

    public final LayoutInflater inflater;

    /**
     * Callers assign this directly, and null counts as an empty list. The adapter never calls a
     * notify method itself, so callers must notify it after replacing or changing the list.
     */
    public List<ItemData> items;

    /**
     * desc: 适配器条目数据
     */
    public static final class ItemData {
        public final String title;
        public String url;
        public Class<? extends Activity> targetActivity;

        /**
         * Builds the fixed homework-record row: a constant title with HwRecordActivity as the
         * target and url left null, so a tap opens that Activity rather than a web page.
         */
        @SuppressWarnings("ConstantConditions")
        public ItemData() {
            this.title = "断网需要重新上传作业记录？";
            if (Activity.class.isAssignableFrom(HwRecordActivity.class)) {
                targetActivity = HwRecordActivity.class;
            } else {
                throw new RuntimeException("请传递 Activity 的 Class");
            }
        }

        /**
         * Leaves targetActivity null, so a tap falls through to the URL branch. A null or empty
         * url makes the row inert.
         */
        public ItemData(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
        }
    }

    public SettingsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (items == null || items.isEmpty()) return;
        ItemData item = items.get(position);
        holder.titleView.setText(item.title);
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The Activity target wins when an item has both a target and a URL.
                if (item.targetActivity != null) {
                    Intent intent = new Intent(context, item.targetActivity);
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(item.url)) {
                    WebActivity.startWebActivity(context, item.url, "示例应用");
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching (false), so the row gets the RecyclerView's layout params
        // while RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_settings, parent, false);
        return new ItemViewHolder(view);
    }

}
