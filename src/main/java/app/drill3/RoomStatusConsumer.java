/*
 * Handles a room status response for PrivoRiaBaseActivity. A code of 0 updates the room status and
 * poll time. Any other code, null included, goes to onGameFail with the response's code and
 * message.
 */
package app.drill3;

import com.fenratia.gkid.network.room.RoomStatusRsp;

import io.reactivex.functions.Consumer;

public final class RoomStatusConsumer implements Consumer {
    public final Object activity;
    public final boolean fullSync;

    public RoomStatusConsumer(PrivoRiaBaseActivity privoRiaBaseActivity, boolean fullSync) {
        this.activity = privoRiaBaseActivity;
        this.fullSync = fullSync;
    }

    @Override
    public final void accept(Object response) {
        PrivoRiaBaseActivity privoRiaBaseActivity = (PrivoRiaBaseActivity) this.activity;
        RoomStatusRsp rsp = (RoomStatusRsp) response;
        Integer code = rsp.getCode();
        boolean isSuccess = code != null && code.intValue() == 0;
        if (isSuccess) {
            privoRiaBaseActivity.updateRoomStatus(rsp.getData().getStatus());
            // lastPollTime is stamped on every successful response, whether or not it is a full
            // sync.
            privoRiaBaseActivity.lastPollTime = System.currentTimeMillis();
            // Only a full sync copies the challengers, and it hides the prepare view when the
            // status is "playing" and prepareShown is set.
            boolean fullSync = this.fullSync;
            if (fullSync) {
                privoRiaBaseActivity.syncChallengers(rsp);
            }
            boolean isGameStarting = fullSync && (rsp.getData() != null ? "playing".equals(rsp.getData().getStatus()) : false);
            if (isGameStarting && privoRiaBaseActivity.prepareShown) {
                privoRiaBaseActivity.hidePrepareView();
                return;
            }
            return;
        }
        privoRiaBaseActivity.onGameFail(rsp.getCode(), rsp.getMsg());
    }
}
