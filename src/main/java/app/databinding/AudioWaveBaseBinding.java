/*
 * Abstract binding for the vital_capacity_ui layout that holds its wave view, content frame, left
 * and right images and label. Subclass constructors pass in views they have already mapped. The
 * static inflate and bind methods ask the binding library to build a binding for that layout and
 * cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.ui.drill.body.ui.AudioWaveView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class AudioWaveBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  public final AudioWaveView audioWaveView;

  public final FrameLayout contentLayout;

  public final androidx.appcompat.widget.AppCompatImageView ivLeft;

  public final androidx.appcompat.widget.AppCompatImageView ivRight;

  public final AppCompatTextView labelText;

  public AudioWaveBaseBinding(Object root, View view,
      AudioWaveView audioWaveView, FrameLayout contentLayout,
      androidx.appcompat.widget.AppCompatImageView ivLeft,
      androidx.appcompat.widget.AppCompatImageView ivRight, AppCompatTextView labelText) {
    // Zero is the count of locally observed fields, so no observable value of this binding ever
    // triggers a rebind.
    super(root, view, 0);
    this.audioWaveView = audioWaveView;
    this.contentLayout = contentLayout;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelText = labelText;
  }

  @NonNull
  public static AudioWaveBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioWaveBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is non-null, the inflated root is added to parent
    // during inflation; the null last argument supplies no binding component.
    return (AudioWaveBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vital_capacity_ui, parent, attachToParent, null);
  }

  @NonNull
  public static AudioWaveBaseBinding bind(@NonNull View view) {
    // Wraps a view already inflated from vital_capacity_ui instead of inflating a new one.
    return (AudioWaveBaseBinding) ViewDataBinding.bind(null, view, R.layout.vital_capacity_ui);
  }
}
