package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.home.SmallSortDrillBean;
import com.fenratia.gkid.network.homework.MiteRexRsp;
import com.fenratia.gkid.ui.base.PhotoActivity;
import com.fenratia.gkid.widget.ShowView;
import com.fenratia.gsport.widget.DrillEndRecommendAdapter;

import app.miterex.MiteRexAdapter;
import app.ui.profile.GenderFragment;
import app.databinding.AbstractTextPanelBinding;

import androidx.core.content.ContextCompat;

public final class ListClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListClickHandler(int kind, Object first, Object second) {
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
                // Selects the male option and dims the other one.
                GenderFragment this$0 = (GenderFragment) object;
                AbstractTextPanelBinding this_apply = (AbstractTextPanelBinding) object2;
                this$0.gender = "M";
                TextView subtitleText = this_apply.subtitleText;
                int n3 = -16777216;
                subtitleText.setTextColor(n3);
                this_apply.bottomLayout.setBackgroundResource(R.drawable.bg_enable_r_16_stroke_w_2);
                Context context = this$0.requireContext();
                int n4 = 2131100044;
                this_apply.titleText.setTextColor(ContextCompat.getColor(context, n4));
                this_apply.topLayout.setBackgroundResource(R.drawable.bg_gray_radius_16_2);
                return;
            }
            case 2: {
                MiteRexAdapter miteRexAdapter = (MiteRexAdapter) object;
                MiteRexRsp.MiteRexItem miteRexItem = (MiteRexRsp.MiteRexItem) object2;
                miteRexAdapter.getOnRedoClick().invoke(miteRexItem);
                return;
            }
            // Kind 1 (DrillEndRecommendAdapter.ViewHolder.onItemClicked) taken out: no file creates it; the adapter's ViewHolder handles its clicks itself.
            case 0: {
                ((ShowView) object).imageView2.getContext().startActivity(new Intent(((ShowView) object).imageView2.getContext(), PhotoActivity.class).putExtra("url", ((String[]) object2)[1]));
            }
        }
    }
}
