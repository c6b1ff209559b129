package recordstats;

import app.listener.ProgressListener;
import com.bravevik.app.ui.record.RecordStatsActivity;

/**
 * Treats progress values as tab indexes. switchTab runs only when the tab actually changes, and
 * onFinish does nothing.
 */
public final class RecordStatsTabListener implements ProgressListener {
   public final RecordStatsActivity activity;

   public RecordStatsTabListener(RecordStatsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFinish() {
   }

   @Override
   public final void onProgress(int tab) {
      RecordStatsActivity activity = this.activity;
      if (activity.currentTab != tab) {
         activity.switchTab(tab);
      }

   }
}
