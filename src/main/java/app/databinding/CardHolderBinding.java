/*
 * Holds a card view, a title text and an optional included header binding for one layout; callers
 * must null-check header, because the annotation allows it to be absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardHolderBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @Nullable
  public final ItemGameWaitingBinding header;

  @NonNull
  public final TextView titleText;

  public CardHolderBinding(Object _bindingComponent, View _root, ItemGameWaitingBinding header,
      CardView card, TextView titleText) {
    // This base binding reserves one local field slot, while the other base bindings in the
    // package reserve none.
    super(_bindingComponent, _root, 1);
    this.header = header;
    this.card = card;
    this.titleText = titleText;
  }
}
