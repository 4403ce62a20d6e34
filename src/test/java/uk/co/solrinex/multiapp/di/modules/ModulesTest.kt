/*
 * Checks under Robolectric what the modules provide: database migrations, the Gson setup and the
 * view-model factory. The migration cases write an old database by hand, then open it through
 * AppModule. The Gson case parses boolean forms and a server date. The factory case tries every
 * ViewModelKey binding.
 */
package uk.co.solrinex.multiapp.di.modules

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.solrinex.multiapp.LotteryResultsApp
import uk.co.solrinex.multiapp.ui.ad.FullScreenAdFragment

@RunWith(RobolectricTestRunner::class)
class ModulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Creates the named database fresh, runs setUp and stamps the given user version, so Room must
     * migrate from there on its first read. It returns each Draw row as "lottery jackpot".
     */
    private fun openAfter(version: Int, setUp: SQLiteDatabase.() -> Unit): List<String> {
        app.deleteDatabase("National_Lottery_Results_database")
        app.openOrCreateDatabase("National_Lottery_Results_database", 0, null).apply {
            setUp()
            this.version = version
            close()
        }
        val db = AppModule(app).provideDb(app)
        return db.openHelper.readableDatabase.query("SELECT lottery, jackpot FROM Draw").use {
            List(it.count) { row -> it.moveToPosition(row); "${it.getString(0)} ${it.getString(1)}" }
        }.also { db.close() }
    }

    @Test
    fun databaseMigratesFromVersionsOneAndTwentyFive() {
        // Version 1 is dropped and rebuilt, so its old row is lost.
        assertEquals(listOf<String>(), openAfter(1) {
            execSQL("CREATE TABLE Draw (result TEXT)")
            execSQL("INSERT INTO Draw VALUES (?)", arrayOf("old"))
        })
        // From 25 the row survives and gains a jackpot column, which is null.
        assertEquals(listOf("Powerball null"), openAfter(25) {
            execSQL("CREATE TABLE Draw (id INTEGER NOT NULL PRIMARY KEY, lottery TEXT NOT NULL, " +
                    "drawDate TEXT NOT NULL, numbers TEXT NOT NULL)")
            execSQL("INSERT INTO Draw VALUES (?, ?, ?, ?)", arrayOf(7, "Powerball", "2020-01-31", "1 2 3 4 5"))
        })
    }

    class Flags(val a: Boolean, val b: Boolean, val c: Boolean, val d: Boolean, val e: Boolean, val f: Boolean, val date: Date)

    @Test
    fun gsonReadsEachBooleanFormAndTheServerDate() {
        val flags = NetModule("http://localhost:8080/").provideGson().fromJson("""{"a": true, "b": 0, "c": 2,
                "d": "true", "e": "1", "f": "yes", "date": "2020-01-31T19:45:00"}""", Flags::class.java)
        /**
         * Expected values: true, 0 false, 2 true, "true" true, "1" true, "yes" false.
         */
        assertEquals(listOf(true, false, true, true, true, false), listOf(flags.a, flags.b, flags.c, flags.d, flags.e, flags.f))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-31 19:45:00"), flags.date)
    }

    class UnboundViewModel : ViewModel()

    @Test
    fun factoryCreatesEachBoundViewModelAndRefusesOthers() {
        /**
         * Injecting a fresh fragment is how the test gets the real factory from the app's
         * component.
         */
        val factory = FullScreenAdFragment().also { (app as LotteryResultsApp).appComponent.inject(it) }.viewModelFactory
        val bound = ViewModelModule::class.java.declaredMethods.mapNotNull { it.getAnnotation(ViewModelKey::class.java)?.value?.java }
        /**
         * The count must change whenever a binding is added or removed.
         */
        assertEquals(6, bound.size)
        bound.forEach { assertTrue(it.isInstance(factory.create(it))) }
        val error = assertThrows(IllegalArgumentException::class.java) { factory.create(UnboundViewModel::class.java) }
        assertTrue(error.message!!.contains("UnboundViewModel"))
    }
}
