/*
 * A RecyclerView adapter that shows a list of text lines with a toggle row at the end, switching
 * between a collapsed and an expanded view. mExpanded is its only state. getItemCount derives the
 * row count from it, and getItemViewType makes the last row the toggle (type 3) and every other
 * row text (type 2). A click on the toggle flips the flag and reloads every row. A null or empty
 * list yields no rows at all.
 */
package app.competition.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;
import com.bravevik.app.ui.competition.CompetitionInfoActivity;

import java.util.List;

// Collapsed it shows the first line and a toggle row, expanded all lines and the toggle row.
public final class ExpandableTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final List<String> items;
    /**
     * Starts false, so the list first appears collapsed.
     */
    public boolean mExpanded;

    public ExpandableTextAdapter(CompetitionInfoActivity activity, List<String> list) {
        this.inflater=LayoutInflater.from(activity);
        this.items=list;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null || this.items.isEmpty()) {
            return 0;
        }
        // Collapsed always reports 2 rows: the first line and the toggle. Expanded with 4 lines
        // reports 5. A one-line list gives 2 rows in either state.
        return this.mExpanded ? this.items.size() + 1 : 2;
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.items == null || this.items.isEmpty()) {
            return super.getItemViewType(position);
        }
        // The toggle's position follows the state: position 1 when collapsed, items.size() when
        // expanded.
        if (position == getItemCount() - 1) {
            return 3;
        }
        return 2;
    }


    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemCount() == 0) {
            return;
        }

        if (getItemViewType(position) == 3) {
            ToggleHolder toggleHolder = (ToggleHolder) holder;
            // Collapsed shows the "more" icon with its label, and expanded shows the "less" icon
            // with its label.
            if (!this.mExpanded) {
                toggleHolder.toggleText.setText("详情");
                toggleHolder.toggleIcon.setImageResource(R.mipmap.competition_rules_more);
            } else {
                toggleHolder.toggleText.setText("收起");
                toggleHolder.toggleIcon.setImageResource(R.mipmap.competition_rules_less);
            }
            // Every bind sets a new listener on the toggle row, replacing the one from any earlier
            // bind.
            toggleHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onNoDoubleClick(View v) {
                    ExpandableTextAdapter expandableTextAdapter = ExpandableTextAdapter.this;
                    expandableTextAdapter.mExpanded = !expandableTextAdapter.mExpanded;
                    // A full refresh is needed because the row count and the toggle's position
                    // both change with the flag.
                    ExpandableTextAdapter.this.notifyDataSetChanged();
                }
            });
            return;
        }
        ((TextHolder) holder).textView.setText(this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        // Any other view type, here the toggle's 3, gets the toggle layout.
        if (viewType == 2) {
            return new TextHolder(layoutInflater.inflate(R.layout.item_competition_rule, parent, false));
        }
        return new ToggleHolder(layoutInflater.inflate(R.layout.item_competition_rule_toggle, parent, false));
    }

    public static final class TextHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TextHolder(View itemView) {
            super(itemView);
            this.textView =  itemView.findViewById(R.id.text);
        }
    }

    public static final class ToggleHolder extends RecyclerView.ViewHolder {
        public final TextView toggleText;
        public final ImageView toggleIcon;

        public ToggleHolder(View itemView) {
            super(itemView);
            this.toggleText =  itemView.findViewById(R.id.toggle_text);
            this.toggleIcon =  itemView.findViewById(R.id.toggle_icon);
        }
    }

}
