/*
 * Gives dialogs a fixed setup: each constructor runs init, which makes the dialog cancelable by
 * back press and outside touch, centres the window, inflates getLayoutId() as its content and
 * sizes it to wrap that content. onCreate then passes the root view to findViews and calls
 * setListeners, empty hooks for subclasses to fill.
 */
package com.fenratia.gkid.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.gkiduibase.R;

abstract public class BaseDialog extends Dialog {

    protected Context context;
    protected View rootView;

    public BaseDialog(Context context) {
        super(context, R.style.dialog_full);
        init(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    abstract public int getLayoutId();

    public void findViews(View rootView) {
    }

    public void init(Context ctx) {
        context = ctx;
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // init runs inside this constructor, before a subclass's field initialisers, so
        // getLayoutId must not depend on subclass fields.
        rootView = View.inflate(ctx, getLayoutId(), null);
        window.setContentView(rootView);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews(rootView);
        setListeners();
    }

    public void setListeners() {
    }
}
