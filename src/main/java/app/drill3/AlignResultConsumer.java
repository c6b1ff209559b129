/*
 * Handles both outcomes of an RxJava request for the drill room. Type 0 receives an
 * AlignSuccessRsp: on code 0 it refreshes the room status, stamps the poll time and starts the
 * drill. Any other type receives the request's Throwable and passes it to the activity's error
 * handler.
 */
package app.drill3;

import com.fenratia.gkid.network.room.AlignSuccessRsp;
import io.reactivex.functions.Consumer;

public final class AlignResultConsumer implements Consumer {
    public final int type;
    public final PrivoRiaBaseActivity activity;

    public AlignResultConsumer(PrivoRiaBaseActivity privoRiaBaseActivity, int i) {
        this.type = i;
        this.activity = privoRiaBaseActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        PrivoRiaBaseActivity privoRiaBaseActivity = this.activity;
        switch (i) {
            case 0:
                AlignSuccessRsp alignSuccessRsp = (AlignSuccessRsp) obj;
                privoRiaBaseActivity.getClass();
                Integer code = alignSuccessRsp.getCode();
                // A null code counts as a failure, so it goes to onGameFail along with the
                // response message.
                if (code != null && code.intValue() == 0) {
                    privoRiaBaseActivity.updateRoomStatus(alignSuccessRsp.getData().getStatus());
                    privoRiaBaseActivity.lastPollTime = System.currentTimeMillis();
                    privoRiaBaseActivity.drillStarted();
                    return;
                }
                privoRiaBaseActivity.onGameFail(alignSuccessRsp.getCode(), alignSuccessRsp.getMsg());
                return;
            default:
                PrivoRiaBaseActivity.handleRequestError(privoRiaBaseActivity, (Throwable) obj);
                return;
        }
    }
}
