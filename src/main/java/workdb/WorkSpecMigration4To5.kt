package workdb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A [Migration] from version 4 to 5.  This adds the columns
 * 'trigger_content_update_delay' and 'trigger_max_content_delay' to the database.
 */
object WorkSpecMigration4To5 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite's ALTER TABLE adds one column per statement, hence two calls; existing rows get
        // -1 in both.
        db.execSQL(
            "ALTER TABLE workspec " +
                "ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1"
        )
        db.execSQL(
            "ALTER TABLE workspec " +
                "ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1"
        )
    }
}
