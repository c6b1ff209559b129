/*
 * Exposes the avatar image and the name, level and score texts of the
 * online_match_my_score_item_personal layout. Instances come from inflating that layout or from
 * binding a view already inflated from it. The static factories cast what ViewDataBinding returns,
 * so a result of any other binding type fails the cast with a ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class AbstractCardTextBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;
  
  public final ImageView avatarImage;
  
  public final TextView nameText;
  
  public final TextView levelText;
  
  public final TextView scoreText;
  
  /**
   * The component comes last here, after the root and the four views, so callers must pass the
   * arguments in this order.
   */
  public AbstractCardTextBinding(View root, ImageView avatarImage, TextView nameText, TextView levelText, TextView scoreText, Object bindingComponent) {
    super(bindingComponent, root, bindingIndex);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.scoreText = scoreText;
  }

  @NonNull
  public static AbstractCardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractCardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractCardTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_my_score_item_personal, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractCardTextBinding bind(@NonNull View view) {
    return (AbstractCardTextBinding) ViewDataBinding.bind(null, view, R.layout.online_match_my_score_item_personal);
  }
}
