package bridge;

import android.content.Context;

import com.fenratia.gkid.network.home.DrillExtraInfo;
import com.fenratia.gsport.ui.base.DelegatingActivity;

/**
 * What the drill screens ask of the app shell: labels, navigation to settings pages and posters,
 * and the anti-cheat overlay. code tells the implementations apart (PosterNavigator passes 5).
 */
public abstract class CompetitionEvent {
    /** The app's implementation, which the drill screens (DrillEndView, the end-screen actions) call. */
    public static final CompetitionEvent instance = new com.bravevik.app.utils.PosterNavigator();

    public final int code;

    protected CompetitionEvent(int code) {
        this.code = code;
    }

    public abstract String getLabel(int grade, Context context);

    public abstract void openAbout(Context context);

    public abstract void showTip(DelegatingActivity activity, String tip);

    public abstract void openStorage(DelegatingActivity activity);

    public abstract void dismissOverlay(DelegatingActivity activity);

    public abstract void hideOverlay();

    public abstract void refreshOverlay();

    public abstract boolean showOverlay(DelegatingActivity activity, DrillExtraInfo info);

    public abstract void openPoster(DelegatingActivity activity, String source, boolean hintRecordEnable,
            String championName, String arenaName, String rank, boolean boxingFall, int codeColor,
            String extraInfo);
}
