/*
 * Abstract binding that holds one TextureView, stored once by a concrete subclass, with no
 * observable fields reserved.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextureBaseBinding extends ViewDataBinding {
    public TextureBaseBinding(Object bindingComponent, View view,
                              TextureView textureView) {
        super(bindingComponent, view, 0);
        this.textureView = textureView;
    }

    public final TextureView textureView;
}
