/*
 * Forwards tab selections to RecordStatsActivity and switches only when the chosen index differs
 * from the activity's currentTab. Used as a progress listener, it takes the same path through
 * onProgress and ignores onFinish.
 */
package recordstats;

import app.listener.ProgressListener;
import com.bravevik.app.ui.record.RecordStatsActivity;

public final class RecordStatsTabListener implements ProgressListener, com.flyco.tablayout.listener.OnTabSelectListener {
   public final RecordStatsActivity activity;

   public RecordStatsTabListener(RecordStatsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFinish() {
   }

   // As the CommonTabLayout listener: a selected tab index goes through onProgress; reselecting
   // does nothing.
   @Override
   public final void onTabSelect(int position) {
      onProgress(position);
   }

   @Override
   public final void onTabReselect(int position) {
   }

   @Override
   public final void onProgress(int tab) {
      RecordStatsActivity activity = this.activity;
      // Repeating the index already shown leaves the activity untouched.
      if (activity.currentTab != tab) {
         activity.switchTab(tab);
      }

   }
}
