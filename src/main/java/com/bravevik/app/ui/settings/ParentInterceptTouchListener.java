/*
 * While the view has focus, it blocks its parent from intercepting touches. For masked action 8 it
 * lifts that block and consumes the event; otherwise it never consumes.
 */
package com.bravevik.app.ui.settings;

import android.view.MotionEvent;
import android.view.View;

public final class ParentInterceptTouchListener implements View.OnTouchListener {
 @Override
 public final boolean onTouch(View view, MotionEvent e) {
  if (view.hasFocus()) {
   view.getParent().requestDisallowInterceptTouchEvent(true);
   switch (e.getAction() & MotionEvent.ACTION_MASK) {
    case 8:
     view.getParent().requestDisallowInterceptTouchEvent(false);
     return true;
   }
  }
  return false;
 }
}
