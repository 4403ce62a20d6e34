package uk.co.solrinex.multiapp.data.local.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Version 1 kept no results in today's shape: Draw is made anew as it stood at 25. */
val MIGRATION_1_25 = object : Migration(1, 25) {
    // Any version-1 rows are lost; the test expects an empty table afterwards.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS Draw")
        database.execSQL("CREATE TABLE Draw (id INTEGER NOT NULL PRIMARY KEY, lottery TEXT NOT NULL, " +
                "drawDate TEXT NOT NULL, numbers TEXT NOT NULL)")
    }
}

/**
 * jackpot is nullable, so rows kept from version 25 read null there, which Draw.jackpot allows.
 */
val MIGRATION_25_26 = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Draw ADD COLUMN jackpot TEXT")
    }
}
