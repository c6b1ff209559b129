package logging

import com.fenratia.gkid.utils.LogUtils

/** Debug log of the CalmeMex video synthesis pipeline. */
fun log(message: String) {
    LogUtils.debug("CalmeMex", message)
}
