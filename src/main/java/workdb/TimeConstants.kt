package workdb

import java.util.concurrent.TimeUnit

/**
 * Time constants in milliseconds.
 */
object TimeConstants {
    /**
     * 86,400,000 ms, that is 24 × 60 × 60 × 1000.
     */
    val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
}
