package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;

public abstract class RecordListBase extends ViewDataBinding {
  public final View vTopBg;

  public final ImageView ivAvatar;

  public final ImageView ivClose;

  public final RecyclerView rvGrades;

  public final TextView tvAction;

  public final TextView tvEdit;

  public final TextView tvGender;

  public final TextView tvName;

  public final TextView tvSchool;

  public final TextView tvTitle;

  protected RecordListBase(Object bindingComponent, View root, View vTopBg, ImageView ivAvatar, ImageView ivClose, RecyclerView rvGrades, TextView tvAction, TextView tvEdit, TextView tvGender, TextView tvName, TextView tvSchool, TextView tvTitle) {
    super(bindingComponent, root, 0);
    this.vTopBg = vTopBg;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.rvGrades = rvGrades;
    this.tvAction = tvAction;
    this.tvEdit = tvEdit;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvSchool = tvSchool;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RecordListBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (RecordListBase) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_enroll_info_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static RecordListBase bind(@NonNull View view) {
    return (RecordListBase) ViewDataBinding.bind(null, view, R.layout.online_match_enroll_info_dialog);
  }
}
