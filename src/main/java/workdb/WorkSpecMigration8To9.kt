package workdb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A [Migration] from version 8 to 9 that adds a new column 'run_in_foreground' to 'workspec' table.
 */
object WorkSpecMigration8To9 : Migration(8, 9) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing rows get 0, so earlier stored work is not marked run_in_foreground.
        db.execSQL(
            "ALTER TABLE workspec " +
                "ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
