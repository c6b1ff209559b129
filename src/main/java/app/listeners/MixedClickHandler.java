package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.competition.ui.ParticipantSearchAdapter;
import app.obnetia.ObneTiaAdapter;
import app.databinding.GymDetailBinding;
import app.databinding.SocietyVideoBinding;

import com.bravevik.app.R;
import com.fenratia.gkid.network.obnetia.ObneTiaItem;
import com.fenratia.gkid.network.competition.CompetitionParticipantSearchItem;
import com.fenratia.gkid.ui.base.PhotoActivity;
import com.fenratia.gkid.widget.ShowView;
import com.bravevik.app.ui.detail.DetailAdapter;
import com.bravevik.app.ui.detail.GymDetailActivity;
import com.bravevik.app.ui.record.FavPlayActivity;

import java.util.List;

import collections.ListUtils;

public final class MixedClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MixedClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int n = kind;
        Object object = first;
        Object object2 = second;
        switch (n) {
            default: {
                SocietyVideoBinding this_apply = (SocietyVideoBinding) object;
                FavPlayActivity this$0 = (FavPlayActivity) object2;
                View ivPlay = this_apply.playIcon;
                ivPlay.setVisibility(View.GONE);
                ((SocietyVideoBinding)this$0.getBinding()).videoView.seekTo(this$0.getPlaybackPosition());
                ((SocietyVideoBinding)this$0.getBinding()).videoView.start();
                this$0.requestFullScreen();
                this$0.unusedFlag = false;
                return;
            }
            case 3: {
                GymDetailActivity gymDetailActivity = (GymDetailActivity) object;
                GymDetailBinding gymDetailBinding = (GymDetailBinding) object2;
                boolean bl = gymDetailActivity.isLoaded;
                ImageView imageView = gymDetailBinding.arrowIcon;
                TextView textView = gymDetailBinding.ruleText;
                if (bl) {
                    DetailAdapter detailAdapter = gymDetailActivity.groupAdapter;
                    if (detailAdapter != null) {
                        detailAdapter.items = gymDetailActivity.groupItems;
                        detailAdapter.notifyDataSetChanged();
                    }
                    textView.setText("收起");
                    imageView.setImageResource(R.mipmap.competition_rules_less);
                } else {
                    DetailAdapter detailAdapter = gymDetailActivity.groupAdapter;
                    if (detailAdapter != null) {
                        detailAdapter.items = gymDetailActivity.sortItems;
                        detailAdapter.notifyDataSetChanged();
                    }
                    textView.setText("规则");
                    imageView.setImageResource(R.mipmap.competition_rules_more);
                }
                gymDetailActivity.isLoaded ^= true;
                return;
            }
            case 2: {
                ParticipantSearchAdapter participantSearchAdapter = (ParticipantSearchAdapter) object;
                ParticipantSearchAdapter.ViewHolder viewHolder = (ParticipantSearchAdapter.ViewHolder) object2;
                List currentList = participantSearchAdapter.getCurrentList();
                CompetitionParticipantSearchItem product = (CompetitionParticipantSearchItem)ListUtils.getOrNull(viewHolder.getBindingAdapterPosition(), currentList);
                if (product != null) {
                    participantSearchAdapter.getOnItemClick().invoke(product);
                    return;
                }
                return;
            }
            case 1: {
                ((ObneTiaAdapter.ItemViewHolder) object).getGoClickListener().invoke((ObneTiaItem)object2);
                return;
            }
            case 0: {
                ((ShowView) object).imageView1.getContext().startActivity(new Intent(((ShowView) object).imageView1.getContext(), PhotoActivity.class).putExtra("url", ((String[]) object2)[0]));
            }
        }
    }
}
