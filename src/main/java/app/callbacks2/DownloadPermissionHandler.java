/*
 * Reacts to the answer of a permission dialog for a web page download. When write access or the
 * grant flag is set, it names a file after the URL's last path segment, shows a loading dialog and
 * launches a download coroutine in the activity view model's scope, handing the file to a share
 * action. Otherwise it logs the refusal and sends a failure JSON back to the page through the web
 * view's downloadCallback handler on the UI thread.
 */
package app.callbacks2;

import android.net.Uri;

import com.coze.openapi.client.bots.ListBotReq;
import com.coze.openapi.service.service.bots.BotService;
import com.fenratia.gkid.ui.base.LoadingDialogFragment;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.widegt.PermissionDialog;

import app.drill3.CacheCleanViewModel;
import app.drill3.DownloadCoroutine;
import app.drill3.ShareFileAction;
import app.ui.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public final class DownloadPermissionHandler implements
        PermissionDialog.PermissionListener {

    public final Object fileName;

    public final Object owner;

    public final Object url;

    /**
     * owner must be a WebActivity2, and url and fileName must be Strings, since onPermission casts
     * them and fails with ClassCastException otherwise.
     */
    public DownloadPermissionHandler(Object owner, Object url, Object fileName) {
        super();
        this.owner = owner;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onPermission(boolean write, boolean read, boolean granted) {
        WebActivity2 activity = (WebActivity2) this.owner;
        String url = (String) this.url;
        String fileName = (String) this.fileName;
        int requestCode = WebActivity2.REQUEST_CODE_DRILL;
        // Either write or granted is enough; read is not consulted.
        if(write || granted) {
            // Download the url into the web cache folder while a loading dialog shows.
            Uri uri = Uri.parse(url);
            String segment = uri.getLastPathSegment();
            // new File(segment).getName() keeps only the last name component, dropping any
            // directory parts that the decoded segment may contain.
            String name = segment == null ? null : new File(segment).getName();
            // A null, empty, "." or ".." name is replaced with a random UUID, e.g. a URL with no
            // path gets a UUID file name.
            if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
                name = UUID.randomUUID().toString();
            }
            File dir = new File(activity.getCacheDir(), "web");
            if(!dir.exists()) {
                dir.mkdirs();
            }

            File target = new File(dir, name);
            LoadingDialogFragment loading = new LoadingDialogFragment();
            // The same dialog instance is passed to ShareFileAction, which receives the target
            // file and display name as well.
            ViewUtils.showDialogSafely(loading, activity.getSupportFragmentManager(), "loading");
            CacheCleanViewModel viewModel = activity.viewModel;
            ShareFileAction shareAction = new ShareFileAction(activity,
                    loading,
                    target, fileName);
            new DownloadCoroutine(shareAction, url, target)
                    .launchIn(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel));
            return;
        }
        LogUtils.error("WebActivity", "requestPermissionForDownload() no permission");
        // The failure payload reports the page URL, not the download URL, with result and msg
        // fields.
        HashMap result = new HashMap();
        result.put("url", activity.pageUrl);
        result.put("result", "failed");
        result.put("msg", "has no permission");
        // callHandler is posted to the UI thread because the web view must be touched there.
        activity.runOnUiThread(() -> activity.webView.callHandler("downloadCallback", new com.google.gson.Gson().toJson(result), new app.drill3.WebCallback(2)));
    }
}
