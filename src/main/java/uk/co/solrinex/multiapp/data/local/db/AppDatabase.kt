/*
 * Room database for the Draw entity at schema version 26, with schema export turned off.
 */
package uk.co.solrinex.multiapp.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import uk.co.solrinex.multiapp.data.model.lottery.Draw

@Database(entities = [Draw::class], version = 26, exportSchema = false)
abstract class AppDatabase : RoomDatabase()
