/*
 * Base for dialogs that slide up from the bottom. Each constructor sets up the window at once, and
 * subclasses supply the layout and can wire views and listeners when the dialog is first created.
 */
package com.bravevik.app.widegt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bravevik.app.R;

/**
 * description: 封装使用的Dialog基类，从底部弹起
 */
public abstract class BaseBottomDialog extends Dialog {
    protected Context context;
    protected View rootView;
    public BaseBottomDialog(Context context) {
        super(context, R.style.BottomDialogTheme);
        init(context);
    }

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * 从底部弹起
     * @param context
     */
    public void init(Context context)
    {
        this.context = context;
        // init runs from this class's constructor, before subclass fields are assigned, so
        // getLayoutId must not rely on subclass state.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window= this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        rootView = View.inflate(context,getLayoutId(),null);
        window.setContentView(rootView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only here, so subclass fields filled by findViews stay null until
        // the dialog is first shown.
        findViews(rootView);
        setListeners();
    }

    public void findViews(View rootView)
    {

    }

    public abstract int getLayoutId();

    public void setListeners()
    {

    }
}
