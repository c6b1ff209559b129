/*
 * Error handler for the share-info request in AllReportsActivity: any error, whatever its type,
 * ends in a short toast saying the share info could not be fetched.
 */
package recordstats;

import com.bravevik.app.ui.record.AllReportsActivity;
import io.reactivex.functions.Consumer;

public final class ShareErrorConsumer implements Consumer {
   public final AllReportsActivity activity;

   public ShareErrorConsumer(AllReportsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object error) throws Exception {
      this.activity.toastShort("获取分享信息失败");
   }
}
