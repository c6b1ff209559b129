/*
 * Serves ReportActivity in two roles around a video download. As a permission callback, it calls
 * downloadVideo with the stored URL. As an error consumer, it logs the failure, records a
 * DownloadVideoFail event and shows the message in a long toast.
 */
package recordstats;

import com.fenratia.gkid.eventtrack.DownloadVideoEvent;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.widegt.PermissionDialog;
import io.reactivex.functions.Consumer;

public final class ReportDownloadListener implements PermissionDialog.PermissionListener, Consumer {
   public final ReportActivity activity;
   public final String videoUrl;

   public ReportDownloadListener(ReportActivity activity, String videoUrl) {
      this.activity = activity;
      this.videoUrl = videoUrl;
   }

   @Override
   public final void accept(Object error) {
      // The incoming object is cast to Throwable, so this consumer fits only error streams.
      Throwable throwable = (Throwable)error;
      int defaultMode = ReportActivity.DEFAULT_MODE;
      BaseActivity activity = this.activity;
      LogUtils.exception("ReportActivity", throwable);
      String message = (new StringBuilder("has exception: ")).append(throwable.getMessage()).toString();
      String url = videoUrl;
      // The event carries the video URL and the throwable's message prefixed with "has exception:
      // ".
      activity.addResult("DownloadVideoFail", new DownloadVideoEvent(url, message));
      activity.toastLong(throwable.getMessage());
   }

   @Override
   public final void onPermission(boolean granted, boolean denied, boolean alreadyGranted) {
      int defaultMode = ReportActivity.DEFAULT_MODE;
      ReportActivity activity = this.activity;
      // A grant now or an earlier grant both start the download; a refusal does nothing.
      if (granted || alreadyGranted) {
         activity.downloadVideo(videoUrl);
      }

   }
}
