/*
 * A RecyclerView adapter that shows a list of DetailItem entries as heading rows or plain text
 * rows. getItemViewType maps each item's isHeader flag to view type 1 or 2. onCreateViewHolder
 * inflates the matching layout and holder for that type, and onBindViewHolder writes the item's
 * text into the holder's TextView. The list starts as null and is a public field, so the adapter
 * reports zero rows until items is assigned, and the overrides treat a null list as empty.
 */
package com.bravevik.app.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.R;

import java.util.List;

/**
 * 详情适配器
 */
public final class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* ----------------------------------- */
    /* inner type */
    /* ----------------------------------- */
    public static final class DetailItem {

        /* ----------------------------------- */
        /* fields */
        /* ----------------------------------- */
        public boolean isHeader;
        /**
         * Shown in the title row when isHeader is true and in the text row otherwise.
         */
        public String text;
    }

    /**
     * 标题
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {

        /* ----------------------------------- */
        /* fields */
        /* ----------------------------------- */
        public final TextView title;

        /* ----------------------------------- */
        /* constructors */
        /* ----------------------------------- */
        public TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
        }
    }

    /**
     * 文本内容
     */
    public static final class TextViewHolder extends RecyclerView.ViewHolder {

        /* ----------------------------------- */
        /* fields */
        /* ----------------------------------- */
        public final TextView text;

        /* ----------------------------------- */
        /* constructors */
        /* ----------------------------------- */
        public TextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text_tv);
        }
    }

    /**
     * 图片
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        /* ----------------------------------- */
        /* fields */
        /* ----------------------------------- */
        public final ImageView icon;

        /* ----------------------------------- */
        /* constructors */
        /* ----------------------------------- */
        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_iv);
        }
    }

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final Context context;
    /**
     * May be null; getItemCount turns null into 0, and getItemViewType and onBindViewHolder check
     * that count before indexing into the list.
     */
    public List<DetailItem> items;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public DetailAdapter(Context context) {
        this.context = context;
        this.items = null;
        notifyDataSetChanged();
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final int getItemCount() {
        // For example, a null list and an empty list both give 0, while a list of three items
        // gives 3.
        return items == null ? 0 : items.size();
    }

    @Override public final int getItemViewType(int position) {
        if (getItemCount() > 0) {
            // A header item yields 1 and any other item yields 2; these numbers must match the
            // viewType checks in onCreateViewHolder or no holder is built for the row.
            return items.get(position).isHeader ? 1 : 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemCount() == 0) {
            // Nothing to bind when the list is null or empty, which also keeps items.get from
            // being called on a null list.
            return;
        }
        final DetailItem item = items.get(position);
        // The type is recomputed from the item rather than read from the holder, and each branch
        // also checks the holder's class, so a holder of the wrong kind is left unchanged instead
        // of causing a ClassCastException.
        int type = getItemViewType(position);
        if (type == 3 && holder instanceof ImageViewHolder) {
            // items carry no image, so nothing is loaded here
            String image = null;
            if (!TextUtils.isEmpty(image)) {
                GlideImageUtil.loadUrlSimple(((ImageViewHolder) holder).icon, image);
            }
        } else if (type == 1 && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).title.setText(item.text);
        } else if (type == 2 && holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).text.setText(item.text);
        }
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated with no parent, so the root layout params declared in the item layout are
            // not applied to the row.
            View view = View.inflate(context, R.layout.item_live_title, null);
            return new TitleViewHolder(view);
        } else if (viewType == 2) {
            View view = View.inflate(context, R.layout.item_live_text, null);
            return new TextViewHolder(view);
        } else if (viewType == 3) {
            View view = View.inflate(context, R.layout.item_live_image, null);
            return new ImageViewHolder(view);
        }
        return null;
    }

}
