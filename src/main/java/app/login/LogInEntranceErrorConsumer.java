/*
 * Error consumer for a request made from the entrance screen: it shows the throwable's message as
 * a short toast, using the application context rather than the activity.
 */
package app.login;

import android.widget.Toast;

import com.bravevik.app.ui.login.LogInEntranceActivity;

import io.reactivex.functions.Consumer;

public final class LogInEntranceErrorConsumer implements Consumer {

    public final LogInEntranceActivity activity;

    public LogInEntranceErrorConsumer(LogInEntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        final Throwable throwable = (Throwable) obj;
        Toast.makeText(activity.getApplicationContext(), throwable.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
