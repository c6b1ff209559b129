package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;

public abstract class AbstractProgressBinding extends ViewDataBinding {
  public final ImageView ivArrow;

  public final ImageView ivDrill;

  public final ImageView ivFinished;

  public final ProgressBar pbPrescription;

  public final View progressMask;

  public final TextView tvCoin;

  public final TextView tvDateScopeDesc;

  public final TextView tvDrillName;

  public final TextView tvDrillType;

  public final TextView tvFinish;

  public final TextView tvLeftRepeat;

  public final TextView tvRepeats;

  public final TextView tvScore;

  protected AbstractProgressBinding(Object bindingComponent, View root, ImageView ivArrow, ImageView ivDrill, ImageView ivFinished, ProgressBar pbPrescription, View progressMask, TextView tvCoin, TextView tvDateScopeDesc, TextView tvDrillName, TextView tvDrillType, TextView tvFinish, TextView tvLeftRepeat, TextView tvRepeats, TextView tvScore) {
    super(bindingComponent, root, 0);
    this.ivArrow = ivArrow;
    this.ivDrill = ivDrill;
    this.ivFinished = ivFinished;
    this.pbPrescription = pbPrescription;
    this.progressMask = progressMask;
    this.tvCoin = tvCoin;
    this.tvDateScopeDesc = tvDateScopeDesc;
    this.tvDrillName = tvDrillName;
    this.tvDrillType = tvDrillType;
    this.tvFinish = tvFinish;
    this.tvLeftRepeat = tvLeftRepeat;
    this.tvRepeats = tvRepeats;
    this.tvScore = tvScore;
  }

  @NonNull
  public static AbstractProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_homework_prescription, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractProgressBinding bind(@NonNull View view) {
    return (AbstractProgressBinding) ViewDataBinding.bind(null, view, R.layout.item_homework_prescription);
  }
}
