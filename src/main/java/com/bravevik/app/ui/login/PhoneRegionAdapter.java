/*
 * Lists phone regions in a RecyclerView, each row showing the region name and its code with a
 * leading plus sign. Rows come from the public regions list, which callers assign. Tapping a row
 * posts an EndSoundTask with that region's code on the default EventBus and then finishes the
 * PhoneNoAreaActivity that the listener points to.
 */
package com.bravevik.app.ui.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.EndSoundTask;

import app.camera2.CallbackAdapter;

import com.bravevik.app.R;
import com.fenratia.gkid.network.user.PhoneRegionRsp;
import com.fenratia.gkid.utils.DebouncedClickListener;

import java.util.List;
import java.util.Locale;

public final class PhoneRegionAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from outside the adapter. A null list simply gives zero rows.
     */
    public List<PhoneRegionRsp.DataBean> regions;
    public final LayoutInflater inflater;
    public final RegionSelectListener listener;

    /**
     * The click handler later casts callback to CallbackAdapter and its target to
     * PhoneNoAreaActivity, so callback's target must be that activity.
     */
    public PhoneRegionAdapter(Context context, CallbackAdapter callback) {
        inflater = LayoutInflater.from(context);
        listener = callback;
    }

    @Override
    public final int getItemCount() {
        List<PhoneRegionRsp.DataBean> regionList = this.regions;
        // A null list counts as zero rows, so the RecyclerView never asks to bind one.
        return regionList == null ? 0 : regionList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<PhoneRegionRsp.DataBean> regionList = this.regions;
        if (regionList != null && !regionList.isEmpty()) {
            RegionViewHolder viewHolder = (RegionViewHolder) holder;
            PhoneRegionRsp.DataBean region = this.regions.get(position);
            viewHolder.nameText.setText(region.getName());
            // A code of "86" is shown as "+86".
            String text = String.format(Locale.CHINA, "+%s", region.getCode());
            viewHolder.codeText.setText(text);
            // Without a listener, rows are still bound but do nothing when tapped.
            if (this.listener != null) {
                viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onNoDoubleClick(View view) {
                        PhoneNoAreaActivity activity = (PhoneNoAreaActivity) ((CallbackAdapter) PhoneRegionAdapter.this.listener).target;
                        int initialValue = PhoneNoAreaActivity.INITIAL_VALUE;
                        activity.getClass();
                        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                        region.getName();
                        // Posting before finish lets subscribers receive the chosen code while the
                        // picker screen closes.
                        eventBus.post(
                                new EndSoundTask(region
                                        .getCode()));
                        activity.finish();
                    }
                });
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = this.inflater.inflate(R.layout.layout_phone_area_item, parent, false);
        return new RegionViewHolder(view);
    }

    public interface RegionSelectListener {
    }

    public static final class RegionViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView codeText;

        public RegionViewHolder(View view) {
            super(view);
            // The name and code views are looked up once per holder and reused on every bind.
            this.nameText = (TextView) view.findViewById(R.id.phone_area_item_name);
            this.codeText = (TextView) view.findViewById(R.id.phone_area_item_code);
            ImageView iconImage = (ImageView) view.findViewById(R.id.phone_area_item_tick);
        }
    }
}
