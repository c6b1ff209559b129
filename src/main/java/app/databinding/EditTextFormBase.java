package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;
import com.bravevik.app.widegt.AutoExamineEditText;

public abstract class EditTextFormBase extends ViewDataBinding {
  public final AutoExamineEditText etCode;

  public final AutoExamineEditText etName;

  public final AutoExamineEditText etPassword;

  public final ImageView ivClose;

  public final TextView tvCodeLabel;

  public final TextView tvFindLink;

  public final TextView tvNameLabel;

  public final TextView tvPasswordTitle;

  public final TextView tvSubmit;

  public final TextView tvTip;

  protected EditTextFormBase(Object bindingComponent, View root, AutoExamineEditText etCode, AutoExamineEditText etName, AutoExamineEditText etPassword, ImageView ivClose, TextView tvCodeLabel, TextView tvFindLink, TextView tvNameLabel, TextView tvPasswordTitle, TextView tvSubmit, TextView tvTip) {
    super(bindingComponent, root, 0);
    this.etCode = etCode;
    this.etName = etName;
    this.etPassword = etPassword;
    this.ivClose = ivClose;
    this.tvCodeLabel = tvCodeLabel;
    this.tvFindLink = tvFindLink;
    this.tvNameLabel = tvNameLabel;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @NonNull
  public static EditTextFormBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextFormBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (EditTextFormBase) ViewDataBinding.inflateInternal(inflater, R.layout.class_identification_student, parent, attachToParent, null);
  }

  @NonNull
  public static EditTextFormBase bind(@NonNull View view) {
    return (EditTextFormBase) ViewDataBinding.bind(null, view, R.layout.class_identification_student);
  }
}
