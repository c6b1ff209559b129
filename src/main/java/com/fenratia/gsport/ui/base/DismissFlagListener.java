/*
 * Sets the host activity's dialogShowing flag back to false whenever the dialog this listener is
 * attached to is dismissed.
 */
package com.fenratia.gsport.ui.base;

import android.content.DialogInterface;

/**
 * 对话框关闭监听器
 */
public final class DismissFlagListener implements DialogInterface.OnDismissListener {
    public final ScreencapBaseActivity host;

    public DismissFlagListener(ScreencapBaseActivity _host) {
        host = _host;
    }

    @Override
    public void onDismiss(DialogInterface _dialogInterface) {
        host.dialogShowing = false;
    }

}
