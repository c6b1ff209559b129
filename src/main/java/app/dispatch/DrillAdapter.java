/*
 * Lists a course's drills in a RecyclerView; the list is public and replaced from outside,
 * followed by notifyDataSetChanged. Each row shows either a rest entry with its length in seconds,
 * or a drill with title, a thumbnail taken from the intro video frame or the picture, and a
 * debounced click that plays the intro video. Both row kinds share one layout and are switched by
 * visibility.
 */
package app.dispatch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.home.CourseIntroRsp;
import com.fenratia.gkid.ui.base.VideoActivity;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.List;
import java.util.Locale;

public final class DrillAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * -1 means not yet computed; the first onCreateViewHolder converts 12 dp to pixels once, and
     * that value is reused for every thumbnail.
     */
    public int cornerRadius = -1;
    public List<CourseIntroRsp.DataBean.DrillBean> drills;

    public DrillAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(cornerRadius == -1){
            cornerRadius = DensityUtils.dp2px(context, 12.0F);
        }
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ai_action, viewGroup, false);
        return new DrillViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        // With null or empty drills getItemCount is already 0, so this guard only matters if the
        // list changes without a redraw.
        if(drills != null && !drills.isEmpty()) {
            CourseIntroRsp.DataBean.DrillBean bean = drills.get(i);
            DrillViewHolder holder = (DrillViewHolder) vh;
            // Every bind sets the visibility of both containers, because a recycled holder may
            // have last shown the other row kind.
            if ("rest_2007".equals(bean.getName())) {
                holder.container.setVisibility(View.GONE);
                holder.restContainer.setVisibility(View.VISIBLE);

                String restText = String.format(Locale.CHINA, "休息 %ds",
                        bean.getDuration_seconds());
                holder.durationView.setText(restText);
            } else {
                holder.restContainer.setVisibility(View.GONE);
                holder.container.setVisibility(View.VISIBLE);

                holder.titleView.setText(bean.getDisplay_name());
                // The thumbnail prefers a frame from the intro video, requested through the OSS
                // snapshot parameter at 1000 ms in fast mode. It falls back to the picture. With
                // neither, the thumbnail is cleared.
                if (!TextUtils.isEmpty(bean.getIntro_video())) {
                    String url = bean.getIntro_video() + "?x-oss-process=video/snapshot,t_1000,m_fast";
                    GlideImageUtil.loadWithTransformNoResize(holder.thumbnail, url, cornerRadius, new FitCenter());
                } else if (!TextUtils.isEmpty(bean.getPicture())) {
                    GlideImageUtil.loadWithTransform(holder.thumbnail, bean.getPicture(), cornerRadius, new FitCenter());
                } else {
                    // Clearing the Glide request stops an earlier or pending load into a recycled
                    // holder from showing another drill's image.
                    Glide.with(holder.thumbnail).clear(holder.thumbnail);
                    holder.thumbnail.setImageDrawable(null);
                }

                // A new listener is set on each bind so the click uses this position's bean;
                // without an intro video the click does nothing.
                holder.container.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onNoDoubleClick(View v) {
                        if (TextUtils.isEmpty(bean.getIntro_video())) {
                            return;
                        }
                        VideoActivity.startVideo(context, 0,
                                bean.getIntro_video(),
                                bean.getDisplay_name());
                    }
                });
            }
        }
    }

    @Override
    public final int getItemCount() {
        return drills == null ? 0 : drills.size();
    }

    public static final class DrillViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final ImageView thumbnail;
        public final TextView titleView;

        public final View restContainer;
        public final TextView durationView;

        public DrillViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            titleView = itemView.findViewById(R.id.content);

            restContainer = itemView.findViewById(R.id.ll_rest);
            durationView = itemView.findViewById(R.id.duration);
        }
    }
}
