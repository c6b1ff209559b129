/*
 * Binds a list of teacher items into RecyclerView rows, each showing an avatar, a name, a publish
 * text and a title. The list lives in the public teacherItems field and is read directly on every
 * count and bind. A null or empty list shows no rows. Each bind clears the avatar and name before
 * filling them, because holders are reused.
 */
package com.bravevik.app.ui.cloudtest;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.gsport.ObneTiaDetailRsp;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.R;

import java.util.List;
import java.util.Locale;

public final class TeacherAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Set from outside the adapter; it may be null, which getItemCount treats as empty.
     */
    public List<TeacherItem> teacherItems;

    public TeacherAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        int count = this.teacherItems != null && !this.teacherItems.isEmpty() ? this.teacherItems.size() : 0;
        return count;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeacherViewHolder(this.inflater.inflate(R.layout.item_course_teacher, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(this.teacherItems != null) {
            if(!this.teacherItems.isEmpty()) {
                TeacherViewHolder holder = (TeacherViewHolder)viewHolder;
                TeacherItem item = this.teacherItems.get(i);
                // Cleared first so that a reused holder does not keep a previous teacher's avatar
                // or name when this item lacks them.
                holder.avatarImage.setImageDrawable(null);
                holder.nameText.setText("");
                if(item.teacherInfo != null) {
                    if(!TextUtils.isEmpty(item.teacherInfo.getTeacher_avatar_url())) {
                        GlideImageUtil.loadRoundedUrl(holder.avatarImage, item.teacherInfo.getTeacher_avatar_url());
                    }

                    if(!TextUtils.isEmpty(item.teacherInfo.getTeacher_name())) {
                        // The name gets a teacher suffix; for example, the name X is shown as X老师.
                        holder.nameText.setText(String.format(Locale.CHINA, "%s老师", item.teacherInfo.getTeacher_name()));
                    }
                }

                // With exactly one item the count is left off; with two or more, each row shows
                // its publishCount, so a count of 3 shows 发布了测试3.
                if(this.teacherItems.size() == 1) {
                    holder.countText.setText("发布了测试");
                }
                else {
                    holder.countText.setText(String.format(Locale.CHINA, "发布了测试%d", Integer.valueOf(item.publishCount)));
                }

                holder.titleText.setText(item.displayText);
            }
        }
    }

    /**
     * Row data: the teacher info from the detail response, a title line, and the number of tests
     * published.
     */
    public static final class TeacherItem {
        public ObneTiaDetailRsp.DataBean.ObneTiaBean.TeacherInfoBean teacherInfo;
        public String displayText;
        public int publishCount;

        public TeacherItem() {
            super();
        }
    }

    public static final class TeacherViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarImage;
        public final TextView countText;
        public final TextView nameText;
        public final TextView titleText;

        public TeacherViewHolder(View view) {
            super(view);
            this.nameText = (TextView)view.findViewById(R.id.coach_name_tv);
            this.titleText = (TextView)view.findViewById(R.id.coach_title_tv);
            this.avatarImage = (ImageView)view.findViewById(R.id.coach_avatar_iv);
            this.countText = (TextView)view.findViewById(R.id.test_count_tv);
        }
    }

}
