/*
 * Exposes two text views of one sheet layout, plus static helpers that inflate that layout or bind
 * an existing view tree to it; subclasses supply the views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class FragmentDownloadApkSheetBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public FragmentDownloadApkSheetBinding(Object _bindingComponent, View _root,
      TextView firstText, TextView secondText) {
    // No observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static FragmentDownloadApkSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds the root wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadApkSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (FragmentDownloadApkSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download_apk_sheet, parent, attachToParent, null);
  }

  @NonNull
  public static FragmentDownloadApkSheetBinding bind(@NonNull View view) {
    // Passes a null binding component; the view is expected to come from
    // fragment_download_apk_sheet.
    return (FragmentDownloadApkSheetBinding) ViewDataBinding.bind(null, view, R.layout.fragment_download_apk_sheet);
  }
}
