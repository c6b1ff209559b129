/*
 * Runs when a boolean result for a file arrives. It closes the loading dialog and, on success,
 * saves the file through the view model's SaveSharedFileTask and opens the system share chooser
 * for it. On both outcomes the page is told the result through the handler named by callbackName,
 * with the page URL, "success" or "failed", and the file path.
 */
package app.drill3;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.fenratia.gkid.ui.base.LoadingDialogFragment;
import com.fenratia.gkid.utils.MimeTypes;
import com.bravevik.app.ui.base.WebActivity2;

import java.io.File;
import java.util.HashMap;

public final class ShareFileAction implements kotlin.jvm.functions.Function1 {
    public final WebActivity2 activity;
    public final LoadingDialogFragment dialog;
    public final File file;
    public final String callbackName;

    public ShareFileAction(WebActivity2 webActivity2, LoadingDialogFragment loadingDialogFragment, File file, String str) {
        this.activity = webActivity2;
        this.dialog = loadingDialogFragment;
        this.file = file;
        this.callbackName = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        WebActivity2 webActivity2 = this.activity;
        webActivity2.getClass();
        // The dialog is dismissed first on both outcomes. The state-loss variant avoids an
        // exception if the activity's state is already saved.
        this.dialog.dismissAllowingStateLoss();
        File file = this.file;
        if (bool.booleanValue()) {
            CacheCleanViewModel cacheCleanViewModel = webActivity2.viewModel;
            int i = MimeTypes.getFileType(file.getAbsolutePath()).type;
            // For example, file type 23 gives true and file type 26 gives false.
            boolean z = false;
            // File types 21 to 25 set the flag passed to SaveSharedFileTask.
            if (i >= 21 && i <= 25) {
                z = true;
            }
            cacheCleanViewModel.getClass();
            // The save runs in the view model's scope, so it is cancelled only when the view model
            // is cleared. Sharing does not wait for it.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(cacheCleanViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveSharedFileTask(z, cacheCleanViewModel, file, null));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(MimeTypes.getFileType(file.getAbsolutePath()).mimeType);
            // The content URI authority is the package name plus ".provider". FileProvider throws
            // IllegalArgumentException if no provider with that authority covers the file.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(webActivity2.getApplicationContext(), webActivity2.getPackageName() + ".provider", file));
            webActivity2.startActivity(Intent.createChooser(intent, "分享到"));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("url", webActivity2.pageUrl);
        // A false result still reports back, with result "failed" and the same file path.
        hashMap.put("result", bool.booleanValue() ? "success" : "failed");
        hashMap.put("filePath", file.getAbsolutePath());
        String callbackName = this.callbackName;
        // The page call is posted through runOnUiThread, so it runs on the main thread whichever
        // thread invokes this function.
        webActivity2.runOnUiThread(() -> webActivity2.webView.callHandler(callbackName, new com.google.gson.Gson().toJson(hashMap), null));
        return kotlin.Unit.INSTANCE;
    }
}
