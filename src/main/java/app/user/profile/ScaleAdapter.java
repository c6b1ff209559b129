/*
 * Supplies a RecyclerView with one text item per integer from min to max inclusive, drawn in a
 * bundled ExtraBold font. As the AutoLocateHorizontalView style callback, it enlarges and recolors
 * the centered item (30 sp, selected color) and resets the others (16 sp, black). getCurrentView
 * exposes the most recently inflated item view.
 */
package app.user.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.widget.AutoLocateHorizontalView;
import com.bravevik.app.R;

import java.util.ArrayList;

public final class ScaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AutoLocateHorizontalView.ItemStyleCallback {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Loaded once in the constructor and shared by every item, in both centered and normal styles.
     */
    public final Typeface typeface;
    /**
     * Overwritten on every onCreateViewHolder, so it holds the last view created, not necessarily
     * the centered one.
     */
    public View currentView;
    public ArrayList<String> values;

    public static final class ScaleViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;

        public ScaleViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.tv_ruler_item);
        }
    }

    public ScaleAdapter(Context context, int min, int max) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-ExtraBold.ttf");
        // max - min + 1 is the exact label count; a max below min - 1 gives a negative capacity
        // and ArrayList throws IllegalArgumentException, while max = min - 1 gives an empty list.
        values = new ArrayList<>(max - min + 1);

        // Position p shows min + p, so with min 15, position 10 reads "25".
        for (int i = min; i <= max; i++) {
            values.add(String.valueOf(i));
        }
    }

    @Override
    public void applyItemStyle(boolean isCenter, int position, RecyclerView.ViewHolder holder) {
        // The cast assumes holders created by this adapter's onCreateViewHolder.
        ScaleViewHolder scaleViewHolder = (ScaleViewHolder) holder;

        if (isCenter) {
            scaleViewHolder.label.setTextColor(context.getResources().getColor(R.color.color_scaled_value_selected));
            scaleViewHolder.label.setTextSize(30);
            scaleViewHolder.label.setTypeface(typeface);
        } else {
            scaleViewHolder.label.setTextColor(context.getResources().getColor(R.color.color_black));
            scaleViewHolder.label.setTextSize(16);
            scaleViewHolder.label.setTypeface(typeface);
        }
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Binding sets only the text; size, color and font come from applyItemStyle.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScaleViewHolder) holder).label.setText(values.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        currentView = inflater.inflate(R.layout.item_scale_layout, parent, false);
        return new ScaleViewHolder(currentView);
    }
}
