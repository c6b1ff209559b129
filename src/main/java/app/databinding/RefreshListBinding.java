/*
 * Abstract binding base for a refreshable list layout: an empty-state icon, a RecyclerView, a
 * SmartRefreshLayout, and title and message texts. All are given by a subclass and stored in final
 * fields. The zero passed up tells ViewDataBinding to track no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final ImageView emptyIcon;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView titleText;
    public final TextView messageText;

    public RefreshListBinding(Object bindingComponent, View root, ImageView emptyIcon, RecyclerView listView,
                              SmartRefreshLayout refreshLayout, TextView titleText, TextView messageText) {
        super(bindingComponent, root, 0);
        this.emptyIcon = emptyIcon;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
