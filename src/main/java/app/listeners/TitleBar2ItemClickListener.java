package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.fenratia.gkid.widget.SwitchSelectableTitleBar;

public final class TitleBar2ItemClickListener implements AdapterView.OnItemClickListener {
    public final SwitchSelectableTitleBar titleBar;

    public TitleBar2ItemClickListener(SwitchSelectableTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SwitchSelectableTitleBar view2 = titleBar;
        view2.dismiss();
        view2.selectedIndex = position;
        AdapterView.OnItemClickListener onItemClickListener = view2.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
