/*
 * Download dialog built on BaseDialog with the dialog_download layout; its constructor passes null
 * to the base and is protected, so instances come from this package or from subclasses.
 */
package com.bravevik.app.ui.record;

import android.view.View;

import com.fenratia.gkid.ui.base.BaseDialog;
import com.bravevik.app.R;
import com.white.progressview.CircleProgressView;

public class DownloadProgressDialog extends BaseDialog {

    protected DownloadProgressDialog() {
        super(null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    public final void findViews(View rootView) {
        CircleProgressView progressView = rootView.findViewById(R.id.progressView);
    }
}
