/*
 * Handles both outcomes of a game-update request in an RxJava chain. Type 0 receives the request's
 * Throwable and hands it to the activity's error handler, and any other type receives a
 * GameUpdateRsp. On code 0 the response refreshes the room status, the poll time and the challenge
 * scores. It then ranks the player's own row and each challenge row by score change and gives the
 * rows staggered durations. Any other code goes to onGameFail.
 */
package app.drill3;

import android.util.Pair;

import app.dispatch2.PlayerRankComparator;
import com.fenratia.gkid.network.room.GameUpdateRsp;
import com.fenratia.gsport.model.record.DrillChallenge;
import com.fenratia.gsport.ui.base.DrillChallengeBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import io.reactivex.functions.Consumer;

public final class ScoreUpdateConsumer implements Consumer {
    public final int type;
    public final PrivoRiaBaseActivity activity;

    public ScoreUpdateConsumer(PrivoRiaBaseActivity privoRiaBaseActivity, int i) {
        this.type = i;
        this.activity = privoRiaBaseActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        PrivoRiaBaseActivity privoRiaBaseActivity = this.activity;
        switch (i) {
            case 0:
                PrivoRiaBaseActivity.handleRequestError(privoRiaBaseActivity, (Throwable) obj);
                return;
            default:
                GameUpdateRsp gameUpdateRsp = (GameUpdateRsp) obj;
                privoRiaBaseActivity.getClass();
                Integer code = gameUpdateRsp.getCode();
                if (code != null && code.intValue() == 0) {
                    privoRiaBaseActivity.updateRoomStatus(gameUpdateRsp.getData().getStatus());
                    privoRiaBaseActivity.lastPollTime = System.currentTimeMillis();
                    privoRiaBaseActivity.updateChallengeScores(gameUpdateRsp);
                    DrillChallengeBaseActivity.SelfViewHolder selfViewHolder = privoRiaBaseActivity.selfHolder;
                    java.util.List<DrillChallenge> arrayList = privoRiaBaseActivity.challenges;
                    // With no own row and no challenges there is nothing to rank, and pendingCount
                    // is left unchanged.
                    if (selfViewHolder != null || arrayList.size() != 0) {
                        ArrayList arrayList2 = new ArrayList();
                        if (selfViewHolder != null) {
                            // The own row's value is the score gained since the last ranked
                            // update: a score of 12 with pendingCount 9 gives 3.
                            arrayList2.add(new Pair(Integer.valueOf(privoRiaBaseActivity.getScore() - privoRiaBaseActivity.pendingCount), selfViewHolder));
                        }
                        for (DrillChallenge drillChallenge : arrayList) {
                            arrayList2.add(new Pair(Integer.valueOf(drillChallenge.getRoomScoreDiff()), drillChallenge.viewHolder));
                        }
                        // The order comes from PlayerRankComparator(6). The durations then follow
                        // that order: 300 for the first row, 400 for the second, 500 for the
                        // third, and so on.
                        Collections.sort(arrayList2, new PlayerRankComparator(6));
                        Iterator it = arrayList2.iterator();
                        long j2 = 300;
                        while (it.hasNext()) {
                            ((DrillChallengeBaseActivity.BaseViewHolder) ((Pair) it.next()).second).duration = j2;
                            j2 += 100;
                        }
                        // pendingCount moves to the current score, so the next update measures its
                        // gain from here.
                        privoRiaBaseActivity.pendingCount = privoRiaBaseActivity.getScore();
                        return;
                    }
                    return;
                }
                privoRiaBaseActivity.onGameFail(gameUpdateRsp.getCode(), gameUpdateRsp.getMsg());
                return;
        }
    }
}
