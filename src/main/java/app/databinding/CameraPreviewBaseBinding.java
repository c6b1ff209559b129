/*
 * Holds final references to the views of a camera-preview layout: a PreviewView, a
 * FaceGuideOverlayView, a Space and four AppCompatTextViews. A subclass passes them in once
 * through the constructor. The 0 given to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.bravevik.app.ui.competition.FaceGuideOverlayView;

public abstract class CameraPreviewBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * canceled, started, three and two all share the AppCompatTextView type, so only the argument
   * order at the call site decides which field gets which view.
   */
  public CameraPreviewBaseBinding(Object _bindingComponent, View _root, PreviewView camera,
                                  AppCompatTextView canceled, FaceGuideOverlayView overlay,
                                  Space space, AppCompatTextView started,
                                  AppCompatTextView three, AppCompatTextView two) {
    super(_bindingComponent, _root, 0);
    this.camera = camera;
    this.canceled = canceled;
    this.overlay = overlay;
    this.space = space;
    this.started = started;
    this.three = three;
    this.two = two;
  }

  public final PreviewView camera;

  public final AppCompatTextView canceled;

  public final FaceGuideOverlayView overlay;

  public final Space space;

  public final AppCompatTextView started;

  public final AppCompatTextView three;

  public final AppCompatTextView two;
}
