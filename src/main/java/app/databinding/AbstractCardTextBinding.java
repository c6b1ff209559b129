package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardTextBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;
  
  public final ImageView avatarImage;
  
  public final TextView nameText;
  
  public final TextView levelText;
  
  public final TextView scoreText;
  
  /**
   * Parameter order differs from the other abstract bindings: root comes first and
   * bindingComponent last, so subclasses must follow this signature.
   */
  public AbstractCardTextBinding(View root, ImageView avatarImage, TextView nameText, TextView levelText, TextView scoreText, Object bindingComponent) {
    super(bindingComponent, root, bindingIndex);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.scoreText = scoreText;
  }
}
