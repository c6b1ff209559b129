/*
 * Handles the reply to a request that saves an item to the user's collection on a ReportActivity.
 * A success reply writes two activity fields, posts a FavEvent on the default EventBus and adds a
 * TipDialogFragment. Any other reply toasts the server message.
 */
package recordstats;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.fenratia.gkid.network.user.UserFavRsp;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.record.TipDialogFragment;
import events.FavEvent;
import io.reactivex.functions.Consumer;

/**
 * On success, stores the collection id, posts a FavEvent and shows a tip fragment. On
 * failure, toasts the server message.
 */
public final class CollectConsumer implements Consumer<UserFavRsp> {

    public final ReportActivity activity;
    public CollectConsumer(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UserFavRsp rsp) throws Exception {
        if (rsp.isSuccess()) {
            activity.retryCount = 10;
            // Relies on a success reply carrying non-null data, since getData() is not checked
            // before use.
            activity.savedPath = rsp.getData().getCollection_id();
            org.greenrobot.eventbus.EventBus.getDefault().post(new FavEvent());
            TipDialogFragment frag = new TipDialogFragment();
            Bundle args = new Bundle();
            args.putString("content", "收藏成功");
            args.putString("actionText", "查看");
            args.putInt("action", 0);
            args.putInt("delayMilli", 2000);
            args.putInt("orientation", 1);
            frag.setArguments(args);
            FragmentManager manager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction t = manager.beginTransaction();
            // The fragment is added by tag only, with no container view, and its settings travel
            // in the arguments Bundle.
            t.add(frag, "publish_frag");
            // A plain commit() throws IllegalStateException if it runs after the activity has
            // saved its state.
            t.commit();
        } else {
            activity.toastShort(rsp.getMsg());
        }
    }
}
