/*
 * Kotlin callback that closes the given punch report dialog and returns Unit; ShowDialogListener
 * installs it as the share view's cancel action.
 */
package recordstats;

import com.bravevik.app.ui.record.AiCourseReportPunchDialog;

public final class DismissAction implements kotlin.jvm.functions.Function0 {
   public final AiCourseReportPunchDialog dialog;

   public DismissAction(AiCourseReportPunchDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      this.dialog.dismiss();
      return kotlin.Unit.INSTANCE;
   }
}
