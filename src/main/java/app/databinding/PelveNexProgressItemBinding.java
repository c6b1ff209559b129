package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.R;

/**
 * Binding for ai_fitness_progress_item: one progress step, a coloured left divider and the right
 * margin spacer. The layout declares no variables, so there is nothing to bind.
 */
public final class PelveNexProgressItemBinding extends ViewDataBinding {

    @NonNull
    public final View leftDivider;

    @NonNull
    public final View viewRightMargin;

    private PelveNexProgressItemBinding(@NonNull View root, @NonNull View leftDivider,
            @NonNull View viewRightMargin) {
        super((Object) null, root, 0);
        this.leftDivider = leftDivider;
        this.viewRightMargin = viewRightMargin;
    }

    @NonNull
    public static PelveNexProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PelveNexProgressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_fitness_progress_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static PelveNexProgressItemBinding bind(@NonNull View rootView) {
        int id = R.id.left_divider;
        View leftDivider = rootView.findViewById(id);
        if (leftDivider != null) {
            id = R.id.view_right_margin;
            View viewRightMargin = rootView.findViewById(id);
            if (viewRightMargin != null) {
                return new PelveNexProgressItemBinding(rootView, leftDivider, viewRightMargin);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
