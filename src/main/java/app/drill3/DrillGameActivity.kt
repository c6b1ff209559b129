/*
 * Adds a team game to the drill screen, used only when the drill was entered from a game. Outside
 * a course or live session, creation registers the activity on the message bus and dispatches
 * message 9. Incoming user-list, score, game-start and response messages are translated into room
 * and score objects for the challenger views. Pre-alignment sends an align request. Starting the
 * drill begins a once-a-second score upload held in scoreJob, and ending it cancels that loop and
 * sends a game-end request. A game socket failure shows a blocking dialog that closes the screen.
 */
package app.drill3

import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.online.common.Common
import com.fenratia.gkid.network.online.common.ErrorCodeOuterClass
import com.fenratia.gkid.network.online.message.MessageOuterClass
import com.fenratia.gkid.network.online.pump_game.PumpGame
import com.fenratia.gkid.network.room.GameUpdateRsp
import com.fenratia.gkid.network.room.RoomStatusRsp
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import td.MessageBus

open class DrillGameActivity : PrivoRiaBaseActivity(), MessageBus.MessageListener {
    /**
     * Maps player number to user ID. It is rebuilt from each user-list message and used to turn
     * the player numbers in score entries back into user IDs.
     */
    val playerNames = mutableMapOf<Int, String>()
    var scoreJob: Job? = null
    /**
     * This client's own player number, taken from the user-list entry whose user ID matches the
     * network user ID. It stays 0 until such an entry arrives and is sent with every score upload.
     */
    var playerNo = 0
    /**
     * Set once local pre-alignment has succeeded, so that a later game-start message knows to
     * re-run the base pre-align step.
     */
    var preAlignDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same three checks as onDestroy, so the listener added here is the one removed
        // there.
        if (!isInDrillCourse() && !isInLive() && isTeamMode()) {
            MessageBus.listeners.add(this)
            Message.obtain(null, 9).let {
                MessageBus.dispatch(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isInDrillCourse() && !isInLive() && isTeamMode()) {
            MessageBus.listeners.remove(this)
        }
    }

    /**
     * Code 1002 carries a decoded protocol message and code 101 carries a socket error flag in its
     * bundle; any other code is ignored.
     */
    final override fun onMessage(msg: Message, message: MessageOuterClass.Message?) {
        when (msg.what) {
            1002 -> {
                if (message == null) {
                    return
                }
                when (message.messageCase) {
                    MessageOuterClass.Message.MessageCase.PGM_USER_LIST_RSP -> {
                        // Clearing first drops players who have left. If two entries share a
                        // player number, the last user ID wins.
                        playerNames.clear()
                        message.pgmUserListRsp.usersList.forEach {
                            if (it.userId == NetworkApi.getInstance().userID) {
                                playerNo = it.playerNo
                            }
                            playerNames[it.playerNo] = it.userId
                        }
                        // Only avatar, nickname and user ID from each user are copied into the
                        // room-status shape.
                        syncChallengers(RoomStatusRsp(
                            data = RoomStatusRsp.Data(
                                players = message.pgmUserListRsp.usersList.map {
                                    RoomStatusRsp.Data.Player(
                                        avatar = it.avatar,
                                        nickname = it.nickname,
                                        user_id = it.userId
                                    )
                                }
                            )
                        ))
                    }
                    MessageOuterClass.Message.MessageCase.PGM_SCORE_RSP -> {
                        updateChallengeScores(GameUpdateRsp(
                            data = GameUpdateRsp.Data(
                                players = message.pgmScoreRsp.scoresList.map {
                                    GameUpdateRsp.Data.Player(
                                        user_id = playerNames[it.playerNo],
                                        game_score = it.score
                                    )
                                }
                            )
                        ))
                    }
                    MessageOuterClass.Message.MessageCase.PGM_GAME_START_RSP -> {
                        if (preAlignDone) {
                            // Calling super skips this class's override, so no second align
                            // request is sent. The prepare view is hidden whether or not alignment
                            // happened.
                            super.onPreAlignSuccess()
                        }
                        hidePrepareView()
                    }
                    MessageOuterClass.Message.MessageCase.RESPONSE -> {
                        // A kick-out ends the screen with a false result; all other response codes
                        // are ignored.
                        if (message.response.code == ErrorCodeOuterClass.ErrorCode.KICK_OUT) {
                            finishWithResult(false)
                        }
                    }
                    else -> {}
                }
            }
            101 -> {
                if (msg.data.getString("MESSAGE_EXTRA_SOCKET_EXCEPTION") == "GAME_SOCKET_EXCEPTION") {
                    // The lifecycle scope runs on the main thread, so the dialog is built there.
                    // Because it is not cancellable, the exit button is the only way out.
                    activity.lifecycleScope.launch {
                        AlertDialog.Builder(activity)
                            .setMessage("网络异常")
                            .setCancelable(false)
                            .setPositiveButton("退出", DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                                dialogInterface.dismiss()
                                finish()
                            })
                            .show()
                    }
                }
            }
        }
    }

    override fun layoutChallengeView() {
        // In team mode the challenger container replaces the single score text, and the base
        // layout is not used.
        if (isTeamMode()) {
            setupChallengeViews()
            challengeContainer?.visibility = View.VISIBLE
            scoreText.visibility = View.GONE
        } else {
            super.layoutChallengeView()
        }
    }

    override fun onPreAlignSuccess() {
        super.onPreAlignSuccess()
        preAlignDone = true
        if (isTeamMode()) {
            // Tells the server this client is aligned; the request body is empty.
            MessageBus.send(MessageOuterClass.Message.newBuilder().
            setPgmUserAlignReq(Common.Empty.newBuilder()).build())
            LogUtils.error(javaClass.canonicalName, "userAlign")
        }
    }

    override fun startDrill() {
        super.startDrill()
        if (isTeamMode()) {
            // Uploads the current score once a second until the job is cancelled
            scoreJob = activity.lifecycleScope.launch {
                // The first upload comes one second after the drill starts. Each pass reads score
                // and gameId again, and a missing gameId is sent as 0.
                delay(1000)
                while (true) {
                    MessageBus.send(MessageOuterClass.Message.newBuilder().
                    setPgmScoreReq(PumpGame.ScoreReq.newBuilder()
                        .setDrillIdx(gameId ?: 0)
                        .setPlayerNo(playerNo)
                        .setScore(score))
                        .build())
                    LogUtils.error(this@DrillGameActivity.javaClass.canonicalName, "uploadScore")
                    delay(1000)
                }
            }
        }
    }

    override fun endDrill() {
        super.endDrill()
        if (isTeamMode()) {
            // Cancelling before the end request stops further uploads. The loop also stops when
            // the lifecycle scope ends, even if endDrill never runs.
            scoreJob?.cancel()
            MessageBus.send(MessageOuterClass.Message.newBuilder().
            setPgmGameEndReq(PumpGame.PumpRoundReq.newBuilder()
                .setDrillIdx(gameId ?: 0)
                .setRound(1)
                .setScore(score))
                .build())
            LogUtils.error(javaClass.canonicalName, "end game")
        }
    }

    final override fun refreshDrillScore() {
        if (isTeamMode()) {
            // The client's own score view is refreshed with the current record before the base
            // refresh runs.
            updateScore(selfHolder?.scoreTextView, getCurrentRecord(), true)
        }
        super.refreshDrillScore()
    }

    // Team mode applies only to drills entered from a game
    final override fun isTeamMode(): Boolean {
        val drill = drillData
        return drill?.entrance == "game"
    }
}
