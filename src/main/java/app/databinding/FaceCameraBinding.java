/*
 * Abstract binding for the face recognition camera layout, holding its preview SurfaceView,
 * DrawFaceView overlay, image view and exit text view. Subclasses pass the views into the
 * constructor. The static inflate and bind methods go through ViewDataBinding with the
 * activity_face_recognition_camera layout id and cast the result to this type.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.DrawFaceView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

/**
 * Base exposing the camera preview surface, the DrawFaceView overlay, a photo image and an exit button.
 * All are final and set once.
 */
public abstract class FaceCameraBinding extends ViewDataBinding {

    public static final int NONE_ID = 0;
    public final AppCompatTextView btnExit;
    public final DrawFaceView drawFaceView;
    public final AppCompatImageView ivFace;
    public final SurfaceView cameraPreview;

    public FaceCameraBinding(Object bindingComponent, View root, AppCompatTextView btnExit,
                             DrawFaceView drawFaceView, AppCompatImageView ivFace,
                             SurfaceView cameraPreview) {
        // The third argument is the observable-field count; NONE_ID means no observable fields are
        // tracked.
        super(bindingComponent, root, NONE_ID);
        this.btnExit = btnExit;
        this.drawFaceView = drawFaceView;
        this.ivFace = ivFace;
        this.cameraPreview = cameraPreview;
    }

  @NonNull
  public static FaceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given but attachToParent is false, parent only supplies layout params for the
    // inflated root.
    return (FaceCameraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_face_recognition_camera, parent, attachToParent, null);
  }

  @NonNull
  public static FaceCameraBinding bind(@NonNull View view) {
    return (FaceCameraBinding) ViewDataBinding.bind(null, view, R.layout.activity_face_recognition_camera);
  }
}
