/*
 * Observer that toggles an empty-state container and refreshes the honor month list when new data
 * arrives.
 */
package app.honor;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.ListWithHeaderBinding;
import com.bravevik.app.ui.honor.HonorListActivity;
import com.bravevik.app.ui.honor.HonorMonthAdapter;

import java.util.ArrayList;

public final class HonorListObserver implements Observer {
    public final ListWithHeaderBinding root;
    public final HonorMonthAdapter adapter;

    public HonorListObserver(ListWithHeaderBinding root, HonorMonthAdapter adapter) {
        this.root = root;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object v) {
        ArrayList list0 = (ArrayList) v;
        int flag = HonorListActivity.DEFAULT_VALUE;
        ListWithHeaderBinding root = this.root;
        HonorMonthAdapter adapter = this.adapter;
        // Only a non-null empty list shows the container and leaves the adapter untouched; a null
        // value hides the container and is submitted like any other list.
        boolean empty = list0 != null && list0.size() == 0;
        if (empty) {
            root.container.setVisibility(View.VISIBLE);
        } else {
            root.container.setVisibility(View.GONE);
            adapter.submitList(list0);
            // notifyDataSetChanged forces a full rebind after submitList.
            adapter.notifyDataSetChanged();
        }
    }
}
