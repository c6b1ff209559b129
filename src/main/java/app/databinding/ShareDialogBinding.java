/*
 * Abstract binding for a share screen that holds a ConstraintLayout, an avatar image, a ShareView,
 * ten text views and an IconTextBaseBinding for an included layout. The constructor stores each
 * argument in a final field. Unlike the other abstract bindings here, it reports one local
 * observable field to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShareDialogBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout clShare;
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;
    /**
     * Holds another binding object rather than a view.
     */
    public final IconTextBaseBinding toolbarInclude;
    public final com.bravevik.app.widegt.ShareView shareView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView descText;
    public final android.widget.TextView footerText;
    public final androidx.appcompat.widget.AppCompatTextView linkOne;
    public final androidx.appcompat.widget.AppCompatTextView linkTwo;
    public final androidx.appcompat.widget.AppCompatTextView linkThree;
    public final androidx.appcompat.widget.AppCompatTextView linkFour;
    public final androidx.appcompat.widget.AppCompatTextView linkFive;
    public final androidx.appcompat.widget.AppCompatTextView closeText;
    public final androidx.appcompat.widget.AppCompatTextView tvNewRecord;

    /**
     * Nine AppCompatTextView parameters run from titleText to tvNewRecord, with only footerText, a
     * plain TextView, among them. Misordered arguments compile and bind the wrong text.
     */
    public ShareDialogBinding(Object bindingComponent,
        View root,
        androidx.constraintlayout.widget.ConstraintLayout clShare,
        androidx.appcompat.widget.AppCompatImageView ivAvatar,
        IconTextBaseBinding toolbarInclude,
        com.bravevik.app.widegt.ShareView shareView,
        androidx.appcompat.widget.AppCompatTextView titleText,
        androidx.appcompat.widget.AppCompatTextView descText,
        android.widget.TextView footerText,
        androidx.appcompat.widget.AppCompatTextView linkOne,
        androidx.appcompat.widget.AppCompatTextView linkTwo,
        androidx.appcompat.widget.AppCompatTextView linkThree,
        androidx.appcompat.widget.AppCompatTextView linkFour,
        androidx.appcompat.widget.AppCompatTextView linkFive,
        androidx.appcompat.widget.AppCompatTextView closeText,
        androidx.appcompat.widget.AppCompatTextView tvNewRecord
    ) {
        // The third argument, 1, is the local observable field count the base class allocates; the
        // other abstract bindings in this package pass 0.
        super(bindingComponent, root, 1);
        // Fields are assigned in the same order as the parameters, each exactly once.
        this.clShare = clShare;
        this.ivAvatar = ivAvatar;
        this.toolbarInclude = toolbarInclude;
        this.shareView = shareView;
        this.titleText = titleText;
        this.descText = descText;
        this.footerText = footerText;
        this.linkOne = linkOne;
        this.linkTwo = linkTwo;
        this.linkThree = linkThree;
        this.linkFour = linkFour;
        this.linkFive = linkFive;
        this.closeText = closeText;
        this.tvNewRecord = tvNewRecord;
    }
}
