/*
 * Abstract binding for R.layout.skeleton_video_analyze, holding final references to twelve views:
 * two icons, three divider or footer views, a content frame, the root ConstraintLayout, a progress
 * bar and four text views. The static inflate and bind methods go through ViewDataBinding, which
 * builds the concrete binding the library registers for that layout, and cast it back to this
 * type. Callers either inflate the layout fresh or wrap a view already inflated from it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class DetailPanelBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final android.view.View dividerTop;
    public final android.view.View dividerBottom;
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    public final android.widget.FrameLayout contentFrame;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ProgressBar loadingBar;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final android.view.View footerDivider;

    /**
     * Twelve views follow root in a fixed order, and several share a type (AppCompatTextView four
     * times, View three times, AppCompatImageView twice), so arguments in the wrong slots compile
     * and bind the wrong views.
     */
    public DetailPanelBinding(Object bindingComponent,
        View root,
        androidx.appcompat.widget.AppCompatImageView iconView,
        android.view.View dividerTop,
        android.view.View dividerBottom,
        androidx.appcompat.widget.AppCompatImageView actionIcon,
        android.widget.FrameLayout contentFrame,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        android.widget.ProgressBar loadingBar,
        androidx.appcompat.widget.AppCompatTextView titleText,
        androidx.appcompat.widget.AppCompatTextView subtitleText,
        androidx.appcompat.widget.AppCompatTextView timeText,
        androidx.appcompat.widget.AppCompatTextView statusText,
        android.view.View footerDivider
    ) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.actionIcon = actionIcon;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.footerDivider = footerDivider;
    }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the XML layout params of the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast succeeds only if the library maps this layout id to a subclass of this type; the
    // trailing null means no DataBindingComponent is supplied.
    return (DetailPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.skeleton_video_analyze, parent, attachToParent, null);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View view) {
    // The view is expected to be the root of a tree inflated from skeleton_video_analyze; only the
    // binding object is created, not new views.
    return (DetailPanelBinding) ViewDataBinding.bind(null, view, R.layout.skeleton_video_analyze);
  }
}
