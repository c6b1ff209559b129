package com.fenratia.gkid.widget.roundedvideo;

import android.content.Context;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * SurfaceView for a MediaPlayer with rounded corners. The outline clips the corners, and once
 * videoWidth and videoHeight are set the view measures itself to the video's aspect ratio inside
 * the space it is given.
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public int videoWidth;
    public int videoHeight;

    private float cornerRadius;
    private MediaPlayer mediaPlayer;
    private boolean prepareRequested;

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateOutline();
    }

    /**
     * The player draws on this view's surface and is prepared once, as soon as a surface exists:
     * at once if it already does, otherwise in surfaceCreated.
     */
    public void setMediaPlayer(MediaPlayer player) {
        mediaPlayer = player;
        prepareRequested = false;
        SurfaceHolder holder = getHolder();
        if (player != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            attach(holder);
        }
    }

    private void attach(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
        if (!prepareRequested) {
            prepareRequested = true;
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            attach(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fit inside the given box: 1920x1080 into 900x900 gives 900x506.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
