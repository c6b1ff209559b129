package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;

public abstract class BaseRecordBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView countText;

  public final TextView monthText;

  public final TextView tvFooter;

  public final View viewDot;

  public final View viewVerticalLine;

  public final View viewVerticalLineTop;

  protected BaseRecordBinding(Object bindingComponent, View root, RecyclerView recyclerView, TextView countText, TextView monthText, TextView tvFooter, View viewDot, View viewVerticalLine, View viewVerticalLineTop) {
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.monthText = monthText;
    this.tvFooter = tvFooter;
    this.viewDot = viewDot;
    this.viewVerticalLine = viewVerticalLine;
    this.viewVerticalLineTop = viewVerticalLineTop;
  }

  @NonNull
  public static BaseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (BaseRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_honor_list, parent, attachToParent, null);
  }

  @NonNull
  public static BaseRecordBinding bind(@NonNull View view) {
    return (BaseRecordBinding) ViewDataBinding.bind(null, view, R.layout.item_honor_list);
  }
}
