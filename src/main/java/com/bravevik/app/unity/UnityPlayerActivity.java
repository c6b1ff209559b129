package com.bravevik.app.unity;

import android.os.Bundle;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player view in a BaseActivity: creates mUnityPlayer in onCreate, hands it to
 * addUnityPlayer (by default the whole content view) and forwards pause, resume and window focus
 * to it, as the player expects from its host activity.
 */
public abstract class UnityPlayerActivity extends BaseActivity {

    /** Set in onCreate, after the BaseActivity hooks have run. */
    protected UnityPlayer mUnityPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        addUnityPlayer(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    /** Puts the player on screen; subclasses may wrap it in their own layout. */
    public void addUnityPlayer(UnityPlayer unityPlayer) {
        setContentView(unityPlayer);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }
}
