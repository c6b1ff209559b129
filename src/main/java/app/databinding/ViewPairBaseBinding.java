package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPairBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Order alone decides the sides: view2 becomes leftView and view3 becomes rightView. Both are
     * plain Views, so swapping them still compiles.
     */
    public ViewPairBaseBinding(Object obj, View view, View view2, View view3) {
        super(obj, view, 0);
        this.leftView = view2;
        this.rightView = view3;
    }

    public final View leftView;
    public final View rightView;
}
