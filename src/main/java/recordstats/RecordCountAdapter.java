/*
 * RecyclerView adapter that shows record counts, with one row per item in a public list that
 * callers assign. Each row displays a cover image, a display name and a formatted count. The rows
 * are inflated from one layout and held in RecordCountViewHolder. A null list displays as empty.
 */
package recordstats;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.gsport.RecordCountRsp;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.R;

import java.util.List;
import java.util.Locale;

public final class RecordCountAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * This 8dp size, converted to pixels once, is passed to every cover image load.
     */
    public final int imageSize;
    /**
     * May be null, and assigning it does not notify the RecyclerView by itself.
     */
    public List<RecordCountRsp.DataBean.ItemBean> items;
    public RecordCountAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        imageSize = DensityUtils.dp2px(context, 8);
    }

    @Override
    public int getItemCount() {
        return items==null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int i) {
        // A null entry is skipped, so a recycled holder keeps the views of its previous binding.
        if (items==null || items.isEmpty() || items.get(i)==null) {
            return;
        }
        RecordCountRsp.DataBean.ItemBean itemBean = items.get(i);
        // The cast holds because onCreateViewHolder only creates RecordCountViewHolder.
        RecordCountViewHolder holder = (RecordCountViewHolder) h;
        // An empty picture skips the load, so a recycled cover can still show an older image.
        if (!TextUtils.isEmpty(itemBean.getPicture())) {
            GlideImageUtil.loadCropped(imageSize, holder.cover, itemBean.getPicture());
        }
        holder.name.setText(itemBean.getDisplay_name());
        // Uses a fixed locale for %d, so a count of 5 always renders as the digit 5 within the
        // text.
        String text = String.format(Locale.CHINA, "累计%d次", itemBean.getRecord_count());
        holder.count.setText(text);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing attachToRoot as false lets RecyclerView attach the row itself.
        View v = inflater.inflate(R.layout.simple_item_content0, viewGroup, false);
        return new RecordCountViewHolder(v);
    }

    public static final class RecordCountViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView count;

        public RecordCountViewHolder(@NonNull View v) {
            super(v);
            cover = v.findViewById(R.id.pic);
            name = v.findViewById(R.id.name);
            count = v.findViewById(R.id.count);
        }
    }
}
