/*
 * Adds a message list to the time-synced live screen once the parent views are bound. The list
 * gets a fresh LiveMessageAdapter and a DrillTouchListener built with DEFAULT_VALUE2.
 */
package app.privoria;

import com.bravevik.app.R;
import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListPageActivity extends LiveTimeSyncActivity {
    public static final int DEFAULT_VALUE2 = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void findViews() {
        super.findViews();

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list pinned to the bottom edge instead of the top.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        LiveMessageAdapter messageAdapter = new LiveMessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setOnTouchListener(new DrillTouchListener(this, DEFAULT_VALUE2));
    }
}
