package com.bravevik.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fenratia.gkid.network.NetworkApi;
import com.bravevik.app.ui.home.HomeActivity;
import com.igexin.sdk.PushManager;

import app.geometry.AppUtils;
import app.init.TaskRunner;
import debug.DebugConfig;

/**
 * The application. onCreate runs the start-up work of TaskRunner case 0 and initialises
 * NetworkApi; the third-party SDKs start in initSdks(), once the privacy dialog is accepted.
 */
public class App extends Application {
    public static App instance;
    public static App mInstance;
    public static Context context;

    /** The activity last resumed and not yet paused, or null. */
    public Activity currentActivity;
    /** Set by HomeActivity while it exists. */
    public HomeActivity homeActivity;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mInstance = this;
        context = this;
        DebugConfig.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Engineering (debuggable) builds take the API host from the "defaultUrl" preference;
        // the flavor is the manifest meta-data "FLAVOR".
        NetworkApi.getInstance().init(this, DebugConfig.isEng(), AppUtils.cachePath);
        new TaskRunner(this, 0).run();
        // Event tracking: the helper saves events with this context and reports them from its
        // flushTask (which waits for the privacy consent); one reporting thread per process.
        // written from callers (EventTrackHelper reads context, appName and appVersion)
        com.fenratia.gkid.utils.EventTrackHelper tracker = com.fenratia.gkid.utils.EventTrackHelper.getInstance();
        boolean firstStart = tracker.context == null;
        tracker.context = this;
        tracker.appName = getString(R.string.app_name);
        tracker.appVersion = AppUtils.versionName;
        if (firstStart) {
            Thread flush = new Thread(tracker.flushTask, "EventTrackFlush");
            flush.setDaemon(true);
            flush.start();
        }
    }

    /** Starts the SDKs that may run only after the user accepted the privacy policy. */
    public void initSdks() {
        PushManager.getInstance().initialize(this);
    }

    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
