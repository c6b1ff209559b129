/*
 * A VideoView whose constructors, start and pause pass straight through to VideoView; start and
 * pause are final, so subclasses cannot override them. CustomListener declares no methods.
 */
package com.fenratia.gkid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    public interface CustomListener{
    }

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCustomListener(CustomListener listener) {

    }

    @Override
    public final void start() {
        super.start();
    }

    @Override
    public final void pause() {
        super.pause();
    }


}
