/*
 * Applies a loaded plan to the play screen when built with index 0, and reports a load error for
 * any other index. A successful response that has a drill group sets the activity's plan ids and
 * title. It loads the background only when an image URL is present. It also makes a fresh
 * upper-case random group record id and copies that id and the user plan id onto every drill. The
 * adapter's drill list is then replaced and refreshed. For any other index the value is treated as
 * a Throwable whose message is logged and shown as a toast.
 */
package app.dispatch;

import android.text.TextUtils;
import android.widget.TextView;

import com.bravevik.app.R;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.PlanPlayRsp;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.play.PlanPlayActivity;
import com.bravevik.app.ui.play.PlanPlayAdapter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.UUID;

public final class PlanPlayLoadConsumer implements Consumer {
    public final int index;
    public final PlanPlayActivity activity;

    public PlanPlayLoadConsumer(PlanPlayActivity planPlayActivity, int i) {
        this.index = i;
        this.activity = planPlayActivity;
    }

    @Override
    public final void accept(Object obj) {
        PlanPlayActivity activity = this.activity;
        switch (this.index) {
            case 0:
                PlanPlayRsp recommendedCourseRsp = (PlanPlayRsp) obj;
                if (recommendedCourseRsp.isSuccess() && recommendedCourseRsp.getData() != null) {
                    PlanPlayRsp.DataBean data = recommendedCourseRsp.getData();
                    // A successful response with no drill group changes nothing and logs nothing,
                    // unlike an unsuccessful one, whose message is logged below.
                    if (data.getDrill_group() != null) {
                        activity.userCoursePlanId = data.getUser_course_plan_id();
                        PlanPlayRsp.DataBean.DrillGroupBean drillGroup = data.getDrill_group();
                        TextView titleView = activity.titleView;
                        Object[] args = new Object[2];
                        args[0] = data.getCourse_plan_display_name();
                        args[1] = drillGroup.getUnit_desc();
                        // The title is the plan_play_title string formatted with the plan's
                        // display name first and the unit description second.
                        titleView.setText(activity.getString(R.string.plan_play_title, args));
                        // With an empty or null URL no image is loaded, so whatever background the
                        // view already shows stays.
                        if (!TextUtils.isEmpty(drillGroup.getBgimg())) {
                            GlideImageUtil.loadUrl(activity.backgroundView, drillGroup.getBgimg());
                        }
                        // Made anew on every successful load, so each load puts its drills under a
                        // new group record id.
                        activity.groupRecordId = UUID.randomUUID().toString().toUpperCase();
                        // A null drill list skips the loop; the list is fetched again on each
                        // iteration.
                        for (int i = 0; drillGroup.getDrills() != null && i < drillGroup.getDrills().size(); i++) {
                            BaseDrill drill = (BaseDrill) drillGroup.getDrills().get(i);
                            drill.group_record_id = activity.groupRecordId;
                            drill.user_course_plan_id = activity.userCoursePlanId;
                            LogUtils.info("PlanPlayActivity",
                                    "assembleCourse drill: " + drill.name + " finished: " + drill.finished);
                        }
                        PlanPlayAdapter adapter = activity.drillAdapter;
                        // The adapter's plan and drills are replaced only when the list is
                        // non-null; otherwise the adapter keeps its earlier plan and drills.
                        if (data.getDrill_group() != null && data.getDrill_group().getDrills() != null) {
                            adapter.plan = data;
                            ArrayList<BaseDrill> drills = adapter.drills;
                            if (!drills.isEmpty()) {
                                drills.clear();
                            }
                            drills.addAll(data.getDrill_group().getDrills());
                            // Set to -1 together with the new drill list.
                            adapter.currentPosition = -1;
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even when the adapter was not updated above, so the list is redrawn
                        // with its current contents.
                        activity.drillAdapter.notifyDataSetChanged();
                        activity.planId = data.getCourse_plan_id();
                    }
                } else {
                    LogUtils.error("PlanPlayActivity", recommendedCourseRsp.getMsg());
                }
                return;
            default:
                // The value is assumed to be a Throwable; its message may be null and is passed as
                // is to the log and toast.
                Throwable th = (Throwable) obj;
                LogUtils.error("PlanPlayActivity", "updateCourseRecord err: " + th.getMessage());
                activity.toastShort(th.getMessage());
                return;
        }
    }
}
