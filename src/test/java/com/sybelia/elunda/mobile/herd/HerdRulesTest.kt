/*
 * Robolectric tests drive the herd screens through their buttons, spinners and dialogs, then read
 * back the latest toast and the stored rows. Each test starts from HerdFixture.setUp. In these
 * tests `animal` stores an animal under an id, `open` starts an activity with an optional animal
 * id, and `toast` returns the latest toast text. The first test submits incomplete forms on every
 * herd screen and checks that each reports its own message and leaves the stored rows unchanged.
 * The second picks a status through the status spinner's dialog and checks what the add and edit
 * paths of AddAnimalActivity persist.
 */
package com.sybelia.elunda.mobile.herd

import android.content.DialogInterface
import android.preference.PreferenceManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.e_lunda.magicwand.e_lunda.R
import com.jaredrummler.materialspinner.MaterialSpinner
import com.sybelia.elunda.mobile.AppKit.idle
import com.sybelia.elunda.mobile.AppKit.pickDate
import com.sybelia.elunda.mobile.AppKit.pickSpinner
import com.sybelia.elunda.mobile.AppKit.tap
import com.sybelia.elunda.mobile.AppKit.type
import com.sybelia.elunda.mobile.activities.herdinfo.AddAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AddPregnancyDiagnosis
import com.sybelia.elunda.mobile.activities.herdinfo.AddServiceActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AddTreatmentActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AddVaccinationActivity
import com.sybelia.elunda.mobile.activities.herdinfo.BullService
import com.sybelia.elunda.mobile.activities.herdinfo.ChangeAnimalStatusActivity
import com.sybelia.elunda.mobile.activities.herdinfo.MassTreatment
import com.sybelia.elunda.mobile.activities.herdinfo.MassVaccination
import com.sybelia.elunda.mobile.activities.herdinfo.RegisterDeadAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.RegisterLostAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.RegisterSoldAnimalActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.PregnancyDiagnosis
import com.sybelia.elunda.mobile.database.Treatment
import com.sybelia.elunda.mobile.database.Vaccination
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.mobile.herd.HerdFixture.animal
import com.sybelia.elunda.mobile.herd.HerdFixture.date
import com.sybelia.elunda.mobile.herd.HerdFixture.open
import com.sybelia.elunda.mobile.herd.HerdFixture.toast
import com.sybelia.elunda.mobile.utilities.DEV_MODE_KEY
import com.sybelia.elunda.mobile.utilities.DbUtility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The rules the herd jobs rest on: required fields, the stage choice and the status dialog. */
@RunWith(RobolectricTestRunner::class)
class HerdRulesTest {

    /**
     * Runs before each test, so every test starts from whatever state HerdFixture.setUp prepares.
     */
    @Before
    fun setUp() = HerdFixture.setUp()

    @Test
    fun emptyRequiredFieldsGiveTheCodesOwnMessagesAndSaveNothing() {
        // Seeds animal a1, which almost every screen below is opened for; the last assertions
        // check that it is unchanged.
        animal("a1", "Daisy", "Lactating")
        // Taps the button and returns the latest toast; each assertion expects this to be the
        // message raised by that tap.
        fun message(activity: android.app.Activity, button: Int): String? { tap(activity, button); return toast() }

        val add = open(AddAnimalActivity::class.java)
        // Before DEV_MODE_KEY is set, the save reports that service saving is unavailable instead
        // of checking fields.
        assertEquals("Service Saving Unavailable. Please Retry!", message(add, R.id.lunda_animal))
        // commit writes synchronously, so the next tap already sees dev mode on.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(DEV_MODE_KEY, true).commit()
        pickSpinner(add, R.id.animalbreedType_spinner, "Exotic")
        pickSpinner(add, R.id.animalbreed_spinner, "Jersey")
        // Breed type and breed are chosen, but name, gender and stage are still empty, so the
        // generic required-fields reason is shown.
        assertEquals("Error Occurred While Saving: Reason -> Please fill all required fields", message(add, R.id.lunda_animal))
        type(add, R.id.animalname, "Bella")
        pickSpinner(add, R.id.gender_spinner, "Female")
        // Gender is set and then put back on its prompt entry. With a name now typed, the reported
        // reason becomes the stage one.
        pickSpinner(add, R.id.gender_spinner, "-- Select Gender --")
        assertEquals("Error Occurred While Saving: Reason -> Please A Select Valid Stage", message(add, R.id.lunda_animal))

        // Each screen is opened for a1 and submitted empty. The expected texts differ by screen,
        // with or without "all" and a trailing "!".
        assertEquals("Please fill all required fields", message(open(AddTreatmentActivity::class.java, "a1"), R.id.submit_treatment))
        assertEquals("Please fill all required fields", message(open(AddVaccinationActivity::class.java, "a1"), R.id.submit_vaccination))
        assertEquals("Please fill all required fields", message(open(AddServiceActivity::class.java, "a1"), R.id.submit_service))
        val bull = open(BullService::class.java, "a1")
        // A breed type is picked before submitting, and the bull service screen still reports
        // missing fields.
        pickSpinner(bull, R.id.animalsbreedType_spinner, "Exotic")
        assertEquals("Please fill required fields", message(bull, R.id.submit_bull_service))
        assertEquals("Please fill required fields", message(open(MassTreatment::class.java), R.id.save_mass_treatment))
        assertEquals("Please fill required fields", message(open(MassVaccination::class.java), R.id.save_mass_vaccination))
        assertEquals("Please select an animal stage", message(open(ChangeAnimalStatusActivity::class.java, "a1"), R.id.submit_status))
        assertEquals("Please fill all fields!", message(open(RegisterDeadAnimalActivity::class.java, "a1"), R.id.lunda_animal))
        assertEquals("Please fill all fields!", message(open(RegisterLostAnimalActivity::class.java, "a1"), R.id.lunda_animal))
        val sold = open(RegisterSoldAnimalActivity::class.java, "a1")
        // Only the notes are typed, so the sold screen still rejects the save.
        type(sold, R.id.death_notes, "Sold")
        assertEquals("Please fill the required fields!", message(sold, R.id.lunda_animal))

        // A service for a1 is stored first, so the pregnancy diagnosis screen is tested with a
        // service present and still refuses empty fields.
        Zervice().apply { id = "s1"; animal = Animal.getAnimal("a1"); dos = date("01/03/2024"); dateOfSubmission = date("01/03/2024") }.save()
        assertEquals("Please fill all required fields", message(open(AddPregnancyDiagnosis::class.java, "a1"), R.id.submit_pregnancy))

        // One animal (a1 only, since the new one was never saved) and no treatments, vaccinations
        // or diagnoses.
        assertEquals(listOf(1, 0, 0, 0), listOf(Animal::class.java, Treatment::class.java, Vaccination::class.java,
                PregnancyDiagnosis::class.java).map { DbUtility.fetchAll(it).size })
        // a1 keeps stage Lactating and status On Farm, so none of the rejected status screens
        // changed it.
        assertEquals(listOf("Lactating", "On Farm"), Animal.getAnimal("a1")!!.let { listOf(it.stage?.name, it.status) })
    }

