/*
 * Handles two kinds of network result in one RxJava Consumer, chosen by kind: a practice detail
 * response for PracticeDetailActivity, or a competition info response for CompetitionInfoActivity.
 * Both branches first check for success and non-null data, then store the data on the activity and
 * write into the activity's views directly. The fillViews flag decides whether static content such
 * as titles, images and descriptions is filled in. Parts that depend on the user's status, such as
 * the progress bars, the participant count and the join button, are updated on every call. A
 * failed response only produces a log or a toast.
 */
package app.callbacks2;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.bravevik.app.R;
import com.fenratia.gkid.network.gsport.CompInfoRsp;
import com.fenratia.gkid.network.gsport.CompleteUserBean;
import com.fenratia.gkid.network.gsport.HomePracticeInfoRsp;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.competition.CompetitionInfoActivity;
import com.bravevik.app.ui.homework.AvatarStackAdapter;
import com.bravevik.app.ui.homework.PracticeDetailActivity;
import app.competition.ui.CompetitionDismissListener;
import app.competition.ui.ExpandableTextAdapter;

import java.util.List;
import java.util.Locale;
import io.reactivex.functions.Consumer;

public final /* synthetic */ class ResultHandler implements Consumer {
    /**
     * Picks the branch in accept: 1 means competition, and any other value means practice detail.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    /**
     * When false, both branches fill in static texts and images; when true they skip that, and the
     * competition branch may instead show a completion dialog.
     */
    public final /* synthetic */ boolean fillViews;

    public /* synthetic */ ResultHandler(int i, Object target, boolean fillViews) {
        kind = i;
        this.target = target;
        this.fillViews = fillViews;
    }

    @Override
    public final void accept(Object result) {
        // default is written first but still matches every kind other than 1, so the practice
        // branch runs for 0 or any other value.
        switch (kind) {
            default: {
                PracticeDetailActivity activity = (PracticeDetailActivity) target;
                // getClass() does not affect the result; it throws if activity is null, before any
                // field is read.
                activity.getClass();
                HomePracticeInfoRsp rsp = (HomePracticeInfoRsp) result;
                // Anything other than a successful response with data is logged under the tag
                // PracticeDetailActivity and toasted, and no view changes.
                if (rsp.isSuccess() && rsp.getData() != null) {
                    HomePracticeInfoRsp.DataBean data = rsp.getData();
                    // Stored first, because the code below reads activity.practiceInfo and not the
                    // local data.
                    activity.practiceInfo = data;
                    if (!fillViews) {
                        // Without teacher info, the avatar and name views keep their previous
                        // content.
                        if (data.getTeacher_info() != null) {
                            if (!TextUtils.isEmpty(activity.practiceInfo.getTeacher_info().getTeacher_avatar_url())) {
                                GlideImageUtil.loadRoundedUrl(activity.headerImage, activity.practiceInfo.getTeacher_info().getTeacher_avatar_url());
                            }

                            if (!TextUtils.isEmpty(activity.practiceInfo.getTeacher_info().getTeacher_name())) {
                                activity.titleText.setText(activity.practiceInfo.getTeacher_info().getTeacher_name());
                            }
                        }
                        String startTime = activity.practiceInfo.getStart_time();
                        // "yyyy-MM-dd HH:mm:ss" is shown as "y.M.d"; anything else is shown as it is
                        publishTime:
                        {
                            // Splits on a space, then splits the date on hyphens. Integer.parseInt
                            // drops zero padding, so a month written 08 shows as 8. A value that
                            // does not split into two parts and then three date parts is shown raw
                            // after 发布于.
                            if (!TextUtils.isEmpty(startTime)) {
                                String[] parts = startTime.split(" ");
                                if (parts.length == 2) {
                                    String[] dateParts = parts[0].split("-");
                                    if (dateParts.length == 3) {
                                        try {
                                            int year = Integer.parseInt(dateParts[0]);
                                            int month = Integer.parseInt(dateParts[1]);
                                            int day = Integer.parseInt(dateParts[2]);
                                            startTime = String.format(Locale.CHINA, "发布于%d.%d.%d", year, month, day);
                                            // Skips the raw fallback below once all three numbers
                                            // have parsed.
                                            break publishTime;
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                                startTime = String.format(Locale.CHINA, "发布于%s", startTime);
                            } else {
                                // null makes the check below leave subtitleText unchanged.
                                startTime = null;
                            }
                        }

                        if (startTime != null) {
                            // The subtitle becomes 老师 followed by the publish text.
                            activity.subtitleText.setText(String.format(Locale.CHINA, "老师%s", startTime));
                        }

                        if (!TextUtils.isEmpty(activity.practiceInfo.getTitle())) {
                            // The title is shown in timeText and the description in scoreText,
                            // whatever the view names suggest.
                            activity.timeText.setText(activity.practiceInfo.getTitle());
                        }

                        if (!TextUtils.isEmpty(activity.practiceInfo.getDesc())) {
                            activity.scoreText.setText(activity.practiceInfo.getDesc());
                        } else {
                            // An empty description hides scoreText; nothing in this handler shows
                            // it again.
                            activity.scoreText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(activity.practiceInfo.getPicture_url())) {
                            GlideImageUtil.loadUrl(activity.statusIcon, activity.practiceInfo.getPicture_url());
                        }

                        // The two rule lines show lower_limit as the required attempts and
                        // target_score as the required score; both views are recoloured below by
                        // progress.
                        activity.durationText.setText(String.format(Locale.CHINA, "1.参加至少%d次", activity.practiceInfo.getLower_limit()));
                        activity.progressText.setText(String.format(Locale.CHINA, "2.成绩达到%d分", activity.practiceInfo.getTarget_score()));
                        String endTime = activity.practiceInfo.getEnd_time();
                        String deadline = null;
                        if (!TextUtils.isEmpty(endTime)) {
                            // Only the date part of the end time is shown. An empty end time
                            // leaves descriptionText's text unchanged.
                            deadline = DateUtil.format2(DateUtil.parseTime(endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日");
                        }

                        if (deadline != null) {
                            activity.descriptionText.setText(String.format(Locale.CHINA, "- 截止到 %s -", deadline));
                        }
                    }

                    int attemptPercent;
                    // Gives the integer percent of required attempts; a missing user status or a
                    // zero limit gives 0 and avoids dividing by zero. For example, 3 attempts with
                    // a limit of 4 gives 300 / 4 = 75, and 6 with a limit of 4 gives 150.
                    if (activity.practiceInfo.getCurrent_user_status() != null && activity.practiceInfo.getLower_limit() != 0) {
                        attemptPercent = activity.practiceInfo.getCurrent_user_status().getAttempt_count() * 100 / activity.practiceInfo.getLower_limit();
                    } else {
                        attemptPercent = 0;
                    }

                    // Reaching 100 marks the attempts rule done through its colour, its paint
                    // flags, a visible thumbnailImage and the finished bar drawable. Below 100,
                    // the colour and flags go back and the image is hidden.
                    if (attemptPercent >= 100) {
                        activity.durationText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131100044));
                        activity.durationText.getPaint().setFlags(17);
                        activity.thumbnailImage.setVisibility(View.VISIBLE);
                        activity.loadingProgress.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_homework_pb_finished));
                    } else {
                        activity.durationText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.plan_drill_done_text));
                        activity.durationText.getPaint().setFlags(0);
                        activity.thumbnailImage.setVisibility(View.INVISIBLE);
                    }

                    // The raw percent is passed even above 100; ProgressBar clamps it to its
                    // maximum.
                    activity.loadingProgress.setProgress(attemptPercent);
                    int scorePercent;
                    if (activity.practiceInfo.getCurrent_user_status() != null && activity.practiceInfo.getTarget_score() != 0) {
                        // The score uses the same percentage; for example, 45 points against a
                        // target of 60 gives 4500 / 60 = 75.
                        scorePercent = activity.practiceInfo.getCurrent_user_status().getExam_points() * 100 / activity.practiceInfo.getTarget_score();
                    } else {
                        scorePercent = 0;
                    }

                    if (scorePercent >= 100) {
                        activity.progressText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, 2131100044));
                        activity.progressText.getPaint().setFlags(17);
                        activity.playImage.setVisibility(View.VISIBLE);
                        activity.progressBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_homework_pb_finished));
                    } else {
                        activity.progressText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.plan_drill_done_text));
                        activity.progressText.getPaint().setFlags(0);
                        activity.playImage.setVisibility(View.INVISIBLE);
                    }

                    activity.progressBar.setProgress(scorePercent);
                    // A zero target score, which also forced scorePercent to 0 above, hides the
                    // play button.
                    if (activity.practiceInfo.getTarget_score() == 0) {
                        activity.findViewById(R.id.play_button).setVisibility(View.GONE);
                    }

                    List<CompleteUserBean> users = activity.practiceInfo.getCompletion_patten_users();
                    // With users, the text names the first user and the total count, so a first
                    // nickname X and a count of 12 reads X等12人已参加; the adapter gets the total and
                    // the list, then redraws.
                    if (users != null && !users.isEmpty()) {
                        activity.countText.setText(String.format(Locale.CHINA, "%s等%d人已参加", users.get(0).getNickname(), activity.practiceInfo.getComplete_users_count()));
                        AvatarStackAdapter adapter = activity.adapter;
                        adapter.totalCount = activity.practiceInfo.getComplete_users_count();
                        adapter.users = users;
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no user list, only the count is shown and the avatar adapter keeps
                        // its old data.
                        activity.countText.setText(String.format(Locale.CHINA, "%d人已参加", activity.practiceInfo.getComplete_users_count()));
                    }
                } else {
                    // The message goes both to the log and to a short toast.
                    LogUtils.error("PracticeDetailActivity", rsp.getMsg());
                    activity.toastShort(rsp.getMsg());
                }
                break;
            }

            case 1: {
                CompetitionInfoActivity activity = (CompetitionInfoActivity) target;
                activity.getClass();
                CompInfoRsp rsp = (CompInfoRsp) result;
                if (rsp.isSuccess() && rsp.getData() != null) {
                    // Stored before the button logic, so the fillViews path below can read it.
                    activity.info = rsp.getData();
                    CompInfoRsp.DataBean data = rsp.getData();
                    int processStatus = data.getProcess_status();
                    // The checks run in order. Status 30 and status 10 each disable the button
                    // with a fixed text; otherwise a limit of zero or less enables a plain join
                    // text with no count.
                    if (processStatus == 30) {
                        activity.drillButton.setText(activity.getString(R.string.competition_finished));
                        activity.drillButton.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_grey_r_29));
                        activity.drillButton.setEnabled(false);
                    } else if (processStatus == 10) {
                        activity.drillButton.setText(activity.getString(R.string.competition_not_started));
                        activity.drillButton.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_grey_r_29));
                        activity.drillButton.setEnabled(false);
                    } else if (data.getTake_part_limits() <= 0) {
                        activity.drillButton.setText(activity.getString(R.string.competition_join));
                        activity.drillButton.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_tv_enable_r_29));
                        activity.drillButton.setEnabled(true);
                    } else if (data.getTake_part_counts() < data.getTake_part_limits()) {
                        activity.drillButton.setText(String.format(Locale.CHINA, "参加 %d/%d", data.getTake_part_counts(), data.getTake_part_limits()));
                        activity.drillButton.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_tv_enable_r_29));
                        activity.drillButton.setEnabled(true);
                    } else {
                        // At or past the limit, both numbers are the limit, so a count of 5 with a
                        // limit of 3 still reads 参加 3/3, and the button is disabled.
                        activity.drillButton.setText(String.format(Locale.CHINA, "参加 %d/%d", data.getTake_part_limits(), data.getTake_part_limits()));
                        activity.drillButton.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_grey_r_29));
                        activity.drillButton.setEnabled(false);
                    }

                    if (!fillViews) {
                        CompInfoRsp.DataBean details = rsp.getData();
                        if (!TextUtils.isEmpty(details.getHead_img_url())) {
                            GlideImageUtil.loadUrl(activity.logoImage, details.getHead_img_url());
                        }

                        if (!TextUtils.isEmpty(details.getSchool_name())) {
                            activity.titleView.setText(details.getSchool_name());
                        }

                        if (!TextUtils.isEmpty(details.getCompetition_title())) {
                            activity.subtitleView.setText(details.getCompetition_title());
                        }

                        // A missing intro URL hides the more-info view and clears moreInfoUrl, so
                        // a previous load's link is not kept.
                        if (!TextUtils.isEmpty(details.getIntroduction_h5_url())) {
                            activity.moreInfoView.setVisibility(View.VISIBLE);
                            activity.moreInfoUrl = details.getIntroduction_h5_url();
                        } else {
                            activity.moreInfoView.setVisibility(View.GONE);
                            activity.moreInfoUrl = null;
                        }

                        if (!TextUtils.isEmpty(details.getDescriptions())) {
                            activity.summaryView.setText(details.getDescriptions());
                        }

                        if (!TextUtils.isEmpty(details.getDate_scope())) {
                            activity.rankView.setText(details.getDate_scope());
                        }

                        if (!TextUtils.isEmpty(details.getParticipants_scope())) {
                            activity.scoreView.setText(details.getParticipants_scope());
                        }

                        // A new rules adapter replaces the old one on each load where fillViews is
                        // false.
                        ExpandableTextAdapter rulesAdapter = new ExpandableTextAdapter(activity, details.getRules());
                        activity.rankList.setAdapter(rulesAdapter);
                        // drillId comes from the default drill id, which is then loaded with true
                        // as the second argument.
                        activity.drillId = rsp.getData().getDefault_drill_id();
                        activity.loadPlayDrill(activity.drillId, true);
                    } else {
                        // On a fillViews call, the dialog appears only when a positive limit has
                        // been reached; with a limit of zero or less it never shows.
                        CompInfoRsp.DataBean info = activity.info;
                        if (info != null && info.getTake_part_limits() > 0 && activity.info.getTake_part_counts() >= activity.info.getTake_part_limits()) {
                            (new AlertDialog.Builder(activity)).setMessage("你已完成本次比赛").setPositiveButton("好的", null).setOnDismissListener(new CompetitionDismissListener()).show();
                        }
                    }
                } else {
                    // A failure shows a fixed toast and leaves every view as it was.
                    activity.toastShort("比赛详情数据异常！");
                }
                break;
            }
        }

    }
}
