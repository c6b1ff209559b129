/*
 * Produces the share payload for the punch report dialog: a bitmap of its root layout at 0.6
 * scale, wrapped in ShareData with fixed title and description text.
 */
package recordstats;

import android.graphics.Bitmap;

import com.fenratia.gkid.utils.BitmapUtils;
import com.bravevik.app.ui.record.AiCourseReportPunchDialog;
import com.bravevik.app.widegt.ShareData;

public final class ShareDataProvider implements kotlin.jvm.functions.Function0 {
   public final AiCourseReportPunchDialog dialog;

   public ShareDataProvider(AiCourseReportPunchDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      // The view is captured on every invoke, so the image matches the dialog as it looks at that
      // moment.
      Bitmap bitmap = BitmapUtils.viewToBitmap(0.6F, this.dialog.rootLayout);
      return new ShareData(1, "", "", "Crazy Rope", "This is share from Crazy Rope~", bitmap);
   }
}
