package app.obnetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter showing a title row followed by bullet rows; items may be null.
 */
public final class BodyDataAdapter extends RecyclerView.Adapter {
    public List<String> items;
    public final LayoutInflater inflater;

    public BodyDataAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        List<String> list = this.items;
        // A null list shows no rows until items is assigned.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // With no items there is no row to type, so the default type is returned.
        if (getItemCount() == 0) {
            return super.getItemViewType(position);
        }
        // The first row is the title, the rest are bullet points.
        return position == 0 ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (this.items == null) {
            return;
        }
        int itemViewType = getItemViewType(position);
        // Row 0 is always bound as the title, so items.get(0) must be the heading.
        String item = this.items.get(position);
        // Bullet rows get a middle-dot prefix, e.g. "Height" becomes "· Height".
        if (itemViewType == 1) {
            ((TitleViewHolder) viewHolder).textView.setText(item);
        } else if (itemViewType == 2) {
            ((BulletViewHolder) viewHolder).textView.setText(String.format("\u00b7 %s", item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        if (viewType == 2) {
            View inflate = layoutInflater.inflate(com.bravevik.app.R.layout.item_body_data_bullet, viewGroup, false);
            return new BulletViewHolder(inflate);
        }
        if (viewType == 1) {
            View inflate2 = layoutInflater.inflate(com.bravevik.app.R.layout.item_body_data_title, viewGroup, false);
            return new TitleViewHolder(inflate2);
        }
        // Only types 1 and 2 get a holder.
        return null;
    }

    public static final class BulletViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public BulletViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(com.bravevik.app.R.id.bullet_text);
        }
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TitleViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(com.bravevik.app.R.id.title_text);
        }
    }
}
