/*
 * Builds a height and weight picker from two copies of one included layout. Each copy holds an
 * AutoLocateHorizontalView fed by a ScaleAdapter of integer labels: 80 to 220 tagged cm, and 15 to
 * 100 tagged kg. Both pickers get init position 10 and item count 5. The bottom bar's back and
 * next buttons get listeners that call onNavButtonClick on the HWeightEditActivity host.
 */
package app.user.profile;

import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.ui.base.BaseFragment;
import com.fenratia.gkid.widget.AutoLocateHorizontalView;
import com.bravevik.app.R;

public class HeightWeightFragment extends BaseFragment {

    public ScaleAdapter heightAdapter;
    public ScaleAdapter weightAdapter;

    @Override
    public final void findViews(View view) {
        super.findViews(view);

        // Each section is looked up first because both contain the same child ids, and a search
        // from the root would return only the first match.
        View heightView = view.findViewById(R.id.layout_height);
        ((TextView) heightView.findViewById(R.id.tv_hint_tag)).setText("cm");
        AutoLocateHorizontalView heightListView = (AutoLocateHorizontalView) heightView.findViewById(R.id.hlv_custom);
        heightListView.setInitPos(10);
        heightListView.setItemCount(5);
        // The range 80 to 220 yields 141 labels, from "80" to "220".
        heightAdapter = new ScaleAdapter(getContext(), 80, 220);
        heightListView.setAdapter(heightAdapter);
        heightAdapter.notifyDataSetChanged();

        View weightView = view.findViewById(R.id.layout_weight);
        ((TextView) weightView.findViewById(R.id.tv_hint_tag)).setText("kg");
        AutoLocateHorizontalView weightListView = (AutoLocateHorizontalView) weightView.findViewById(R.id.hlv_custom);
        weightListView.setInitPos(10);
        weightListView.setItemCount(5);
        // The range 15 to 100 yields 86 labels, from "15" to "100".
        weightAdapter = new ScaleAdapter(getContext(), 15, 100);
        weightListView.setAdapter(weightAdapter);
        weightAdapter.notifyDataSetChanged();

        View bottomButton = view.findViewById(R.id.layout_up_nav_button_base);
        ((TextView) bottomButton.findViewById(R.id.tv_back)).setOnClickListener(new BackClickListener(this));
        ((TextView) bottomButton.findViewById(R.id.tv_next)).setOnClickListener(new BackClickListenerAlt(this));
    }

    public final int getLayoutId() {
        return R.layout.fr_height_weight;
    }

}
