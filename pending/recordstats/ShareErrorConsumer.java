package recordstats;

import com.bravevik.app.ui.record.AllReportsActivity;

/**
 * Error callback for the share info request. It ignores the error and shows a short toast.
 */
public final class ShareErrorConsumer implements qg.g_2 {
   public final AllReportsActivity activity;

   public ShareErrorConsumer(AllReportsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object error) throws Exception {
      this.activity.toastShort("获取分享信息失败");
   }
}
