/*
 * Handles two kinds of network response in one consumer, with the branch picked by the index given
 * at construction. Index 0 treats the value as a plan status response and passes a successful
 * status to the activity. Any other index treats it as an apply response. A "received" result
 * shows a confirmation dialog and posts CoursePlanReceivedEvent on the default EventBus, a
 * "sold_out" result shows a short toast, and the status is stored either way. Failed responses or
 * responses without data are ignored without logging.
 */
package app.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import galtaren.DialogClickListener;
import com.bravevik.app.R;
import com.fenratia.gkid.network.gsport.CoursePlanApplyRsp;
import com.fenratia.gkid.network.gsport.CoursePlanStatusRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.play.PlanInfoActivity;
import events.CoursePlanReceivedEvent;
import io.reactivex.functions.Consumer;

public final class PlanInfoConsumer implements Consumer {
    /**
     * 0 selects the status branch and every other value the apply branch, so the value passed to
     * accept must be of the matching response type or the cast throws ClassCastException.
     */
    public final int index;
    public final PlanInfoActivity activity;

    public PlanInfoConsumer(PlanInfoActivity planInfoActivity, int i) {
        this.index = i;
        this.activity = planInfoActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                CoursePlanStatusRsp coursePlanStatusRsp = (CoursePlanStatusRsp) obj;
                if (coursePlanStatusRsp.isSuccess() && coursePlanStatusRsp.getData() != null) {
                    LogUtils.info("CourseInfoActivity", "loadPlanStatus state: " + coursePlanStatusRsp.getData().getStatus());
                    this.activity.setStatus(coursePlanStatusRsp.getData().getStatus());
                }
                return;
            default:
                CoursePlanApplyRsp coursePlanApplyRsp = (CoursePlanApplyRsp) obj;
                if (coursePlanApplyRsp.isSuccess() && coursePlanApplyRsp.getData() != null) {
                    String status = coursePlanApplyRsp.getData().getStatus();
                    LogUtils.info("CourseInfoActivity", "applyCourse result : " + status);
                    // Constant-first equals keeps a null status from throwing; a null status skips
                    // both branches but is still passed to setStatus below.
                    if ("received".equals(status)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_plan_received, null);
                        View confirmView = (TextView) view.findViewById(R.id.plan_received_confirm);
                        AlertDialog dialog = builder.create();
                        // Touches outside the dialog do not close it, so it is dismissed through
                        // the confirm view's listener or other dialog handling.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        confirmView.setOnClickListener(new DialogClickListener(1, this.activity, dialog));
                        // The inflated layout is set on the dialog window only after show(); with
                        // no window the dialog is dismissed and the layout is never attached.
                        if (dialog.getWindow() == null) {
                            dialog.dismiss();
                        } else {
                            dialog.getWindow().setContentView(view);
                        }
                        this.activity.setStatus(status);
                        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                        coursePlanApplyRsp.getData().getCourse_plan_id();
                        eventBus.post(new CoursePlanReceivedEvent());
                    } else if ("sold_out".equals(status)) {
                        this.activity.toastShort("\u9886\u53d6\u6d3b\u52a8\u7ed3\u675f\uff01");
                    }
                    // Runs for every successful apply response, so statuses other than "received"
                    // and "sold_out" are also passed to the activity.
                    this.activity.setStatus(status);
                }
                return;
        }
    }
}
