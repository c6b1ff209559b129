package workdb

import android.content.Context
import java.io.File

/**
 * Provides a no_backup directory.
 */
object NoBackupDirs {

    /**
     * The platform leaves this directory out of automatic backups and device transfers.
     */
    fun getNoBackupDir(context: Context): File {
        // This directory shouldn't be backed up.
        return context.noBackupFilesDir
    }
}
