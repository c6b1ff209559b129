/*
 * A click listener whose handler only reads a static constant of the activity and has no other
 * effect.
 */
package football.match;

import android.view.View;

import com.bravevik.app.ui.video.football.FootballVideoPushActivity;

public final class FootballPushClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = FootballVideoPushActivity.INITIAL_INDEX;
    }
}
