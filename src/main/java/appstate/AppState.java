package appstate;

import android.app.Activity;
import android.content.Context;

import com.bravevik.app.App;

/**
 * Process-wide state the home screen keeps: the application context, taken from the home
 * activity when it is created (push registration uses it).
 */
public final class AppState {

    /** The application context, or null before the home activity was created. */
    public static Context context;

    private AppState() {
    }

    public static void attach(Activity activity) {
        context = activity.getApplicationContext();
    }

    /** Called on every resume of the home screen: the context is taken again from the App. */
    public static void refresh() {
        if (App.context != null) {
            context = App.context;
        }
    }
}
