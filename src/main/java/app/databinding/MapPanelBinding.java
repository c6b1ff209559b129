/*
 * Binds a map screen layout: a MapView, a TitleBar, two LongCLickCircleView buttons, groups,
 * images, many text views and plain views, all under a ConstraintLayout root, with no data
 * variables. The constructor has mapBindings sort 57 slots from the root and the 56 ids in
 * sViewsWithIds. It casts them in superclass order, tags the root with this binding and calls
 * invalidateAll(). executeBindings(), hasPendingBindings() and invalidateAll() share only
 * dirtyFlags and take this object's monitor to touch it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.amap.api.maps.MapView;
import com.bravevik.app.widegt.LongCLickCircleView;
import com.bravevik.app.widegt.TitleBar;

public final class MapPanelBinding extends MapDetailBinding {

  /**
   * Each entry maps a view id, named or plain integer, to its slot; slots run 1 to 56 with no
   * gaps, and slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clstab_v3, 1);
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(2131363274, 3);
    sViewsWithIds.put(R.id.punch_tv_score, 4);
    sViewsWithIds.put(R.id.tv_value, 5);
    sViewsWithIds.put(2131364868, 6);
    sViewsWithIds.put(2131364748, 7);
    sViewsWithIds.put(2131364869, 8);
    sViewsWithIds.put(R.id.run_outside_eighth_image, 9);
    sViewsWithIds.put(R.id.tv_time, 10);
    sViewsWithIds.put(2131364791, 11);
    sViewsWithIds.put(2131364870, 12);
    sViewsWithIds.put(2131363158, 13);
    sViewsWithIds.put(2131364560, 14);
    sViewsWithIds.put(2131364561, 15);
    sViewsWithIds.put(2131363135, 16);
    sViewsWithIds.put(2131362180, 17);
    sViewsWithIds.put(2131364883, 18);
    sViewsWithIds.put(2131363224, 19);
    sViewsWithIds.put(2131364668, 20);
    sViewsWithIds.put(R.id.run_outside_top_view, 21);
    sViewsWithIds.put(2131362829, 22);
    sViewsWithIds.put(2131364891, 23);
    sViewsWithIds.put(2131363286, 24);
    sViewsWithIds.put(R.id.run_outside_first_circle_view, 25);
    sViewsWithIds.put(2131364756, 26);
    sViewsWithIds.put(2131362831, 27);
    sViewsWithIds.put(2131364890, 28);
    sViewsWithIds.put(2131363283, 29);
    sViewsWithIds.put(2131362336, 30);
    sViewsWithIds.put(2131362830, 31);
    sViewsWithIds.put(2131364894, 32);
    sViewsWithIds.put(2131363299, 33);
    sViewsWithIds.put(2131364820, 34);
    sViewsWithIds.put(2131362338, 35);
    sViewsWithIds.put(2131362832, 36);
    sViewsWithIds.put(2131363206, 37);
    sViewsWithIds.put(2131363198, 38);
    sViewsWithIds.put(2131364884, 39);
    sViewsWithIds.put(2131364426, 40);
    sViewsWithIds.put(R.id.first_text, 41);
    sViewsWithIds.put(2131362267, 42);
    sViewsWithIds.put(2131363503, 43);
    sViewsWithIds.put(R.id.iv_back, 44);
    sViewsWithIds.put(2131364613, 45);
    sViewsWithIds.put(2131364617, 46);
    sViewsWithIds.put(2131364879, 47);
    sViewsWithIds.put(2131364614, 48);
    sViewsWithIds.put(2131364880, 49);
    sViewsWithIds.put(2131363208, 50);
    sViewsWithIds.put(2131364615, 51);
    sViewsWithIds.put(2131364616, 52);
    sViewsWithIds.put(2131364881, 53);
    sViewsWithIds.put(2131363207, 54);
    sViewsWithIds.put(2131364611, 55);
    sViewsWithIds.put(2131364612, 56);
  }

  /**
   * All bits are set, so hasPendingBindings() reports pending work until the flags are first reset.
   */
  public long dirtyFlags = -1L;

  public MapPanelBinding(DataBindingComponent bindingComponent, View root) {
    // The 57 slots are the root plus the 56 mapped ids; no included layouts are declared, so the
    // includes argument is null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, null, sViewsWithIds));
  }

  private MapPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example R.id.title_bar maps to 2 and becomes the TitleBar argument, and
    // R.id.run_outside_first_circle_view maps to 25 and becomes the first LongCLickCircleView; the
    // root in slot 0 leads the list.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[17],
        (ConstraintLayout) bindings[42], (View) bindings[21], (View) bindings[30],
        (LongCLickCircleView) bindings[25], (LongCLickCircleView) bindings[35], (Group) bindings[22],
        (Group) bindings[31], (Group) bindings[27], (Group) bindings[36], (ImageView) bindings[44],
        (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[38],
        (AppCompatImageView) bindings[37], (AppCompatImageView) bindings[54], (AppCompatImageView) bindings[50],
        (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[9], (MapView) bindings[43],
        (TitleBar) bindings[2], (TextView) bindings[40], (TextView) bindings[41],
        (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[55],
        (AppCompatTextView) bindings[45], (AppCompatTextView) bindings[48], (AppCompatTextView) bindings[51],
        (TextView) bindings[20], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7],
        (TextView) bindings[26], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
        (AppCompatTextView) bindings[5], (TextView) bindings[34], (View) bindings[6], (View) bindings[8],
        (View) bindings[12], (View) bindings[47], (View) bindings[49], (View) bindings[53], (View) bindings[18],
        (View) bindings[39], (View) bindings[28], (View) bindings[23], (View) bindings[32]);
    // Slot 0 is cast again here so its view tag can be cleared; a root that is not a
    // ConstraintLayout already fails at the superclass call above.
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    // Stores this binding on the root under the data binding key before invalidateAll() runs.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Clears the flags under the lock, which makes the 64-bit write visible to any thread that later
   * takes the same monitor.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads under the same lock that executeBindings() and invalidateAll() write with.
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets one bit under the lock, then calls requestRebind() outside it, so that call does not hold this
        // monitor.
        dirtyFlags = 1L;
    }
    // requestRebind() schedules the pass that ends in executeBindings(), so invalidating more than
    // once before that pass runs still leaves the flags at 1.
    requestRebind();
  }

  /**
   * Returns false for every variableId and value, null included, telling the caller the variable
   * was not taken.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  /**
   * No observable fields are registered, so no field change ever asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
