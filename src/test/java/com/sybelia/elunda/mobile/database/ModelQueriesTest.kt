/*
 * Exercises the models' query helpers through real saves on the SQLite database that Robolectric
 * provides. Tests cover relations and dates that survive a round trip, a second save that updates
 * rather than inserts, filters by stage, flag and status, deletes that also remove linked rows,
 * async lookups that answer on the main looper, and a reset that leaves empty tables. The stage
 * and animal helpers save rows with chosen ids, so each test can assert on sets of ids.
 */
package com.sybelia.elunda.mobile.database

import android.os.Looper
import com.raizlabs.android.dbflow.config.FlowManager
import com.sybelia.elunda.mobile.utilities.DbUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The models' own queries on the SQLite-backed DBFlow stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ModelQueriesTest {

    /**
     * Saves at once and returns the stage, so callers can pass it as an animal's stage.
     */
    private fun stage(id: String, name: String) = AnimalStage().apply { this.id = id; this.name = name; save() }

    /**
     * gender defaults to "female" and flag to 0; only the rows given another flag count as changed
     * locally.
     */
    private fun animal(id: String, name: String, stage: AnimalStage?, gender: String = "female", flag: Int = 0) =
            Animal().apply {
                this.id = id; this.name = name; this.stage = stage; this.gender = gender; updateFlag = flag
                save()
            }

    /**
     * Async queries post their results to the main looper, and Robolectric holds those posts until
     * this runs, so callback assertions must come after it.
     */
    private fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun savesAndLoadsRelationsAndDates() {
        val type = AnimalType().apply { id = "t1"; name = "Cow"; details = "Dairy" }
        type.save()
        // The stage is saved after its type and then reloaded by id, so the animal is linked to a
        // stored stage that carries its animalType.
        AnimalStage().apply { id = "s1"; name = "Calf"; animalType = type }.save()
        val dob = Date(1546300800000)
        Animal().apply { id = "a1"; name = "Bella"; stage = AnimalStage.getStage("s1"); this.dob = dob }.save()

        val loaded = Animal.getAnimal("a1")!!
        assertEquals(dob, loaded.dob)
        // The stage's toString is expected to give its name.
        assertEquals("Calf", loaded.stage.toString())
        assertEquals("Dairy", loaded.stage!!.animalType!!.details)
        // No pregnancy status was set, so this checks the model's default.
        assertEquals("not pregnant", loaded.pregnancy_status)
    }

    @Test
    fun saveUpdatesTheExistingRow() {
        val record = MilkRecord().apply { id = "m1"; litres_got = 5.0 }
        // Both saves use the same id; a table count of one shows that the second write replaced
        // the first row.
        assertTrue(record.save())
        record.litres_got = 7.5
        assertTrue(record.save())

        assertEquals(1, DbUtility.fetchAll(MilkRecord::class.java).size)
        assertEquals(7.5, MilkRecord.getMilkRecord("m1")!!.litres_got, 0.0)
    }

    @Test
    fun queriesAnimalsByStageFlagsAndStatus() {
        val calf = stage("s1", "Calf")
        val bull = stage("s2", "Bull")
        val lactating = stage("s3", "Lactating")
        animal("a1", "Bella", lactating, flag = 1)
        animal("a2", "Daisy", calf, flag = 2)
        animal("a3", "Max", bull, gender = "male")
        animal("a4", "Rosa", lactating)

        // From the rows above: a1 and a4 share stage s3; flags 1 and 2 match a1 and a2; the
        // status-change query is expected to give the two lactating cows; and the synced-or-edited
        // ids are every id except a1, the only row with flag 1.
        assertEquals(setOf("a1", "a4"), Animal.getStagedAnimals("s3").map { it.id }.toSet())
        assertEquals(setOf("a1", "a2"), Animal.getFlaggedAnimals(1, 2).map { it.id }.toSet())
        assertEquals(setOf("a1", "a4"), Animal.getAnimalsForStatusChange().map { it.id }.toSet())
        assertEquals(setOf("a2", "a3", "a4"), Animal.getAllSyncedOrEditedAnimalIds().toSet())

        // updateStatus takes status, details and a date string; only status and details are read
        // back here.
        Animal.updateStatus("a4", "Sold", "to a neighbour", "01/02/2019")
        val sold = Animal.getAnimal("a4")!!
        assertEquals("Sold", sold.status)
        assertEquals("to a neighbour", sold.details)
    }

    @Test
    fun deletesRecords() {
        MilkRecord().apply { id = "m1" }.save()
        MilkRecord().apply { id = "m2" }.save()
        MilkRecord.deleteRecord("m1")
        assertNull(MilkRecord.getMilkRecord("m1"))
        assertEquals(listOf("m2"), DbUtility.fetchAll(MilkRecord::class.java).map { it.id })

        Animal().apply { id = "a1"; name = "Bella" }.save()
        // The vaccination points at a1, so the empty Vaccination table after Animal.delete shows
        // that the delete also removes rows linked to the animal.
        Vaccination().apply { id = "v1"; animal = Animal.getAnimal("a1"); dateofSubmission = Date() }.save()
        Animal.delete("a1")
        assertTrue(DbUtility.checkTableEmpty(Animal::class.java))
        assertTrue(DbUtility.checkTableEmpty(Vaccination::class.java))
    }

    @Test
    fun asyncQueriesAnswerOnTheMainLooper() {
        val old = Date(1000000000000)
        val new = Date(1500000000000)
        NoticeModel().apply { id = "n1"; status = "unread"; notification_date = old }.save()
        NoticeModel().apply { id = "n2"; status = "read"; notification_date = new }.save()
        NoticeModel().apply { id = "n3"; status = "unread"; notification_date = new }.save()

        var notices: List<NoticeModel>? = null
        // The result comes through a callback, so notices stays null until the main looper is
        // idled.
        NoticeModel.getUnreadNotices { notices = it }
        assertNull(notices)
        idleMainLooper()
        // Only n1 and n3 are unread, and n3 comes first because its notification_date is later.
        assertEquals(listOf("n3", "n1"), notices!!.map { it.id })
    }

    @Test
    fun findAllAsyncDeliversEveryRow() {
        stage("s1", "Calf")
        stage("s2", "Bull")
        var names: List<String>? = null
        // findAllAsync is an extension declared in DbUtility, so it needs DbUtility in scope
        // through with.
        with(DbUtility) { AnimalStage::class.java.findAllAsync { list -> names = list.map { it.name } } }
        idleMainLooper()
        assertEquals(listOf("Calf", "Bull"), names)
    }

    @Test
    fun saveSyncedClearsTheErrorAndMarksSynced() {
        val expense = Expense().apply { id = "e1"; syncError = "timeout" }
        expense.save()
        // The object already holds a syncError; the reloaded row must show both STATUS_SYNCED and
        // a cleared error.
        assertTrue(expense.saveSynced())

        val stored = Expense.getExpense("e1")!!
        assertEquals(Syncable.STATUS_SYNCED, stored.updateFlag)
        assertNull(stored.syncError)
    }

    @Test
    fun userFarmAndStageLookups() {
        val farm = Farm().apply { id = "f1"; name = "Greenfield" }
        farm.save()
        User().apply { id = "u1"; name = "Alex"; this.farm = farm }.save()
        stage("s1", "Lactating")

        // getFarm receives the nullable farm id of the current user, here u1 linked to f1.
        assertEquals("Greenfield", Farm.getFarm(User.getCurrentUser()?.farm?.id).name)
        assertEquals("f1", Farm.getOnlyFarm()!!.id)
        assertEquals("s1", AnimalStage.getStageByName("Lactating")!!.id)
        assertEquals(listOf("Lactating"), AnimalStage.getAllStages().map { it.toString() })
    }

    @Test
    fun insertsAndUpdatesThroughStatements() {
        // The farm id comes first, then four values; the fourth, "400", reads back as heifervalue.
        AnimalValue.addAnimalValue("f1", "900", "800", "100", "400")
        assertEquals("400", AnimalValue.getAnimalValueReport("f1")!!.heifervalue)

        Expense().apply { id = "e1"; type = "product"; updateFlag = 0 }.save()
        Expense().apply { id = "e2"; type = "product"; updateFlag = 1 }.save()
        // Works on the raw writable database: rows with updateFlag 0 are rewritten to "farm" and
        // rows with flag 1 keep "product".
        Expense.updateSyncedExpenseCategories(FlowManager.getDatabase(ELundaDatabase::class.java).writableDatabase)
        assertEquals("farm", Expense.getExpense("e1")!!.type)
        assertEquals("product", Expense.getExpense("e2")!!.type)
    }

    @Test
    fun findsDailyCollectsOfOneDay() {
        val day = Date(1546344000000)
        DailyAnimalCollect().apply { id = "c1"; collect_date = day }.save()
        // The second collect is two days later (2 × 86400000 ms), so a lookup by the first day
        // must return only c1.
        DailyAnimalCollect().apply { id = "c2"; collect_date = Date(day.time + 2 * 86400000L) }.save()
        var found: List<DailyAnimalCollect>? = null
        DailyAnimalCollect.findAllByDate(day) { found = it }
        idleMainLooper()
        assertEquals(listOf("c1"), found!!.map { it.id })
    }

    @Test
    fun resetEmptiesTheDatabase() {
        stage("s1", "Calf")
        val context = RuntimeEnvironment.getApplication()
        // reset clears the open database and deleteDatabase removes the file; afterwards the table
        // reads empty and a new save counts as the only stage.
        FlowManager.getDatabase(ELundaDatabase::class.java).reset()
        context.deleteDatabase("ElundaDatabase")

        assertFalse(DbUtility.checkTableNotEmpty(AnimalStage::class.java))
        stage("s2", "Bull")
        assertEquals(1, AnimalStage.getAllStages().size)
    }
}