    @Test
    fun statusDialogSavesWhatIsTypedOnTheAnimalItBelongsTo() {
        // Clicks the status list entry whose text equals status, fills the dialog that opens,
        // presses its positive button and expects a Saved! toast.
        fun chooseStatus(add: AddAnimalActivity, status: String, fill: (AlertDialog) -> Unit) {
            val spinner = add.findViewById<MaterialSpinner>(R.id.status_spinner)
            val list = spinner.listView
            // first throws if no entry matches, which fails the test.
            val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == status }
            list.performItemClick(null, position, position.toLong())
            // Lets the dialog appear before ShadowDialog.getLatestDialog reads it.
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            fill(dialog)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals("Saved!", toast())
        }
        // Sets text on a field inside the dialog; the !! fails the test if that id is not in the
        // dialog.
        fun AlertDialog.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

        val add = open(AddAnimalActivity::class.java)
        type(add, R.id.animalname, "Max")
        pickSpinner(add, R.id.animalbreedType_spinner, "Indigenous")
        pickSpinner(add, R.id.animalbreed_spinner, "Boran")
        pickSpinner(add, R.id.gender_spinner, "Male")
        pickSpinner(add, R.id.stage_spinner, "Bull")
        // The Sold dialog has date, details and amount fields, while the Dead dialog below uses
        // the ids ending in 2 and has no amount.
        chooseStatus(add, "Sold") {
            it.type(R.id.status_date, "02/04/2024"); it.type(R.id.status_details, "To a neighbour"); it.type(R.id.status_amount, "90000")
        }
        // Saving the form stores the chosen status values together with the other animal fields.
        tap(add, R.id.lunda_animal)
        val max = DbUtility.fetchAll(Animal::class.java).single()
        // The amount typed as "90000" comes back as the Double 90000.0.
        assertEquals(listOf("Max", "Sold", "02/04/2024", "To a neighbour", 90000.0, "Bull"),
                listOf(max.name, max.status, max.dateOfStatus, max.details, max.amountSold, max.stage?.name))

        // Seeded after Max is saved, so the database now holds two animals.
        animal("a1", "Daisy", "Lactating")
        val edit = open(AddAnimalActivity::class.java, "a1")
        // Opening with an id edits a1 instead of creating a new animal.
        chooseStatus(edit, "Dead") { it.type(R.id.status_date2, "03/04/2024"); it.type(R.id.status_details2, "Old age") }
        tap(edit, R.id.lunda_animal)
        // The status fields change while the stage stays Lactating.
        assertEquals(listOf("Dead", "03/04/2024", "Old age", "Lactating"),
                Animal.getAnimal("a1")!!.let { listOf(it.status, it.dateOfStatus, it.details, it.stage?.name) })
        assertTrue(edit.isFinishing)
        // Still two rows: editing a1 added no animal.
        assertEquals(2, DbUtility.fetchAll(Animal::class.java).size)
    }
}
