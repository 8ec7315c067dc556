/*
 * Builds a database file by hand in an older schema stamped with version 26, then lets DBFlow open
 * it and checks through the models that the migrations ran. AnimalValue can store and report
 * values, Expense rows with updateFlag 0 get type "farm" while flagged rows keep "product", and
 * Treatment can hold a syncError. The last assertion reads the version straight from the file and
 * expects 37.
 */
package com.sybelia.elunda.mobile.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A database file left at version 26 is brought to version 37 by the registered migrations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseUpgradeTest {

    @Test
    fun migratesAnOlderFile() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath("ElundaDatabase.db")
        file.parentFile!!.mkdirs()
        // The tables and version are written before FlowManager.init, so DBFlow finds an existing
        // file below its current version and runs the migrations instead of creating the schema
        // fresh.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `AnimalValue`(`id` TEXT, `farm_id` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `Expense`(`id` TEXT, `name` TEXT, `type` TEXT, `updateFlag` INTEGER, PRIMARY KEY(`id`))")
            // e1 has updateFlag 0 and e2 has 1; the assertions below expect only e1's type to
            // change.
            execSQL("INSERT INTO `Expense` VALUES ('e1', 'feed', 'product', 0), ('e2', 'salt', 'product', 1)")
            execSQL("CREATE TABLE `Treatment`(`id` TEXT, `name` TEXT, `disease` TEXT, `symptoms` TEXT, `diagnosis` TEXT, " +
                    "`mitigation` TEXT, `animal_id` TEXT, `createdDate` TEXT, `lastModifiedDate` TEXT, `updateFlag` INTEGER, PRIMARY KEY(`id`))")
            version = 26
            close()
        }

        FlowManager.init(FlowConfig.Builder(context).build())
        AnimalValue.addAnimalValue("f1", "900", "800", "100", "400")

        assertEquals("100", AnimalValue.getAnimalValueReport("f1")!!.calfvalue)
        assertEquals("farm", Expense.getExpense("e1")!!.type)
        assertEquals("product", Expense.getExpense("e2")!!.type)
        Treatment(id = "t1", updateFlag = 1, syncError = "timeout").save()
        assertEquals("timeout", Treatment.getFlaggedTreatments(1).first().syncError)
        // The file is opened read-only through plain SQLite, so the version is read independently
        // of DBFlow.
        assertEquals(37, SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { it.version })
    }
}
