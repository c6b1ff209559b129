/*
 * Abstract binding for a large layout whose 36 views are handed in once by a concrete subclass and
 * exposed as final public fields. The views are text views, images, constraint layouts, spaces, a
 * guideline, a progress bar, a RecyclerView, a FrameLayout and a divider. The static inflate
 * overloads and bind route through ViewDataBinding with one fixed layout resource. The returned
 * object is the concrete binding registered for that layout, cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class HomeBaseBinding extends ViewDataBinding {
    /**
     * Each argument is stored unchanged in the field of the same name. Many of the 36 views share
     * a type: 12 are AppCompatTextView, 12 are Space and 4 are AppCompatImageView. The compiler
     * therefore accepts two same-typed arguments in swapped places, and the fields would then
     * point at each other's views. Callers must keep to the declared order; for example,
     * spaceEleven and spaceTwelve come after contentFrame, not right after spaceTen.
     */
    public HomeBaseBinding(Object bindingComponent, View view,
                           AppCompatTextView titleText,
                           AppCompatTextView subtitleText,
                           Guideline guideline,
                           AppCompatImageView imageOne,
                           AppCompatImageView imageTwo,
                           AppCompatImageView imageThree,
                           AppCompatImageView imageFour,
                           ConstraintLayout layoutOne,
                           ConstraintLayout layoutTwo,
                           ConstraintLayout layoutThree,
                           ProgressBar progressBar,
                           RecyclerView recyclerView,
                           Space spaceOne,
                           Space spaceTwo,
                           Space spaceThree,
                           Space spaceFour,
                           Space spaceFive,
                           Space spaceSix,
                           Space spaceSeven,
                           Space spaceEight,
                           Space spaceNine,
                           Space spaceTen,
                           FrameLayout contentFrame,
                           Space spaceEleven,
                           Space spaceTwelve,
                           AppCompatTextView textOne,
                           AppCompatTextView textTwo,
                           AppCompatTextView textThree,
                           AppCompatTextView textFour,
                           AppCompatTextView textFive,
                           AppCompatTextView textSix,
                           AppCompatTextView textSeven,
                           AppCompatTextView textEight,
                           AppCompatTextView textNine,
                           AppCompatTextView textTen,
                           View dividerView) {
        // The 0 tells ViewDataBinding to reserve no slots for observable fields, so this class
        // registers no field listeners.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.spaceOne = spaceOne;
        this.spaceTwo = spaceTwo;
        this.spaceThree = spaceThree;
        this.spaceFour = spaceFour;
        this.spaceFive = spaceFive;
        this.spaceSix = spaceSix;
        this.spaceSeven = spaceSeven;
        this.spaceEight = spaceEight;
        this.spaceNine = spaceNine;
        this.spaceTen = spaceTen;
        this.contentFrame = contentFrame;
        this.spaceEleven = spaceEleven;
        this.spaceTwelve = spaceTwelve;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.dividerView = dividerView;
    }

    /**
     * Fields are public and final. Callers read the views directly, and each reference is set once
     * in the constructor and cannot be replaced later.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * A Guideline is a ConstraintLayout helper that positions other views and draws nothing
     * itself.
     */
    public final Guideline guideline;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageFour;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutTwo;
    public final ConstraintLayout layoutThree;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Space spaceOne;
    public final Space spaceTwo;
    public final Space spaceThree;
    public final Space spaceFour;
    public final Space spaceFive;
    public final Space spaceSix;
    public final Space spaceSeven;
    public final Space spaceEight;
    public final Space spaceNine;
    public final Space spaceTen;
    /**
     * contentFrame sits between spaceTen and spaceEleven in both the parameter list and the field
     * list.
     */
    public final FrameLayout contentFrame;
    public final Space spaceEleven;
    public final Space spaceTwelve;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textFour;
    public final AppCompatTextView textFive;
    public final AppCompatTextView textSix;
    public final AppCompatTextView textSeven;
    public final AppCompatTextView textEight;
    public final AppCompatTextView textNine;
    public final AppCompatTextView textTen;
    /**
     * Typed as plain View, so any view subclass from the layout fits this slot.
     */
    public final View dividerView;


    public static final int sDefaultValue = 0;

  @NonNull
  public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false. The root's XML layout params are not
    // resolved against a parent, and the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast holds only when the binding class registered for this layout extends
    // HomeBaseBinding; otherwise it throws ClassCastException.
    return (HomeBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_school_exercise_room_player, parent, attachToParent, null);
  }

  @NonNull
  public static HomeBaseBinding bind(@NonNull View view) {
    // For a view already inflated from the same layout; no binding component is supplied.
    return (HomeBaseBinding) ViewDataBinding.bind(null, view, R.layout.dialog_school_exercise_room_player);
  }
}
