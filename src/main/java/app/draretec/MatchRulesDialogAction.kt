/*
 * Click handler for a match list row. It shows a plain AlertDialog with one of three fixed rule
 * texts for the match's game_type: point accumulation, a class jump-rope target, or best-result
 * ranking.
 */
package app.draretec

import android.app.AlertDialog
import android.view.View
import com.fenratia.gkid.network.draretec.MatchInfo
import com.fenratia.gkid.network.draretec.DrareTecType
import app.databinding.RecyclerBinding
/**
 * MatchRulesDialogAction - Click action for MatchListAdapter
 * Shows a dialog with the rules of the match's game type
 */
class MatchRulesDialogAction(
    private val binding: RecyclerBinding,
    private val adapter: MatchListAdapter,
    private val matchInfo: MatchInfo
) : (View) -> Unit {

    override fun invoke(view: View) {
        AlertDialog.Builder(binding.root.context)
            .setMessage(when (matchInfo.game_type) {
                // game_type is matched against each DrareTecType's type value. Any other value,
                // null included, falls to the empty message, so the dialog shows only its confirm
                // button.
                DrareTecType.AccomplishCount.type -> {
                    "完成打卡积分赛运动项目产生积分，所有项目的累计积分进行总积分排名，排行榜会分别记录个人总积分和班级团体总积分。"
                }

                DrareTecType.GameTeamScoreTarget.type -> {
                    "完成跳绳项目，累计班级内所有学生的跳绳个数，进行目标挑战的赛事，先达成目标的班级排名靠前。"
                }

                DrareTecType.DrillRank.type -> {
                    "完成竞技排名赛运动项目，以单个运动项目最好成绩进行排名的赛事，可多次参赛，排行榜会记录该运动项目最好成绩。"
                }

                else -> {
                    ""
                }
            })
            .setPositiveButton("确定", null)
            .show()
    }
}
