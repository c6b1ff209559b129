/*
 * Fetches the user's skeletal info, stores any non-null result on the drill, then stops the
 * delayed progress dialog and dismisses it. Failures other than cancellation are only logged, so
 * whatever info the drill already held is kept and checked.
 */
package body.pose

import android.app.Activity
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.fitness.UserSkeletalInfo
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.DrillActivityHelper
import com.bravevik.app.widegt.dialog.ProgressDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

internal object UserSkeletalInfoLoader {

    suspend fun load(
        job: Job,
        activity: Activity,
        drill: BaseDrill,
        onLoaded: (BaseDrill) -> Unit
    ) {
        try {
            val response = FitnessServiceHolder.service.getUserSkeletalInfo()
            val info = response.unwrap()
            if (info != null) {
                drill.userSkeletalInfo = info
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged as a load
            // failure.
            throw e
        } catch (th: Throwable) {
            LogUtils.exception("UserSkeletalInfoHelper", th)
        }

        // Stop the delayed progress dialog job before dismissing the dialog
        job.cancel(null)

        val baseActivity = activity as BaseActivity
        ProgressDialog.dismiss(baseActivity.getSupportFragmentManager())

        // Missing or invalid info, whether from this fetch or set earlier, opens a separate event
        // drill instead of calling onLoaded.
        if (drill.userSkeletalInfo?.isValid() == true) {
            onLoaded(drill)
        } else {
            DrillActivityHelper.openEventDrill(
                baseActivity, 
                "basic_body_bone_points", 
                drill.playing_type, 
                drill.name, 
                null
            )
        }
    }
}
