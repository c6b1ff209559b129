/*
 * Shows a course plan as one scrolling list that mixes unit headings and course group rows, each
 * built from one CourseItem in items. getItemViewType reads the viewType stored in each item.
 * onCreateViewHolder inflates a heading layout for type 1 and a group layout for any other type,
 * and onBindViewHolder fills that holder from the same item. Group rows reflect the group's
 * status; a tap on one either shows a toast for a locked group or opens PlanPlayActivity for it.
 * items is read on every call, so replacing it only shows once the adapter is notified.
 */
package com.bravevik.app.ui.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.home.CoursePlanInfoRsp.DataBean.DrillGroupBean;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.GlideImageUtil;

import java.util.List;
import java.util.Locale;

/**
 * <课程计划列表适配器>
 */
public final class CoursePlanAdapter extends RecyclerView.Adapter
{

    /**
     * Used to inflate rows and, on tap, to show the toast and start PlanPlayActivity.
     */
    public final Context context;

    public final LayoutInflater inflater;

    /**
     * Null counts as an empty list. Type 1 entries need text set, and every other entry needs
     * group set.
     */
    public List<CourseItem> items;

    public CoursePlanAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        if (items == null)
        {
            return 0;
        }

        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Falls back to the default type when there are no items; with a count of zero no row
        // should be requested anyway.
        if (items != null && !items.isEmpty())
        {
            return items.get(position).viewType;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (items != null && !items.isEmpty())
        {
            int viewType = getItemViewType(position);

            // Type 1 is a unit heading. Any other type is treated as a group row and cast to that
            // holder, so such an item must carry a non-null group.
            if (viewType == 1)
            {
                CourseTitleHolder titleHolder = (CourseTitleHolder) holder;
                // An empty heading text leaves the view untouched, so a recycled heading row keeps
                // the text it had before.
                if (!TextUtils.isEmpty(items.get(position).text))
                {
                    titleHolder.titleView.setText(items.get(position).text);
                }
            }
            else
            {
                final DrillGroupBean drillGroup = items.get(position).group;
                CourseViewHolder courseHolder = (CourseViewHolder) holder;

                if (!TextUtils.isEmpty(drillGroup.getThumbnail()))
                {
                    GlideImageUtil.loadUrl(courseHolder.thumbnail,drillGroup.getThumbnail());
                }

                if (!TextUtils.isEmpty(drillGroup.getType_desc()))
                {
                    courseHolder.typeDesc.setText(drillGroup.getType_desc());
                }

                if (!TextUtils.isEmpty(drillGroup.getName()))
                {
                    courseHolder.name.setText(drillGroup.getName());
                }

                // With sessions, the time and the count are joined by two spaces; for example, a
                // desc_time of "20min" with 4 sessions gives "20min  4小节". With zero or fewer
                // sessions, only desc_time is shown.
                if (drillGroup.getSession_count() > 0)
                {
                    courseHolder.durationView.setText(String.format(Locale.CHINA, "%s  %d小节", drillGroup.getDesc_time(), drillGroup.getSession_count()));
                }
                else
                {
                    courseHolder.durationView.setText(drillGroup.getDesc_time());
                }

                // Only the exact status "locked" hides the status label and shows the lock icon.
                // "finished" reads 已完成, and any other status, including null, reads 开始.
                if ("locked".equals(drillGroup.getStatus()))
                {
                    // 未解锁
                    courseHolder.statusView.setVisibility(View.GONE);
                    courseHolder.lockIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    courseHolder.lockIcon.setVisibility(View.GONE);
                    courseHolder.statusView.setVisibility(View.VISIBLE);

                    if ("finished".equals(drillGroup.getStatus()))
                    {
                        // 已完成
                        courseHolder.statusView.setText("已完成");
                    }
                    else
                    {
                        courseHolder.statusView.setText("开始");
                    }
                }

                // A new listener is set on every bind, so a tap acts on the group now bound to
                // this recycled row. DebouncedClickListener routes taps to onNoDoubleClick.
                courseHolder.itemView.setOnClickListener(new DebouncedClickListener()
                {
                    @Override
                    public void onNoDoubleClick(View v)
                    {
                        // The status is checked again at tap time on the same bean, so a locked
                        // group only shows a toast and never opens the player.
                        if ("locked".equals(drillGroup.getStatus()))
                        {
                            Toast.makeText(context, "课程未解锁", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // 打开课程计划播放页
                            Intent intent = new Intent(context, PlanPlayActivity.class);
                            // The group id is passed to the player under the "drill.group.id"
                            // extra key.
                            intent.putExtra("drill.group.id", drillGroup.getDrill_group_id());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Uses the same type numbers as getItemViewType: 1 gets the heading layout, and anything
        // else gets the group layout.
        if (viewType == 1)
        {
            View view = inflater.inflate(R.layout.item_plan_unit_title, parent, false);
            return new CourseTitleHolder(view);
        }

        View view = inflater.inflate(R.layout.item_plan_group, parent, false);
        return new CourseViewHolder(view);
    }

    public static final class CourseTitleHolder extends RecyclerView.ViewHolder
    {

        public final TextView titleView;

        public CourseTitleHolder(View view)
        {
            super(view);
            titleView = (TextView) view.findViewById(R.id.plan_unit_title);
        }
    }

    public static final class CourseViewHolder extends RecyclerView.ViewHolder
    {

        public final ImageView thumbnail;

        public final TextView typeDesc;

        public final TextView name;

        public final TextView durationView;

        public final ImageView lockIcon;

        public final TextView statusView;

        public CourseViewHolder(View itemView)
        {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.plan_group_thumb);
            typeDesc = (TextView) itemView.findViewById(R.id.plan_group_type);
            name = (TextView) itemView.findViewById(R.id.plan_group_name);
            durationView = (TextView) itemView.findViewById(R.id.plan_group_duration);
            lockIcon = (ImageView) itemView.findViewById(R.id.plan_group_lock);
            statusView = (TextView) itemView.findViewById(R.id.plan_group_status);
        }

    }

    /**
     * One list entry. viewType picks the row kind and is fixed at construction; group or text is
     * filled in afterwards, depending on that kind.
     */
    public static final class CourseItem
    {

        public final int viewType;

        public DrillGroupBean group;

        public String text;

        public CourseItem(int type)
        {
            this.viewType = type;
        }
    }

}
