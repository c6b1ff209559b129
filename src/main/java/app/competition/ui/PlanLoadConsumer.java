/*
 * An Rx Consumer with two roles, chosen by type. Type 0 takes a PlayDrillRsp for a
 * CompetitionInfoActivity, stores the drill tagged with the activity's competition id and, unless
 * skipUi is set, starts it through DrillActivityHelper. Any other type takes a CoursePlanInfoRsp
 * for a PlanInfoActivity. Unless skipUi is set, it fills the header views and stores the course
 * name and share url. It then always sets the progress text and rebuilds the activity adapter's
 * course list: pre_mode groups first, then each unit as a header row followed by its groups.
 */
package app.competition.ui;

import android.text.TextUtils;
import android.view.View;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.CoursePlanInfoRsp;
import com.fenratia.gkid.network.home.PlayDrillRsp;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.competition.CompetitionInfoActivity;
import com.bravevik.app.ui.play.CoursePlanAdapter;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.utils.DrillActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import io.reactivex.functions.Consumer;

// Type 0 handles the drill of a competition, any other type handles the course plan info.
public final class PlanLoadConsumer implements Consumer {
    public final int type;
    /**
     * Cast in accept to CompetitionInfoActivity for type 0 and to PlanInfoActivity otherwise, so
     * it must match the type passed alongside it.
     */
    public final Object target;
    /**
     * When true, only the data work runs. The drill is stored but not started, and for plans the
     * progress text and course list are still refreshed.
     */
    public final boolean skipUi;

    public static final int TYPE_DRILL = 0;

    public PlanLoadConsumer(int type, Object target, boolean skipUi) {
        this.type = type;
        this.target = target;
        this.skipUi = skipUi;
    }


