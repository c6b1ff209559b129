/*
 * Pull-to-refresh frame that installs the library's classic header on every construction path. It
 * also records whether a child has asked it not to intercept touches. While that request stands,
 * events skip PtrFrameLayout's pull handling and use plain child dispatch. Each lift or cancel
 * clears the request.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新布局：子View请求不拦截触摸事件时，直接分发给子View
 */
public class FixScrollerPtrFrameLayout extends PtrFrameLayout {
    private boolean disallowInterceptTouchEvent = false;

    public FixScrollerPtrFrameLayout(Context context) {
        super(context);
        initView();
    }

    public FixScrollerPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FixScrollerPtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // the following are default settings
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(getContext());
        // The same header object is registered both as UI handler and as header view, so it is
        // drawn and is notified of pull progress.
        this.addPtrUIHandler(ptrClassicDefaultHeader);
        this.setHeaderView(ptrClassicDefaultHeader);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // On finger lift or cancel, reset the disallow flag and re-enable horizontal-move disabling, so
        // every new gesture starts with normal interception.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(false);
            disableWhenHorizontalMove(true);
        }
        // The reset above runs first, so the UP or CANCEL event itself already goes through the
        // pull-handling path.
        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);

    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag is recorded before the request is passed up, so dispatchTouchEvent sees it on
        // the child's next event.
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

}
