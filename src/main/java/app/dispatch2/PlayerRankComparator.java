package app.dispatch2;

import android.util.Pair;

import com.fenratia.gkid.network.room.GameEndRsp;

import java.util.Comparator;

/**
 * Ranking order, highest score first; [kind] selects what is compared. 6 compares
 * Pair(Integer score, holder) entries by their first value (ScoreUpdateConsumer); 7 compares
 * GameEndRsp.Data.Player entries by all_score, the score shown in the league result list
 * (LeagueDrillActivity). A missing score counts as 0.
 */
public final class PlayerRankComparator implements Comparator<Object> {
    public final int kind;

    public PlayerRankComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 6:
                return Integer.compare(pairScore(second), pairScore(first));
            default:
                return Integer.compare(playerScore(second), playerScore(first));
        }
    }

    private static int pairScore(Object entry) {
        Object score = ((Pair<?, ?>) entry).first;
        return score == null ? 0 : ((Integer) score).intValue();
    }

    private static int playerScore(Object entry) {
        Integer score = ((GameEndRsp.Data.Player) entry).getAll_score();
        return score == null ? 0 : score.intValue();
    }
}
