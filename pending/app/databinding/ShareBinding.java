package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.ShareView;

public abstract class ShareBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ShareView shareView;

    public ShareBinding(Object bindingComponent, View view, ImageView imageView, ShareView shareView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.shareView = shareView;
    }
}
