/*
 * Holds six views of one layout as final fields: two images, a RecyclerView, a SmartRefreshLayout
 * and two texts. The constructor only stores what it is given, so callers must match its argument
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTrainingRecordsByMonthBinding extends ViewDataBinding {
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;
    public final TextView textFirst;
    public final TextView textSecond;

    public ActivityTrainingRecordsByMonthBinding(Object bindingComponent, View view, ImageView imageFirst, ImageView imageSecond, RecyclerView list, SmartRefreshLayout refreshLayout2, TextView textFirst, TextView textSecond) {
        // The 0 is the local field count, so this binding observes no observable fields.
        super(bindingComponent, view, 0);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.list = list;
        this.refreshLayout = refreshLayout2;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
}
