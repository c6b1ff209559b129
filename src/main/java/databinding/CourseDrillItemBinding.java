package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for course_drill_item, one row of the live course drill list: the cover, the drill name,
 * the selection mark, the score, the "next" label, the status text and the finished icon.
 */
public abstract class CourseDrillItemBinding extends ViewDataBinding {
    public final ImageView cover;
    public final TextView nameText;
    public final View selectedMark;
    public final TextView scoreText;
    public final TextView nextText;
    public final TextView statusText;
    public final View finishIcon;

    public CourseDrillItemBinding(Object bindingComponent, View root, ImageView cover, TextView nameText,
            View selectedMark, TextView scoreText, TextView nextText, TextView statusText, View finishIcon) {
        super(bindingComponent, root, 0);
        this.cover = cover;
        this.nameText = nameText;
        this.selectedMark = selectedMark;
        this.scoreText = scoreText;
        this.nextText = nextText;
        this.statusText = statusText;
        this.finishIcon = finishIcon;
    }
}
