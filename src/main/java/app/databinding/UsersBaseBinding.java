/*
 * Holds the views of a user entry: two ConstraintLayouts, an avatar ImageView, five TextViews and
 * a UsersWidget2, each assigned once by a subclass constructor. It observes no fields and declares
 * no inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.UsersWidget2;

public abstract class UsersBaseBinding extends ViewDataBinding {
    /**
     * The five TextViews map in order to nameText, titleText, descText, timeText and countText, so
     * their argument positions decide which text each field holds.
     */
    public UsersBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, UsersWidget2 usersWidget2) {
        super(obj, view, 0);
        this.headerLayout = constraintLayout;
        this.bodyLayout = constraintLayout2;
        this.avatarImage = imageView;
        this.nameText = textView;
        this.titleText = textView2;
        this.descText = textView3;
        this.timeText = textView4;
        this.countText = textView5;
        this.usersWidget = usersWidget2;
    }

    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView titleText;
    public final TextView descText;
    public final TextView timeText;
    public final TextView countText;
    public final UsersWidget2 usersWidget;
}
