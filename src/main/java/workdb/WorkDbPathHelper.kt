package workdb

import androidx.work.Logger

/**
 * Holds the log tag and the SQLite file suffixes of the work database.
 */
object WorkDbPathHelper {
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

    /**
     * Appended to a database path, these name SQLite's journal and WAL side files.
     */
    val SQLITE_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
