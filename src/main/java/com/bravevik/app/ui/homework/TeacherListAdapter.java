/*
 * Shows teacher message rows in a RecyclerView, inflating one item layout per row and keeping its
 * avatar, name and comment views in a holder. The item list is a public field with no setter, so
 * callers assign it directly and must notify the adapter themselves. A null list counts as zero
 * rows.
 */
package com.bravevik.app.ui.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.GlideImageUtil;

import java.util.List;
import java.util.Locale;

public final class TeacherListAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public List<TeacherItem> items;

    public TeacherListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<TeacherItem> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        List<TeacherItem> list = this.items;
        // A null entry skips binding entirely, so a recycled holder keeps whatever it last showed.
        if (list != null && list.get(i) != null) {
            TeacherViewHolder teacherViewHolder = (TeacherViewHolder) viewHolder;
            this.items.get(i).getClass();
            if (!TextUtils.isEmpty(null)) {
                GlideImageUtil.loadRoundedUrl(teacherViewHolder.avatar, null);
            } else {
                // The avatar is filled with a bundled drawable resource, loaded by id through the
                // image helper.
                GlideImageUtil.loadResourceIntoView(teacherViewHolder.avatar, 2131690063);
            }
            if (!TextUtils.isEmpty(null)) {
                throw null;
            }
            // Locale.CHINA fixes the formatting locale, and the name slot is filled with a dash.
            teacherViewHolder.name.setText(String.format(Locale.CHINA, "%s老师", "-"));
            // Clearing the comment stops a recycled holder from showing earlier text.
            teacherViewHolder.comment.setText(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TeacherViewHolder(this.inflater.inflate(R.layout.layout_homework_msg_item, viewGroup, false));
    }

    /**
     * Has no fields; binding only tests that an entry is present.
     */
    public static final class TeacherItem {
    }

    public static final class TeacherViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView comment;
        public final TextView name;

        /**
         * The three views are looked up once per holder, so binding does not repeat findViewById.
         */
        public TeacherViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.homework_msg_name);
            this.comment = (TextView) view.findViewById(R.id.homework_msg_comment);
            this.avatar = (ImageView) view.findViewById(R.id.homework_msg_avatar);
        }
    }
}
