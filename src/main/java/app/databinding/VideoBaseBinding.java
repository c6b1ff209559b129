/*
 * Abstract binding for a layout with a title, a SurfaceView, a FrameLayout, a progress bar and a
 * divider, each stored once in a final public field. Static inflate and bind resolve the concrete
 * binding registered for one fixed layout resource through ViewDataBinding and cast it to this
 * type.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class VideoBaseBinding extends ViewDataBinding {
    /**
     * titleText is the first parameter but is declared after surfaceView, contentFrame and
     * progressBar, so field order does not follow parameter order here.
     */
    public VideoBaseBinding(Object bindingComponent, View view,
                            AppCompatTextView titleText,
                            SurfaceView surfaceView,
                            FrameLayout contentFrame,
                            ProgressBar progressBar,
                            View divider) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.surfaceView = surfaceView;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.divider = divider;
    }

    public final SurfaceView surfaceView;
    public final FrameLayout contentFrame;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;

    public final View divider;


    public static final int sDefaultValue = 0;

  @NonNull
  public static VideoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (VideoBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_push, parent, attachToParent, null);
  }

  @NonNull
  public static VideoBaseBinding bind(@NonNull View view) {
    // Binds an already inflated view of that layout with no binding component.
    return (VideoBaseBinding) ViewDataBinding.bind(null, view, R.layout.activity_video_push);
  }
}
