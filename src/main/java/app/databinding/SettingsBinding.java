/*
 * Abstract binding for a settings row with a TitleBar, a Switch, a description text and a divider.
 * The constructor stores each one once in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.TitleBar;

public abstract class SettingsBinding extends ViewDataBinding {
    public final View divider;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The argument order is switch, description, divider, then title bar.
     */
    public SettingsBinding(Object bindingComponent, View view, Switch toggleSwitch, TextView descriptionText, View divider, TitleBar titleBar) {
        super(bindingComponent, view, 0);
        this.toggleSwitch = toggleSwitch;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.titleBar = titleBar;
    }
}
