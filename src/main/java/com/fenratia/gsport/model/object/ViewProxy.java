package com.fenratia.gsport.model.object;

/**
 * Callback that ObjectModel.remove() invokes to remove the attached view.
 */
public interface ViewProxy {

    void removeView();
}
