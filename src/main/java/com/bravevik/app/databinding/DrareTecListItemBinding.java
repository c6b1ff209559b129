package com.bravevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.R;

/**
 * One drill row of an online match: cover image, drill name, duration/difficulty line and the join
 * button text.
 */
public abstract class DrareTecListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivComp;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected DrareTecListItemBinding(Object bindingComponent, View root, ImageView ivComp,
      TextView detailText, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, 0);
    this.ivComp = ivComp;
    this.detailText = detailText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static DrareTecListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrareTecListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (DrareTecListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_list_item, parent, attachToParent, null);
  }

  @NonNull
  public static DrareTecListItemBinding bind(@NonNull View view) {
    return (DrareTecListItemBinding) ViewDataBinding.bind(null, view, R.layout.online_match_list_item);
  }
}
