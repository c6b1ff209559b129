/*
 * Abstract binding for R.layout.layout_wire_walking holding six views, each reachable under two
 * field names: the constructor stores every argument in one generic-named field and again in a
 * second field. Both fields of a pair refer to the same object, so either name can be used. Only
 * one inflate overload exists, and it casts the result of ViewDataBinding.inflateInternal to this
 * type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final android.widget.ImageView imageOne;
    public final android.widget.ImageView imageTwo;
    public final android.widget.ImageView imageThree;
    public final android.widget.RelativeLayout container;
    public final android.widget.ImageView arrowIcon;
    public final android.widget.FrameLayout wrapper;
    // The names WireWalkingActivity uses for the same views (layout_wire_walking; ids in alphabetical
    // order: imageThree = people, container = people_rl, arrowIcon = right_hand, wrapper = root_fl):
    public final android.widget.ImageView blinkView;
    public final android.widget.ImageView leftHand;
    public final android.widget.ImageView manBody;
    public final android.widget.RelativeLayout bottomPlatform;
    public final android.widget.ImageView rightHand;
    public final android.widget.FrameLayout rootFl;

    /**
     * imageOne, imageTwo, imageThree and arrowIcon share one type, so position alone decides which
     * image lands in which field.
     */
    public ImageGridBinding(Object bindingComponent,
        View root,
        android.widget.ImageView imageOne,
        android.widget.ImageView imageTwo,
        android.widget.ImageView imageThree,
        android.widget.RelativeLayout container,
        android.widget.ImageView arrowIcon,
        android.widget.FrameLayout wrapper
    ) {
        super(bindingComponent, root, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.container = container;
        this.arrowIcon = arrowIcon;
        this.wrapper = wrapper;
        // Pairs as assigned here: blinkView is imageOne, leftHand imageTwo, manBody imageThree,
        // bottomPlatform container, rightHand arrowIcon and rootFl wrapper.
        this.blinkView = imageOne;
        this.leftHand = imageTwo;
        this.manBody = imageThree;
        this.bottomPlatform = container;
        this.rightHand = arrowIcon;
        this.rootFl = wrapper;
    }

    @androidx.annotation.NonNull
    public static ImageGridBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                           @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With a null parent and attachToParent false, the root is returned detached; no
        // DataBindingComponent is passed.
        return (ImageGridBinding) ViewDataBinding.inflateInternal(inflater, com.bravevik.app.R.layout.layout_wire_walking, parent, attachToParent, null);
    }
}
