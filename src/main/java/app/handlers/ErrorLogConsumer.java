/*
 * An RxJava Consumer whose id picks one of six logging actions. For ids 0, 2, 3 and 4 and every
 * other value, the item is cast to Throwable and logged under a screen-specific tag. For id 1 the
 * item is cast to Long, and one HomeActivity init entry is uploaded through LogManager.
 */
package app.handlers;

import com.fenratia.gkid.utils.LogManager;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.App;
import com.bravevik.app.service.GkidIntentService;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.user.ClassSetDialog;
import com.bravevik.app.ui.user.UserProfileEditActivity;

import app.privoria.LiveRoomActivity;
import app.geometry.AppUtils;
import io.reactivex.functions.Consumer;
import recordstats.RecordStatFragment;

public final class ErrorLogConsumer implements Consumer {
    // Selects which callback site this consumer handles.
    public final int id;

    public ErrorLogConsumer(int i) {
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts obj before logging, so an id paired with the wrong item type fails
        // with ClassCastException.
        switch (this.id) {
            case 0:
                Throwable pushError = (Throwable) obj;
                int serviceFlag = GkidIntentService.defaultFlag;
                // Logs the throwable's toString text, its class name and message, under the
                // PushUtil tag.
                LogUtils.debug("PushUtil", "bind_cid fail: " + pushError.toString());
                return;
            case 1:
                Long tick = (Long) obj;
                boolean homeActive = HomeActivity.active;
                // Every emission uploads the same entry, whatever tick value arrives.
                LogManager.getInstance().upload2(App.instance, AppUtils.tagName, "HomeActivity init", "init", null);
                return;
            case 2:
                Throwable liveRoomError = (Throwable) obj;
                int liveRoomRole = LiveRoomActivity.DEFAULT_ROLE;
                LogUtils.exception("LiveRoomActivity", liveRoomError);
                return;
            case 3:
                Throwable recordStatError = (Throwable) obj;
                int recordStatType = RecordStatFragment.defaultType;
                LogUtils.exception("RecordStatFragment", recordStatError);
                return;
            case 4:
                Throwable classSetError = (Throwable) obj;
                int classSetLimit = ClassSetDialog.DEFAULT_LIMIT;
                LogUtils.exception("", classSetError);
                return;
            // Covers id 5 and any value outside 0 to 4.
            default:
                Throwable fetchError = (Throwable) obj;
                int profileIndex = UserProfileEditActivity.DEFAULT_INDEX;
                LogUtils.errorWithThrowable("UserProfileEditActivity", "fetchUserInfo err ", fetchError);
                return;
        }
    }
}
