package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a summary layout: seven LinearLayout rows, two labels and thirteen value views. Each is
 * final and set once.
 */
public abstract class SummaryBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final TextView labelOne;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final TextView labelTwo;
    public final AppCompatTextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final TextView valueEight;
    public final TextView valueNine;
    public final AppCompatTextView valueTen;
    public final TextView valueEleven;
    public final TextView valueTwelve;
    public final TextView valueThirteen;

    /**
     * Parameters interleave rows and labels (rowThree, labelOne, rowFour), and eleven of the
     * values are plain TextViews. A call site that shifts one argument still compiles wherever
     * neighbours share a type. valueOne and valueTen are AppCompatTextView and would reject a
     * plain TextView.
     */
    public SummaryBinding(Object obj, View view,
                          ConstraintLayout rootLayout, LinearLayout rowOne,
                          LinearLayout rowTwo, LinearLayout rowThree, TextView labelOne,
                          LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix,
                          LinearLayout rowSeven, TextView labelTwo, AppCompatTextView valueOne,
                          TextView valueTwo, TextView valueThree, TextView valueFour,
                          TextView valueFive, TextView valueSix, TextView valueSeven,
                          TextView valueEight, TextView valueNine, AppCompatTextView valueTen,
                          TextView valueEleven, TextView valueTwelve, TextView valueThirteen) {
        super(obj, view, 0);
        this.rootLayout = rootLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.labelOne = labelOne;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.labelTwo = labelTwo;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.valueTwelve = valueTwelve;
        this.valueThirteen = valueThirteen;
    }

}