    @Override
    public final void accept(Object o) {
        switch (type) {
            case TYPE_DRILL: {
                CompetitionInfoActivity activity = (CompetitionInfoActivity) target;
                PlayDrillRsp rsp = (PlayDrillRsp) o;
                // A failed response or null data leaves the activity untouched.
                if (rsp.isSuccess()) {
                    BaseDrill data = rsp.data;
                    if (data != null) {
                        activity.drill = data;
                        // The activity holds this same object, so the competition id set here is
                        // also visible through activity.drill.
                        data.competition_id = activity.competitionId;
                        if (!skipUi) {
                            DrillActivityHelper.startDrill(activity, 0, data);
                        }
                    }
                }
                break;
            }
            default: {
                PlanInfoActivity activity = (PlanInfoActivity) target;
                // Views are PlanInfoActivity's declared ones, matched by use; coach avatar/name and
                // progress (course_cover, date, price) are a guess, see the wave 12 G report.
                CoursePlanInfoRsp rsp = (CoursePlanInfoRsp) o;
                // A failed response or missing data only logs the server message.
                if (rsp.isSuccess() && rsp.getData() != null) {
                    CoursePlanInfoRsp.DataBean data = rsp.getData();
                    if (!skipUi) {
                        if (!TextUtils.isEmpty(data.getBgimg())) {
                            GlideImageUtil.loadUrl(activity.backImage, data.getBgimg());
                        }
                        if (!TextUtils.isEmpty(data.getName())) {
                            activity.titleView.setText(data.getName());
                        }
                        if (!TextUtils.isEmpty(data.getDesc())) {
                            activity.introView.setText(data.getDesc());
                        }
                        // The count text is set only when desc_time is present, and then combines
                        // class_counts and desc_time in a fixed pattern.
                        if (!TextUtils.isEmpty(data.getDesc_time())) {
                            activity.countView.setText(String.format(Locale.CHINA, "%d\u8bfe\u65f6 \u00b7 %s",
                                    Integer.valueOf(data.getClass_counts()), data.getDesc_time()));
                        }
                        if (!TextUtils.isEmpty(data.getLong_desc())) {
                            activity.detailView.setText(data.getLong_desc());
                        }
                        activity.courseName = data.getName();
                        activity.shareUrl = data.getDetails_h5_url();
                        CoursePlanInfoRsp.DataBean.CoachInfoBean coachInfo = data.getCoach_info();
                        // Without a coach avatar the cover view becomes INVISIBLE, keeping its
                        // layout space, and this method never makes it visible again.
                        if (coachInfo != null && !TextUtils.isEmpty(coachInfo.getAvatar())) {
                            GlideImageUtil.loadRoundedUrl(activity.coverImage, coachInfo.getAvatar());
                        } else {
                            activity.coverImage.setVisibility(View.INVISIBLE);
                        }
                        if (coachInfo != null && !TextUtils.isEmpty(coachInfo.getNickname())) {
                            activity.dateView.setText(String.format(Locale.CHINA, "\u6559\u7ec3\uff1a%s",
                                    coachInfo.getNickname()));
                        }
                    }
                    // A locked plan shows a fixed label. Otherwise progress is completed count
                    // over number of groups, with missing user status or groups counted as 0. For
                    // example, 3 completed of 10 groups gives 3/10.
                    if ("locked".equals(data.getStatus())) {
                        activity.priceView.setText("\u672a\u89e3\u9501");
                    } else {
                        int completeCounts = data.getUser_status() == null ? 0 : data.getUser_status().getComplete_counts();
                        int groupCounts = data.getDrill_groups() == null ? 0 : data.getDrill_groups().size();
                        activity.priceView.setText(String.format(Locale.CHINA, "\u5df2\u5b8c\u6210 %d/%d",
                                Integer.valueOf(completeCounts), Integer.valueOf(groupCounts)));
                    }
                    List<CoursePlanInfoRsp.DataBean.DrillGroupBean> drillGroups = data.getDrill_groups();
                    if (drillGroups != null && !drillGroups.isEmpty()) {
                        ArrayList<CoursePlanAdapter.CourseItem> items = new ArrayList<>(16);
                        // Groups are collected per unit, units sorted by their number
                        TreeMap<Object, List<CoursePlanAdapter.CourseItem>> unitMap = new TreeMap<>();
                        for (int i = 0; i < drillGroups.size(); i++) {
                            CoursePlanInfoRsp.DataBean.DrillGroupBean bean = drillGroups.get(i);
                            // Each pre_mode group is appended directly. Several of them
                            // therefore end up ahead of all units, in input order.
                            if ("pre_mode".equals(bean.getType_mode())) {
                                CoursePlanAdapter.CourseItem item = new CoursePlanAdapter.CourseItem(2);
                                item.group = bean;
                                items.add(item);
                            } else {
                                List<CoursePlanAdapter.CourseItem> unitItems = unitMap.get(bean.getUnit_no());
                                // The first group of a unit creates its list, headed by a type-1
                                // row carrying that group's unit_desc. Later groups of the same
                                // unit reuse the list, so their unit_desc is never read.
                                if (unitItems == null) {
                                    unitItems = new ArrayList<>(8);
                                    CoursePlanAdapter.CourseItem header = new CoursePlanAdapter.CourseItem(1);
                                    header.text = bean.getUnit_desc();
                                    unitItems.add(header);
                                    unitMap.put(bean.getUnit_no(), unitItems);
                                }
                                CoursePlanAdapter.CourseItem item = new CoursePlanAdapter.CourseItem(2);
                                item.group = bean;
                                unitItems.add(item);
                            }
                        }
                        // Appending in key order places all units after the pre_mode rows. For
                        // example, groups in units 2, 1, 2 become: header 1 and its group, then
                        // header 2 and its two groups in input order.
                        for (Map.Entry<Object, List<CoursePlanAdapter.CourseItem>> entry : unitMap.entrySet()) {
                            items.addAll(entry.getValue());
                        }
                        // Replaces the adapter's list and redraws every row. With no groups this
                        // step is skipped and the old list stays.
                        CoursePlanAdapter adapter = activity.adapter;
                        adapter.items = items;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    LogUtils.error("CourseInfoActivity", rsp.getMsg());
                }
                break;
            }
        }
    }

}
