/*
 * Function object that sends each throwable it receives to LogUtils.exception with "java".
 */
package app.ui

import com.fenratia.gkid.utils.LogUtils

private object ExceptionLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = LogUtils.exception("java", e)
}
