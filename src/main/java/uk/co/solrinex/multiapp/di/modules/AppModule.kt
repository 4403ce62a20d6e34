/*
 * Supplies the application-wide objects that other injected classes depend on: the Application
 * itself, one Room database and one EncryptionHelper. Each is scoped as a singleton, so the
 * database is built once and the same instance is handed out on every injection.
 */
package uk.co.solrinex.multiapp.di.modules

import android.app.Application
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import uk.co.solrinex.multiapp.data.local.db.AppDatabase
import uk.co.solrinex.multiapp.data.local.db.migrations.MIGRATION_1_25
import uk.co.solrinex.multiapp.data.local.db.migrations.MIGRATION_25_26
import uk.co.solrinex.multiapp.util.EncryptionHelper

@Module
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    internal fun providesApplication() = application

    /**
     * Room applies the registered migrations in order: 1 to 25, then 25 to 26. For any other
     * version jump with no migration path, fallbackToDestructiveMigration drops the tables and
     * recreates them, so stored data is lost instead of the app crashing.
     */
    @Provides
    @Singleton
    fun provideDb(app: Application) =
            Room.databaseBuilder(app, AppDatabase::class.java, "National_Lottery_Results_database")
                    .addMigrations(
                            MIGRATION_1_25,
                            MIGRATION_25_26)
                    .fallbackToDestructiveMigration()
                    .build()

    @Provides
    @Singleton
    fun provideEncryptionHelper() = EncryptionHelper()
}
