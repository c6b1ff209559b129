package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;

public abstract class DetailPageBase extends ViewDataBinding {
  public final ConstraintLayout clDescription;

  public final ConstraintLayout prescriptionEmpty;

  public final ConstraintLayout prescriptionView;

  public final TextView dateSelect;

  public final LinearLayout equipmentsLayout;

  public final RecyclerView dateRecyclerView;

  public final RecyclerView prescriptionList;

  public final TextView duration;

  public final TextView equipments;

  public final TextView frequency;

  public final TextView gradeScore;

  public final TextView intensity;

  public final TextView prescriptionCount;

  public final TextView text6;

  public final TextView text7;

  public final TextView text8;

  public final TextView text9;

  public final TextView text10;

  public final TextView text11;

  public final TextView text12;

  public final TextView tvStart;

  protected DetailPageBase(Object bindingComponent, View root, ConstraintLayout clDescription, ConstraintLayout prescriptionEmpty, ConstraintLayout prescriptionView, TextView dateSelect, LinearLayout equipmentsLayout, RecyclerView dateRecyclerView, RecyclerView prescriptionList, TextView duration, TextView equipments, TextView frequency, TextView gradeScore, TextView intensity, TextView prescriptionCount, TextView text6, TextView text7, TextView text8, TextView text9, TextView text10, TextView text11, TextView text12, TextView tvStart) {
    super(bindingComponent, root, 0);
    this.clDescription = clDescription;
    this.prescriptionEmpty = prescriptionEmpty;
    this.prescriptionView = prescriptionView;
    this.dateSelect = dateSelect;
    this.equipmentsLayout = equipmentsLayout;
    this.dateRecyclerView = dateRecyclerView;
    this.prescriptionList = prescriptionList;
    this.duration = duration;
    this.equipments = equipments;
    this.frequency = frequency;
    this.gradeScore = gradeScore;
    this.intensity = intensity;
    this.prescriptionCount = prescriptionCount;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.tvStart = tvStart;
  }

  @NonNull
  public static DetailPageBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPageBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (DetailPageBase) ViewDataBinding.inflateInternal(inflater, R.layout.frag_homework_presription, parent, attachToParent, null);
  }

  @NonNull
  public static DetailPageBase bind(@NonNull View view) {
    return (DetailPageBase) ViewDataBinding.bind(null, view, R.layout.frag_homework_presription);
  }
}
