package recordstats;

import com.bravevik.app.ui.record.AiCourseReportPunchDialog;

/**
 * Cancel action for the share view. It closes the punch report dialog.
 */
public final class DismissAction implements zh.a_2 {
   public final AiCourseReportPunchDialog dialog;

   public DismissAction(AiCourseReportPunchDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      this.dialog.dismiss();
      return lh.q_2.a;
   }
}
