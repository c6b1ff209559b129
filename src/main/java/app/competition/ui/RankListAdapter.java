/*
 * A RecyclerView adapter for a competition ranking: a participants header at position 0, one row
 * per rank entry, and a footer as the last row. Entry i sits at position i+1, so a row's position
 * doubles as its 1-based rank for medals, numbers and striping. The header and footer show a link
 * to the ranking web page only when the data has a rank_h5_url. Each rank row opens its report,
 * built from report_base_url plus the record id, unless the drill type is aggregate.
 */
package app.competition.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.gsport.CompRankRsp;
import com.fenratia.gkid.network.gsport.DisplayMetric;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.competition.CompetitionInfoActivity;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.utils.UiUtils;

import java.util.Locale;

import androidx.core.content.ContextCompat;

public final class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD=1;
    private static final int TYPE_ITEM=2;
    private static final int TYPE_FOOT=3;
    public final Context context;
    public final LayoutInflater inflater;
    public final CompRankRsp.Data data;
    /**
     * Read once from the data. Null data gives null here, which hides both links.
     */
    public final String rankH5Url;
    /**
     * Loaded from the bundled asset font at construction and shared by every rank row. A missing
     * asset makes construction fail.
     */
    public final Typeface typeface;

    public RankListAdapter(CompetitionInfoActivity competitionInfoActivity, CompRankRsp.Data data) {
        this.context=competitionInfoActivity;
        this.inflater=LayoutInflater.from(competitionInfoActivity);
        this.data=data;
        this.rankH5Url=data == null ? null : data.getRank_h5_url();
        this.typeface= Typeface.createFromAsset(competitionInfoActivity.getAssets(),"fonts/Nunito-ExtraBold.ttf");
    }

    // Head and foot rows are always present
    @Override
    public final int getItemCount() {
        // Null data or an empty rank list gives 2 rows, header and footer only. Five ranks give 7
        // rows.
        if (this.data == null || this.data.getRanks() == null || this.data.getRanks().isEmpty()) {
            return 2;
        }
        return this.data.getRanks().size() + 2;
    }


    @Override
    public final int getItemViewType(int position) {
        // The header test comes first, so with only two rows position 0 is the header and position
        // 1 the footer.
        if (position == 0) {
            return TYPE_HEAD;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int tag = getItemViewType(position);
        String str = this.rankH5Url;
        CompRankRsp.Data data = this.data;
        Context context = this.context;
        // Tags 1 and 3 are TYPE_HEAD and TYPE_FOOT.
        if (tag == 1) {
            ParticipantsHeaderHolder participantsHeaderHolder = (ParticipantsHeaderHolder) holder;
            // Null data shows a participants count of 0.
            int participantsCount = data == null ? 0 : data.getParticipants_count();
            participantsHeaderHolder.titleView.setText(context.getString(R.string.competition_participants, Integer.valueOf(participantsCount)));
            View linkView = participantsHeaderHolder.linkView;
            // Each bind either hides the link or shows it with a new listener, so a recycled row
            // never keeps the state of an earlier bind.
            if (TextUtils.isEmpty(str)) {
                linkView.setVisibility(View.GONE);
            } else {
                linkView.setVisibility(View.VISIBLE);
                linkView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onNoDoubleClick(View v) {
                        WebActivity.startWebActivity(RankListAdapter.this.context, RankListAdapter.this.rankH5Url, "");
                    }
                });
            }
            return;
        }
        if (tag == 3) {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.titleView.setText(context.getString(R.string.competition_rank_footer));
            View linkView = footerHolder.linkView;
            if (TextUtils.isEmpty(str)) {
                linkView.setVisibility(View.GONE);
            } else {
                linkView.setVisibility(View.VISIBLE);
                linkView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onNoDoubleClick(View v) {
                        WebActivity.startWebActivity(RankListAdapter.this.context, RankListAdapter.this.rankH5Url, "");
                    }
                });
            }
            return;
        }
        RankItemHolder rankItemHolder = (RankItemHolder) holder;
        // Odd positions get the stripe colour and even positions white, so rank 1 is striped and
        // rank 2 white.
        if (position % 2 == 0) {
            rankItemHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
        } else {
            rankItemHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.competition_rank_row));
        }
        // Subtracting one skips the header row, so position 4 reads rank index 3. Item rows exist
        // only when ranks is non-empty, so data is non-null here.
        final CompRankRsp.Data.RanksBean ranksBean = this.data.getRanks().get(position - 1);
        Typeface typeface = this.typeface;
        // Positions 1 to 3 get medals 1 to 3 instead of a number. INVISIBLE rather than GONE keeps
        // the hidden view's space in the layout.
        if (position <= 3) {
            rankItemHolder.rankView.setVisibility(View.INVISIBLE);
            rankItemHolder.medalView.setVisibility(View.VISIBLE);

            rankItemHolder.medalView.setImageResource(position - 1 == 0 ? R.mipmap.competition_medal_1 : position - 1 == 1 ? R.mipmap.competition_medal_2 : R.mipmap.competition_medal_3);
        } else {
            rankItemHolder.medalView.setVisibility(View.INVISIBLE);
            rankItemHolder.rankView.setVisibility(View.VISIBLE);
            // From position 4 on, the position itself is shown as the rank number in the bundled
            // font.
            rankItemHolder.rankView.setText(String.valueOf(position));
            rankItemHolder.rankView.setTypeface(typeface);
        }
        // Empty values are cleared explicitly so a recycled row does not show the previous user's
        // avatar or name.
        if (!TextUtils.isEmpty(ranksBean.getAvatar())) {
            GlideImageUtil.loadRoundedUrl(rankItemHolder.avatarView, ranksBean.getAvatar());
        } else {
            rankItemHolder.avatarView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(ranksBean.getNickname())) {
            rankItemHolder.nameView.setText(ranksBean.getNickname());
        } else {
            rankItemHolder.nameView.setText("");
        }
        // Class info is shown only for class numbers 1 to 39. Zero, negatives and 40 or more hide
        // it.
        if (ranksBean.getClass_no() <= 0 || ranksBean.getClass_no() >= 40) {
            rankItemHolder.classView.setVisibility(View.GONE);
        } else {
            rankItemHolder.classView.setVisibility(View.VISIBLE);
            rankItemHolder.classView.setText(context.getString(R.string.competition_grade_class, UiUtils.getGradeName(ranksBean.getGrade_no(), context), Integer.valueOf(ranksBean.getClass_no())));
        }
        rankItemHolder.nameView.setTypeface(typeface);
        // Without display_metric the score shows a dash. Otherwise UiUtils.formatValue renders
        // rank_count using the metric's type, unit and base.
        DisplayMetric display_metric = this.data.getDisplay_metric();
        TextView textView = rankItemHolder.metricView;
        if (display_metric != null) {
            textView.setText(UiUtils.formatValue(display_metric.getMetric_type(), display_metric.getDisplay_metric_unit(), display_metric.getDisplay_metric_base(), ranksBean.getRank_count()));
        } else {
            textView.setText("-");
        }
        textView.setTypeface(typeface);
        // The level number is joined into the format string itself and no arguments are passed, so
        // level 3 gives "Lv.3".
        rankItemHolder.levelView.setText(String.format(Locale.CHINA, "Lv." + ranksBean.getLevel_no(), new Object[0]));
        // Aggregate drills have no per-row report, so the arrow is hidden and the click is
        // cleared. Clearing it also drops any listener a recycled row still carries.
        if ("aggregate".equals(this.data.getDrill_type())) {
            rankItemHolder.arrowView.setVisibility(View.GONE);
            rankItemHolder.itemView.setOnClickListener(null);
        } else {
            rankItemHolder.arrowView.setVisibility(View.VISIBLE);
            rankItemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onNoDoubleClick(View v) {
                    // A missing base url or record id only shows a toast. Otherwise the report url
                    // is the base followed directly by the record id, with no separator added.
                    if (TextUtils.isEmpty(RankListAdapter.this.data.getReport_base_url()) || TextUtils.isEmpty(ranksBean.getRecord_id())) {
                        Toast.makeText(RankListAdapter.this.context, "当前没有相关记录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String reportUrl = RankListAdapter.this.data.getReport_base_url() + ranksBean.getRecord_id();
                    ReportActivity.startReport(RankListAdapter.this.context, reportUrl, false);
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        // Any type other than head or foot, including TYPE_ITEM, gets the rank row layout.
        if (viewType == TYPE_HEAD) {
            return new ParticipantsHeaderHolder(layoutInflater.inflate(R.layout.item_competition_rank_header, parent, false));
        } else if (viewType == TYPE_FOOT) {
            return new FooterHolder(layoutInflater.inflate(R.layout.item_competition_rank_footer, parent, false));
        } else {
            return new RankItemHolder(layoutInflater.inflate(R.layout.item_competition_rank, parent, false));
        }
    }


    public static final class RankItemHolder extends RecyclerView.ViewHolder {
        public final ImageView arrowView;
        public final ImageView avatarView;
        public final TextView classView;
        public final ImageView medalView;
        public final TextView levelView;
        public final TextView metricView;
        public final TextView nameView;
        public final TextView rankView;

        public RankItemHolder(View itemView) {
            super(itemView);
            this.rankView =  itemView.findViewById(R.id.rank);
            this.avatarView =  itemView.findViewById(R.id.avatar);
            this.nameView =  itemView.findViewById(R.id.name);
            this.classView =  itemView.findViewById(R.id.class_info);
            this.metricView =  itemView.findViewById(R.id.metric_score);
            this.medalView =  itemView.findViewById(R.id.medal);
            this.arrowView =  itemView.findViewById(R.id.arrow);
            this.levelView =  itemView.findViewById(R.id.level_value);
            ImageView extraView =  itemView.findViewById(R.id.extra_img);
        }
    }

    public static final class ParticipantsHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView linkView;

        public ParticipantsHeaderHolder(View itemView) {
            super(itemView);
            this.titleView =  itemView.findViewById(R.id.title_text);
            this.linkView =  itemView.findViewById(R.id.link_text);
        }
    }


    public static final class FooterHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView linkView;

        public FooterHolder(View itemView) {
            super(itemView);
            this.titleView =  itemView.findViewById(R.id.foot_title_text);
            this.linkView =  itemView.findViewById(R.id.foot_link_text);
        }
    }


}
