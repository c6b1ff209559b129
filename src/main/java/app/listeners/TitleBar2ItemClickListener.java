package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.fenratia.gkid.widget.SelectableTitleBar2;

public final class TitleBar2ItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectableTitleBar2 titleBar;

    public TitleBar2ItemClickListener(SelectableTitleBar2 titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SelectableTitleBar2 view2 = titleBar;
        view2.dismiss();
        view2.selectedIndex = position;
        AdapterView.OnItemClickListener onItemClickListener = view2.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
