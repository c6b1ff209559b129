package workdb

import workstore.Database

/**
 * Holds a [Database] instance.
 */
class DatabaseHolder(val database: Database)
