/*
 * Checks the database singleton under Robolectric against the real mqtizer.db file, which each
 * test reopens with plain SQLite after getInstance to read its version, tables and columns. Every
 * test starts from a cleared instance. schemaOne turns a freshly built file back into a version-1
 * file, with the given columns removed, so the next getInstance has to upgrade it.
 */
package com.selvolor.mqtizermqtt_client

import android.database.sqlite.SQLiteDatabase
import com.selvolor.mqtizermqtt_client.model.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openFile() = SQLiteDatabase.openDatabase(app.getDatabasePath("mqtizer.db").path, null, SQLiteDatabase.OPEN_READWRITE)

    @Before
    fun reset() {
        // Otherwise a database cached by an earlier test would be returned without the file being
        // opened again.
        AppDatabase.INSTANCE = null
    }

    /** Makes mqtizer.db a schema-1 file holding one broker, without the given broker_table columns. */
    private fun schemaOne(vararg dropped: String) {
        AppDatabase.getInstance(app)
        // Cleared again so the next getInstance opens the altered file instead of reusing this
        // instance.
        AppDatabase.INSTANCE = null
        openFile().use { db ->
            dropped.forEach { db.execSQL("ALTER TABLE broker_table DROP COLUMN $it") }
            // Gives the upgrade a row to carry over; no cleanSession or clientID is set, so their
            // values come from the migration.
            db.execSQL("INSERT INTO broker_table (nick_name, ssl, protocol, hostName, port, totalUrl, username, password, topics)" +
                " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf<Any>("home", 0, "tcp", "localhost", 1883, "tcp://localhost:1883", "", "", ""))
            // Stamped last, so the next open sees version 1 and runs the upgrade to 2.
            db.version = 1
        }
    }

    @Test
    fun buildsOneDatabaseWithEveryTableAndEachDaoOnce() {
        val database = AppDatabase.getInstance(app)
        assertSame(database, AppDatabase.getInstance(app))
        assertSame(database.brokerDao, database.brokerDao)
        assertSame(database.brokerConfigDao, database.brokerConfigDao)
        assertSame(database.messageDao, database.messageDao)
        assertSame(database.learningDao, database.learningDao)
        openFile().use { db ->
            assertEquals(2, db.version)
            // Leaves out SQLite's internal tables and Android's locale table; the sorted names
            // include the broker nick_name index.
            db.rawQuery("SELECT name FROM sqlite_master WHERE name NOT LIKE 'sqlite%' AND name <> 'android_metadata' ORDER BY name", null).use {
                val names = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
                assertEquals(listOf("book_table", "broker_table", "chapter_table", "index_broker_table_nick_name", "message_table", "room_master_table"), names)
            }
        }
    }

    @Test
    fun twoFirstCallsAtOnceShareOneDatabase() {
        val built = arrayOfNulls<AppDatabase>(2)
        val callers = (0..1).map { n -> Thread { built[n] = AppDatabase.getInstance(app) } }
        // Both pass the outer check and wait for the lock before either builds.
        synchronized(AppDatabase::class.java) {
            callers.forEach { it.start() }
            // Polls each thread's state and top stack frame 5 ms apart, so the lock is let go only
            // once both wait inside getInstance.
            while (callers.any { it.state != Thread.State.BLOCKED || it.stackTrace[0].methodName != "getInstance" }) Thread.sleep(5)
        }
        callers.forEach { it.join() }
        assertSame(built[0], built[1])
    }

    @Test
    fun upgradesSchemaOneThroughTheMigration() {
        // Removes the two columns that the test then expects the upgrade to supply.
        schemaOne("cleanSession", "clientID")
        AppDatabase.getInstance(app)
        openFile().use { db ->
            db.rawQuery("SELECT cleanSession, clientID FROM broker_table", null).use {
                assertTrue(it.moveToFirst())
                // 1 stands for true: the old row is expected to get cleanSession true and no
                // clientID.
                assertEquals(1, it.getInt(0))
                assertTrue(it.isNull(1))
            }
        }
    }

    @Test
    fun tableOfAnotherShapeFailsTheCheck() {
        // With route also gone, the upgraded table cannot match the expected shape, so getInstance
        // is expected to throw an IllegalStateException naming both shapes.
        schemaOne("cleanSession", "clientID", "route")
        val message = assertThrows(IllegalStateException::class.java) { AppDatabase.getInstance(app) }.message!!
        assertTrue(message, message.contains("Expected:") && message.contains("Found:"))
    }
}
