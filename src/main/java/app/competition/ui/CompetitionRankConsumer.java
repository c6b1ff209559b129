/*
 * An Rx Consumer that serves both outcomes of the ranking request for CompetitionInfoActivity.
 * Type 0 takes a CompRankRsp and fills the activity's views. Any other type takes a Throwable,
 * logs its message and shows it as a short toast. On a successful response it first installs a new
 * RankListAdapter over the response data. It then fills the current-user header with nickname,
 * avatar, a medal or numeric rank, and a result text whose format depends on the drill type. A
 * response whose isSuccess is false leaves every view unchanged.
 */
package app.competition.ui;

import android.text.TextUtils;
import android.view.View;

import com.bravevik.app.R;
import com.fenratia.gkid.network.gsport.CompRankRsp;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.competition.CompetitionInfoActivity;

import app.geometry.AppUtils;

import java.util.Locale;
import io.reactivex.functions.Consumer;

// Type 0 handles the ranking response, any other type handles the request error.
public final class CompetitionRankConsumer implements Consumer {
    /**
     * Selects the branch in accept. The caller must pair it with what the stream delivers, or the
     * cast in accept throws ClassCastException.
     */
    public final int type;
    public final CompetitionInfoActivity activity;

    public static final int TYPE_RANKING = 0;

    public CompetitionRankConsumer(CompetitionInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }


    @Override
    public final void accept(Object o) {
        switch (type) {
            case TYPE_RANKING: {
                CompRankRsp rsp = (CompRankRsp) o;
                if (rsp.isSuccess()) {
                    // The current-user row is the activity's header_view row (status, cover_image, badge_image,
                    // description, time), matched by use: a guess, see the wave 12 G report.
                    RankListAdapter adapter = new RankListAdapter(activity, rsp.getData());
                    // A fresh adapter replaces any earlier one, so each successful response
                    // rebuilds the whole list.
                    activity.participantList.setAdapter(adapter);
                    String drillType = rsp.getData().getDrill_type();
                    CompRankRsp.Data.CurrentUserBean currentUser = rsp.getData().getCurrent_user();
                    // With no current user the header row is hidden, and this method never sets it
                    // visible again.
                    if (currentUser == null) {
                        activity.headerLayout.setVisibility(View.GONE);
                    } else {
                        // An empty nickname or avatar leaves the earlier text or image in place
                        // instead of clearing it.
                        if (!TextUtils.isEmpty(currentUser.getNickname())) {
                            activity.descriptionView.setText(currentUser.getNickname());
                        }
                        if (!TextUtils.isEmpty(currentUser.getAvatar())) {
                            GlideImageUtil.loadRoundedUrl(activity.coverImage, currentUser.getAvatar());
                        }
                        int rankNo = currentUser.getRank_no();
                        // A failure to apply the activity's typeface is only logged, so the rank
                        // below is still shown.
                        try {
                            activity.statusView.setTypeface(activity.typeface);
                        } catch (Exception e) {
                            LogUtils.exception("CompetitionInfoActivity", e);
                        }
                        // Ranks 1 to 3 hide the number and show a medal instead. For example, rank
                        // 2 hides statusView and shows competition_medal_2.
                        if (rankNo > 0 && rankNo <= 3) {
                            activity.statusView.setVisibility(View.GONE);
                            activity.badgeImage.setVisibility(View.VISIBLE);
                            int medal = rankNo == 1 ? R.mipmap.competition_medal_1 : rankNo == 2 ? R.mipmap.competition_medal_2 : R.mipmap.competition_medal_3;
                            activity.badgeImage.setImageResource(medal);
                        } else {
                            activity.badgeImage.setVisibility(View.GONE);
                            activity.statusView.setVisibility(View.VISIBLE);
                            // A zero or negative rank shows a dash. Any other rank shows its
                            // number, so rank 15 shows "15".
                            if (rankNo <= 0) {
                                activity.statusView.setText("-");
                            } else {
                                activity.statusView.setText(String.valueOf(rankNo));
                            }
                        }
                        // A zero or negative rank count shows a fixed label instead of a result.
                        if (currentUser.getRank_count() <= 0) {
                            activity.timeView.setText("\u672a\u53c2\u8d5b");
                        } else {
                            int rankCount = currentUser.getRank_count();
                            // The count is formatted by drill type. "second" goes through
                            // AppUtils.formatSeconds and "score" prints the bare number. Any other
                            // type, null included, prints the number followed by a fixed suffix,
                            // so 12 becomes "12" plus that suffix.
                            String text = "second".equals(drillType) ? AppUtils.formatSeconds(rankCount)
                                    : "score".equals(drillType) ? String.valueOf(rankCount)
                                    : String.format(Locale.CHINA, "%1$d\u4e2a", Integer.valueOf(rankCount));
                            activity.timeView.setText(text);
                        }
                    }
                }
                break;
            }
            default: {
                // Error branch. The toast shows getMessage(), which can be null for some
                // throwables.
                Throwable e = (Throwable) o;
                LogUtils.error("CompetitionInfoActivity", e.getMessage());
                activity.toastShort(e.getMessage());
                break;
            }
        }
    }

}
