/*
 * Binds a constraint-layout root with eleven ID-mapped views, including a Lottie animation, image
 * views and text views, but hands only two of them to the base class. The others are cast
 * alongside them, so a type mismatch in any of them stops construction with a ClassCastException.
 * The layout has no variables, and otherwise the class just tracks a pending-rebind flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieImageBinding extends ViewPairBindingBase {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    // Slot numbers run from 1 to 11 with no gaps, which matches the 12-slot array requested below.
    viewIds.put(2131363226, 1);
    viewIds.put(R.id.title, 2);
    viewIds.put(R.id.hwcheat_redo_label3, 3);
    viewIds.put(2131363115, 4);
    viewIds.put(2131364513, 5);
    viewIds.put(2131364417, 6);
    viewIds.put(2131363145, 7);
    viewIds.put(2131363146, 8);
    viewIds.put(2131363147, 9);
    viewIds.put(2131363078, 10);
    viewIds.put(2131362099, 11);
  }

  public long dirtyFlags = -1;

  public LottieImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
  }

  private LottieImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class stores only two views: the plain view in slot 11 and the image view in slot
    // 10.
    super(bindingComponent, root, (View) bindings[11], (AppCompatImageView) bindings[10]);
    // The remaining bound views are only type-checked here.
    AppCompatImageView image4 = (AppCompatImageView) bindings[4];
    AppCompatImageView image7 = (AppCompatImageView) bindings[7];
    AppCompatImageView image8 = (AppCompatImageView) bindings[8];
    AppCompatImageView image9 = (AppCompatImageView) bindings[9];
    LottieAnimationView animation1 = (LottieAnimationView) bindings[1];
    AppCompatTextView text6 = (AppCompatTextView) bindings[6];
    AppCompatTextView text5 = (AppCompatTextView) bindings[5];
    AppCompatTextView text3 = (AppCompatTextView) bindings[3];
    AppCompatTextView text2 = (AppCompatTextView) bindings[2];
    // The root in slot 0 is never passed to the base; it is only untagged here.
    ConstraintLayout innerBp0 = (ConstraintLayout) bindings[0];
    innerBp0.setTag(null);
    root.setTag(R.id.dataBinding,this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets the flag under the lock before requestRebind, so the rebind pass sees pending work.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
