package workdb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A [Migration] from version 11 to 12 that adds the `out_of_quota_policy` column.
 */
object WorkSpecMigration11To12 : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite requires a default for a NOT NULL added column; existing rows get 0.
        db.execSQL(
            "ALTER TABLE workspec " +
                "ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
