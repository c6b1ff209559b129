package workdb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A [Migration] from version 12 to 13 that replaces NULL values of `required_network_type` and
 * `content_uri_triggers` with defaults.
 */
object WorkSpecMigration12To13 : Migration(12, 13) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Fills NULLs with defaults: network type 0 and an empty blob for content URI triggers.
        db.execSQL(
            "UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL "
        )
        // x'' is a zero-length BLOB, which is not NULL.
        db.execSQL(
            "UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL"
        )
    }
}
