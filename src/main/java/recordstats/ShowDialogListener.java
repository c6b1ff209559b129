package recordstats;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.bravevik.app.ui.record.AiCourseReportPunchDialog;

/**
 * Wires up a dialog once it is shown. The dialog must be of the class that type selects, or the
 * cast throws ClassCastException.
 */
public final class ShowDialogListener implements DialogInterface.OnShowListener {
   // 0 for the punch report dialog, anything else for the class join dialog
   public final int type;
   public final Dialog dialog;

   public ShowDialogListener(Dialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      // Default branch (ClsJoinDialog.onDialogShow) removed: no file creates a non-0 type and ClsJoinDialog has no onDialogShow.
      switch(this.type) {
      case 0:
         AiCourseReportPunchDialog punchDialog = (AiCourseReportPunchDialog)this.dialog;
         // The share view is made visible before its share and cancel actions are attached.
         if (punchDialog.shareView.getVisibility() != View.VISIBLE) {
            punchDialog.shareView.setVisibility(View.VISIBLE);
         }

         punchDialog.shareView.setShareListener(new ShareDataProvider(punchDialog));
         punchDialog.shareView.setCancelListener(new DismissAction(punchDialog));
         break;
      }

   }
}
