/*
 * Pool of ViewToGLRenderer items for recording the UI: each new item is sized from the activity's
 * current camera dimensions, and destroying an item releases its surface.
 */
package com.fenratia.gsport.ui.base;

import app.detect.CyclicObjectPool;

import com.fenratia.gsport.widget.ViewToGLRenderer;

public final class ViewToGLRendererPool extends CyclicObjectPool {

    @Override
    public final Object createItem() {
        return new ViewToGLRenderer(ScreencapBaseActivity.sCameraWidth, ScreencapBaseActivity.sCameraHeight);
    }

    @Override
    public final void destroyItem(Object item) {
        ((ViewToGLRenderer) item).releaseSurface();
    }
}
