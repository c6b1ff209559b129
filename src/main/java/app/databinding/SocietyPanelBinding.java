/*
 * Holds twelve views of layout_report_more_dialog as final fields: eight SocietyPanelItemViews,
 * two TextViews and two plain Views. Static inflate and bind entry points return the binding cast
 * to this abstract type. Both inflate overloads end in inflateInternal with that layout and a null
 * binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.SocietyPanelItemView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class SocietyPanelBinding extends ViewDataBinding {
    public SocietyPanelBinding(Object bindingComponent, View root
        ,SocietyPanelItemView firstItem
        ,View story1
        ,View story2
        ,SocietyPanelItemView linkTab
        ,SocietyPanelItemView relatedTab
        ,TextView societyTitle
        ,TextView storyText
        ,SocietyPanelItemView tab1
        ,SocietyPanelItemView tab2
        ,SocietyPanelItemView tab3
        ,SocietyPanelItemView tab4
        ,SocietyPanelItemView tab5
    ) {
        // With 0 local observable fields, nothing in this base class triggers a rebind on data
        // changes.
        super(bindingComponent, root, 0);
        this.firstItem = firstItem;
        this.story1 = story1;
        this.story2 = story2;
        this.linkTab = linkTab;
        this.relatedTab = relatedTab;
        this.societyTitle = societyTitle;
        this.storyText = storyText;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
    }
    public final SocietyPanelItemView firstItem;

    public final View story1;

    public final View story2;

    public final SocietyPanelItemView linkTab;

    public final SocietyPanelItemView relatedTab;

    public final TextView societyTitle;

    public final TextView storyText;

    public final SocietyPanelItemView tab1;

    public final SocietyPanelItemView tab2;

    public final SocietyPanelItemView tab3;

    public final SocietyPanelItemView tab4;

    public final SocietyPanelItemView tab5;

  @NonNull
  public static SocietyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and attachToParent false, so the returned root is not added to any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocietyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the inflated root is added to parent; when it is false, parent
    // only supplies layout parameters.
    return (SocietyPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_report_more_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static SocietyPanelBinding bind(@NonNull View view) {
    return (SocietyPanelBinding) ViewDataBinding.bind(null, view, R.layout.layout_report_more_dialog);
  }
}
