package com.fenratia.gsport.widget;

/**
 * Implemented by views that are handed the ViewToGLRenderer they work with.
 */
public interface GLRenderable {

    /**
     * set ViewToGLRenderer
     * @param viewToGLRenderer ViewToGLRenderer
     */
    void setViewToGLRenderer(ViewToGLRenderer viewToGLRenderer);
}
