package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.R;

import java.util.Collections;
import java.util.List;

/**
 * Written from callers: the bindings of the records list's rows (recordstats.RecordListAdapter
 * inflates status_bar and comment_item through DataBindingUtil and casts to StatusBarBinding and
 * CommentItemBinding), found by the views' ids; the layouts declare no variables.
 */
public final class RecordListBindingImpls extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.status_bar) {
            return new StatusBar(component, view);
        }
        if (layoutId == R.layout.comment_item) {
            return new CommentItem(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    static final class StatusBar extends StatusBarBinding {
        StatusBar(DataBindingComponent component, View root) {
            super(component, root, (LinearLayout) root.findViewById(R.id.container), (TextView) root.findViewById(R.id.first_label),
                    (TextView) root.findViewById(R.id.second_label), (TextView) root.findViewById(R.id.third_label),
                    (TextView) root.findViewById(R.id.fourth_label), root.findViewById(R.id.divider));
        }

        @Override protected void executeBindings() { }
        @Override public boolean hasPendingBindings() { return false; }
        @Override public void invalidateAll() { }
        @Override public boolean setVariable(int variableId, Object variable) { return false; }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    }

    static final class CommentItem extends CommentItemBinding {
        CommentItem(DataBindingComponent component, View root) {
            super(root, root.findViewById(R.id.divider_view), (TextView) root.findViewById(R.id.title_text), component);
        }

        @Override protected void executeBindings() { }
        @Override public boolean hasPendingBindings() { return false; }
        @Override public void invalidateAll() { }
        @Override public boolean setVariable(int variableId, Object variable) { return false; }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    }
}
