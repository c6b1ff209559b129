/*
 * Grid adapter that turns a list of champion training entries into cards showing a name, a
 * formatted interaction count and a cover picture. A click on a card dismisses any detail dialog
 * this adapter still has showing. It then opens a fresh DrillDetailDialog for that training's
 * drill, passing the source "champion" and sourceTag. The adapter keeps at most one dialog
 * reference at a time, and the hosting activity reads it in onPause to close it.
 */
package com.bravevik.app.ui.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.home.ChampionIntroRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.utils.UiUtils;

import java.util.ArrayList;

public final class ChampionAdapter extends RecyclerView.Adapter{

	public final BaseActivity activity;

	public final LayoutInflater inflater;

	/**
	 * 16 dp converted to pixels once per adapter and handed to GlideImageUtil.loadCropped for
	 * every cover.
	 */
	public final int padding;

	/**
	 * Raw list; every non-null element must be a ChampionIntroRsp.Data.Training or the cast in
	 * onBindViewHolder throws.
	 */
	public ArrayList items;

	/**
	 * Latest dialog opened from a card click, or null; the host activity reads it to dismiss it on
	 * pause.
	 */
	public DrillDetailDialog detailDialog;

	/**
	 * Forwarded as the last argument of loadDrill; stays null unless assigned from outside.
	 */
	public String sourceTag;

	public ChampionAdapter(Activity activity) {
		this.activity = (BaseActivity) activity;
		this.inflater = LayoutInflater.from(activity);
		this.padding = DensityUtils.dpToPx(activity, 16.0F);
	}

	@Override
	public final int getItemCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View v = inflater.inflate(R.layout.item_champion_training, viewGroup, false);
		return new ChampionTrainingHolder(v);
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		// A null list, an empty list or a null element leaves the holder as it was.
		if (this.items == null || this.items.isEmpty() || this.items.get(i) == null) return;
		ChampionIntroRsp.Data.Training training = (ChampionIntroRsp.Data.Training) this.items.get(i);
		ChampionTrainingHolder holder = (ChampionTrainingHolder)viewHolder;
		holder.nameText.setText(training.getDisplay_name());
		String countText = UiUtils.formatCountWan(training.getInteraction_count());
		holder.countText.setText(countText);
		// With no picture URL the image load is skipped.
		if (!TextUtils.isEmpty(training.getPicture())) {
			GlideImageUtil.loadCropped(this.padding, holder.coverImage, training.getPicture());
		}

		holder.itemView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public final void onNoDoubleClick(View v) {
				if (detailDialog != null && detailDialog.isShowing()) {
					detailDialog.dismiss();
					detailDialog = null;
				}

				detailDialog = new DrillDetailDialog(activity);
				detailDialog.loadDrill(training.getDrill_id(), "champion", training.getTraining_id(), sourceTag);
				detailDialog.show();

			}
		});
	}

	public static final class ChampionTrainingHolder extends RecyclerView.ViewHolder {

		public final ImageView coverImage;

		public final TextView nameText;

		public final TextView countText;

		public ChampionTrainingHolder(View view) {
			super(view);
			this.coverImage = view.findViewById(R.id.champion_training_cover);
			this.nameText = view.findViewById(R.id.champion_training_name);
			this.countText = view.findViewById(R.id.champion_training_count);
		}
	}
}
