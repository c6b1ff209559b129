/*
 * Vertical list adapter that mixes two row kinds from one list of WarmUpItem. Type 1 rows are
 * group headers with a title and description; type 2 rows are drills with a picture, name and
 * short description. getItemViewType reads the type stored in each item. onCreateViewHolder
 * inflates the header layout for 1 and the drill layout for any other value. Clicking a drill row
 * loads that drill into a single DrillDetailDialog, which the adapter creates on first use and
 * then reuses.
 */
package com.bravevik.app.ui.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.gsport.WarmUpDrillsRsp;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.ui.base.BaseActivity;

import java.util.List;

public final class WarmUpAdapter extends RecyclerView.Adapter {

	public final BaseActivity activity;

	public final LayoutInflater inflater;

	/**
	 * 20 dp in pixels, passed to GlideImageUtil.loadCropped for each drill picture.
	 */
	public final int radius;

	public List<WarmUpItem> items;

	/**
	 * Created lazily on the first drill click and kept, so later clicks reload the same instance
	 * instead of building a new one.
	 */
	public DrillDetailDialog detailDialog;

	public WarmUpAdapter(BaseActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
		radius = DensityUtils.dpToPx(this.activity, 20.0F);
	}

	@Override
	public final int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// An empty or null list falls back to the base type, 0.
		return (items == null || items.isEmpty()) ? super.getItemViewType(position) : items.get(position).type;
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		if (viewType == 1) {
			View v = inflater.inflate(R.layout.item_warm_up_group, parent, false);
			return new WarmUpTitleHolder(v);

		} else {
			View v = inflater.inflate(R.layout.item_warm_up_drill, parent, false);
			return new WarmUpDrillHolder(v);
		}
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (items == null|| items.isEmpty()) {
			return;
		}

		WarmUpItem item = items.get(position);
		// Header rows bind text only; drill rows need a non-null drill, otherwise the holder keeps
		// whatever it showed before.
		int viewType = getItemViewType(position);
		if (viewType == 1) {
			WarmUpTitleHolder holder1 = (WarmUpTitleHolder) holder;
			holder1.titleText.setText(item.title);
			holder1.descText.setText(item.desc);
		} else if (viewType == 2) {
			WarmUpDrillHolder holder1 = (WarmUpDrillHolder) holder;
			WarmUpDrillsRsp.DataBean.DrillBean drillBean = item.drill;
			if (drillBean == null) {
				return;
			}

			if (!TextUtils.isEmpty(item.drill.getPicture())) {
				GlideImageUtil.loadCropped(radius, holder1.picture, item.drill.getPicture());
			}
			holder1.nameText.setText(item.drill.getDisplay_name());
			holder1.descText.setText(item.drill.getSimple_desc());
			holder1.itemView.setOnClickListener(new DebouncedClickListener() {

				@Override
				public final void onNoDoubleClick(View v) {
					// Unlike ChampionAdapter, an existing dialog is not dismissed first; loadDrill
					// overwrites its fields and it is shown again.
					if (detailDialog == null) {
						detailDialog = new DrillDetailDialog(activity);
					}

					detailDialog.loadDrill(item.drill.getDrill_id(), "warm.up", null, null);
					detailDialog.show();
				}
			});
		}
	}

	public static final class WarmUpTitleHolder extends RecyclerView.ViewHolder {

		public final TextView titleText;

		public final TextView descText;

		public WarmUpTitleHolder(View itemView) {
			super(itemView);
			titleText = itemView.findViewById(R.id.warm_up_group_name);
			descText = itemView.findViewById(R.id.warm_up_group_desc);
		}
	}

	public static final class WarmUpDrillHolder extends RecyclerView.ViewHolder {

		public final TextView nameText;

		public final TextView descText;

		public final ImageView picture;

		public WarmUpDrillHolder(View itemView) {
			super(itemView);
			nameText = itemView.findViewById(R.id.warm_up_drill_name);
			descText = itemView.findViewById(R.id.warm_up_drill_desc);
			picture = itemView.findViewById(R.id.warm_up_drill_picture);
		}
	}

	public static final class WarmUpItem {

		/**
		 * 1 for a group header and 2 for a drill, fixed by whichever constructor runs.
		 */
		public final int type;

		/**
		 * title and desc are filled only for headers; drill is filled only for drill rows.
		 */
		public String title;

		public String desc;

		public WarmUpDrillsRsp.DataBean.DrillBean drill;

		public WarmUpItem(String title, String desc) {
			this.type = 1;
			this.title = title;
			this.desc = desc;
		}

		public WarmUpItem(WarmUpDrillsRsp.DataBean.DrillBean drill) {
			this.type = 2;
			this.drill = drill;
		}
	}
}
