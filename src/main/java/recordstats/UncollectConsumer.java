/*
 * Handles the reply to a request that removes an item from the collection. It sets retryCount to 0
 * where CollectConsumer sets 10, and posts the same FavEvent so subscribers hear of both changes.
 */
package recordstats;

import com.fenratia.gkid.network.user.UserFavRsp;
import com.bravevik.app.ui.record.ReportActivity;
import events.FavEvent;
import io.reactivex.functions.Consumer;

/**
 * On success, resets retryCount to 0, posts a FavEvent and toasts. Failures show nothing.
 */
public final class UncollectConsumer implements Consumer<UserFavRsp> {

    public final ReportActivity activity;
    public UncollectConsumer(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UserFavRsp rsp) throws Exception {
        // Unlike CollectConsumer, a failed reply here shows no toast.
        if (rsp.isSuccess()) {
            activity.retryCount = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(new FavEvent());
            activity.toastShort("收藏已取消");
        }
    }
}
