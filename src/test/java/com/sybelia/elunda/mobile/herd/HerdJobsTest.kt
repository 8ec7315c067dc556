/*
 * Drives each herd job end to end in Robolectric: a test opens each screen from the intent the
 * previous screen fired, fills the views with AppKit gestures, then checks both what the screens
 * show and the rows stored through DbUtility and the models. HerdFixture.setUp runs before each
 * test to give one farm and the Cow stages, and the animals the tests add start at flag 0, as
 * after a sync. idle and drain let posted work and async loads finish before each assertion. New
 * records are expected with updateFlag 1, status changes to a synced animal with 2.
 */
package com.sybelia.elunda.mobile.herd

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit.drain
import com.sybelia.elunda.mobile.AppKit.idle
import com.sybelia.elunda.mobile.AppKit.nextIntent
import com.sybelia.elunda.mobile.AppKit.pickDate
import com.sybelia.elunda.mobile.AppKit.pickSpinner
import com.sybelia.elunda.mobile.AppKit.tap
import com.sybelia.elunda.mobile.AppKit.text
import com.sybelia.elunda.mobile.AppKit.type
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AddAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AddPregnancyDiagnosis
import com.sybelia.elunda.mobile.activities.herdinfo.AddServiceActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AddTreatmentActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AddVaccinationActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AnimalCardView
import com.sybelia.elunda.mobile.activities.herdinfo.AnimalInfo
import com.sybelia.elunda.mobile.activities.herdinfo.AnimalInfoAdapter
import com.sybelia.elunda.mobile.activities.herdinfo.AnimalStatusActivity
import com.sybelia.elunda.mobile.activities.herdinfo.AnimalStatusCardView
import com.sybelia.elunda.mobile.activities.herdinfo.BullService
import com.sybelia.elunda.mobile.activities.herdinfo.ChangeAnimalStatusActivity
import com.sybelia.elunda.mobile.activities.herdinfo.DeadAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.DeadAnimalCardView
import com.sybelia.elunda.mobile.activities.herdinfo.SoldAnimalCardView
import com.sybelia.elunda.mobile.activities.herdinfo.DeleteAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.HerdActivity
import com.sybelia.elunda.mobile.activities.herdinfo.LostAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.MassTreatment
import com.sybelia.elunda.mobile.activities.herdinfo.MassVaccination
import com.sybelia.elunda.mobile.activities.herdinfo.RegisterDeadAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.RegisterLostAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.RegisterSoldAnimalActivity
import com.sybelia.elunda.mobile.activities.herdinfo.ServiceSelection
import com.sybelia.elunda.mobile.activities.herdinfo.SoldAnimalActivity
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.PregnancyDiagnosis
import com.sybelia.elunda.mobile.database.Treatment
import com.sybelia.elunda.mobile.database.Vaccination
import com.sybelia.elunda.mobile.database.Zervice
import com.sybelia.elunda.mobile.herd.HerdFixture.animal
import com.sybelia.elunda.mobile.herd.HerdFixture.date
import com.sybelia.elunda.mobile.herd.HerdFixture.entries
import com.sybelia.elunda.mobile.herd.HerdFixture.listed
import com.sybelia.elunda.mobile.herd.HerdFixture.open
import com.sybelia.elunda.mobile.herd.HerdFixture.tapRow
import com.sybelia.elunda.mobile.herd.HerdFixture.toast
import com.sybelia.elunda.mobile.utilities.DbUtility

import com.zhy.view.flowlayout.TagFlowLayout

import khronos.Dates
import khronos.beginningOfDay

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** One test per herd job, each driven through the screens as a user would. */
@RunWith(RobolectricTestRunner::class)
class HerdJobsTest {

    /**
     * Clears the application listener and seeds farm-1 with the Cow stages before each test, so
     * lookups of stages by name succeed.
     */
    @Before
    fun setUp() = HerdFixture.setUp()

    /**
     * Each tag chip is a ViewGroup whose first child is its label; the chip with the matching
     * label is clicked, and first throws if no label matches.
     */
    private fun tapTag(activity: Activity, layoutId: Int, name: String) {
        val tags = activity.findViewById<TagFlowLayout>(layoutId)
        (0 until tags.childCount).map { tags.getChildAt(it) as ViewGroup }.first { (it.getChildAt(0) as TextView).text == name }.performClick()
        idle()
    }

    @Test
    fun herdListSearchAndStageFilter() {
        animal("a1", "Daisy", "Lactating")
        animal("a2", "Max", "Bull", gender = "male")
        // Rosa is marked Sold, so the herd list is expected to show only the two animals still on
        // the farm.
        animal("a3", "Rosa", "Heifer").apply { status = "Sold"; save() }
        val home = open(HomeActivity::class.java)
        // The herd screen is reached by tapping Home's menu and opening the intent it fires, so
        // the navigation is covered too.
        tap(home, R.id.menu_herd)
        val herd = open(nextIntent(home), HerdActivity::class.java)
        // A lambda, so each assertion reads the adapter again after a search or filter.
        val names = { listed<AnimalCardView>(herd) { it.animal.name } }
        assertEquals(listOf("Daisy", "Max"), names())

        // submit is false, so the list filters as typed; "Ma" matches only Max.
        herd.searchView.setQuery("Ma", false)
        idle()
        assertEquals(listOf("Max"), names())

        // The query is cleared first so the stage filter is checked on its own.
        herd.searchView.setQuery("", false)
        tapTag(herd, R.id.lo_herd_filter, "Lactating")
        assertEquals(listOf("Daisy"), names())

        tapRow(herd, "Daisy")
        // Tapping a row is expected to start the next screen with the animal's id as the animal_id
        // extra.
        assertEquals("a1", nextIntent(herd).getStringExtra("animal_id"))
    }

    @Test
    fun registerACowAndABullThenEditTheCow() {
        val herd = open(HerdActivity::class.java)
        tap(herd, R.id.fab)
        // The same intent is reused for both animals; each register call opens a fresh
        // AddAnimalActivity from it.
        val addIntent = nextIntent(herd)
        fun register(name: String, breedType: String, breed: String, gender: String, stage: String) {
            val add = open(addIntent, AddAnimalActivity::class.java)
            type(add, R.id.animalname, name)
            pickSpinner(add, R.id.animalbreedType_spinner, breedType)
            pickSpinner(add, R.id.animalbreed_spinner, breed)
            // The stored dob is read back as 05/03/2020, so this helper takes the month counted
            // from one.
            pickDate(add, R.id.animaldob, 2020, 3, 5)
            pickSpinner(add, R.id.gender_spinner, gender)
            pickSpinner(add, R.id.stage_spinner, stage)
            // Saving must finish the form; the herd list shows the new rows only after drain.
            tap(add, R.id.lunda_animal)
            assertTrue(add.isFinishing)
        }
        register("Daisy", "Exotic", "Friesian", "Female", "Lactating")
        register("Max", "Indigenous", "Boran", "Male", "Bull")
        drain()
        assertEquals(listOf("Daisy", "Max"), listed<AnimalCardView>(herd) { it.animal.name })

        val cow = DbUtility.fetchAll(Animal::class.java).first { it.name == "Daisy" }
        val bull = DbUtility.fetchAll(Animal::class.java).first { it.name == "Max" }
        // Spinner labels are stored in lower case (Friesian to friesian, Female to female), tag is
        // expected to equal the name, status "On Farm", farm the only farm, and a new animal gets
        // flag 1.
        assertEquals(listOf("Daisy", "friesian", "female", "Lactating", date("05/03/2020"), "On Farm", "farm-1", 1),
                listOf(cow.tag, cow.breed, cow.gender, cow.stage?.name, cow.dob, cow.status, cow.farm?.id, cow.updateFlag))
        assertEquals(listOf("boran", "male", "Bull"), listOf(bull.breed, bull.gender, bull.stage?.name))

        val edit = open(AddAnimalActivity::class.java, cow.id)
        // Opened with the animal's id, the form is expected to be filled: dob as dd/MM/yyyy text
        // and the spinners on the stored gender and stage.
        assertEquals(listOf("Daisy", "05/03/2020"), listOf(text(edit, R.id.animalname), text(edit, R.id.animaldob)))
        assertEquals(listOf("Female", "Lactating"), listOf(R.id.gender_spinner, R.id.stage_spinner).map {
            edit.findViewById<Spinner>(it).selectedItem.toString()
        })
        // createdDate is changed in the database after the edit screen loaded; the assertion below
        // expects the saved edit to carry this value.
        cow.apply { createdDate = date("01/01/2020") }.save()
        type(edit, R.id.animalname, "Daisy Two")
        tap(edit, R.id.lunda_animal)
        val edited = Animal.getAnimal(cow.id!!)!!
        // Expected: only the name changes; breed, stage, dob and createdDate stay; updateFlag
        // stays 1 because the animal was never synced; two rows in all show the edit updated in
        // place.
        assertEquals(listOf("Daisy Two", "friesian", "Lactating", date("05/03/2020"), date("01/01/2020"), 1, 2),
                listOf(edited.name, edited.breed, edited.stage?.name, edited.dob, edited.createdDate, edited.updateFlag,
                        DbUtility.fetchAll(Animal::class.java).size))
    }

    @Test
    fun detailsAndHealthHistoryNewestFirstWithFilterAndSwipeDelete() {
        // t-old has flag 0, as if already on the server, and t-new flag 1, a local record; both
        // belong to Daisy along with one vaccination.
        val cow = animal("a1", "Daisy", "Lactating")
        Treatment(id = "t-old", animal = cow, symptoms = "Cough", diagnosis = "Flu", mitigation = "Rest",
                createdDate = date("01/02/2024"), updateFlag = 0).save()
        Treatment(id = "t-new", animal = cow, symptoms = "Limp", diagnosis = "Foot rot", mitigation = "Zinc",
                createdDate = date("01/03/2024"), updateFlag = 1).save()
        Vaccination().apply { id = "v1"; animal = cow; name = "FMD vaccine"; disease = "FMD"; dateofSubmission = date("10/02/2024") }.save()

        // The detail screen reads the animal from the animal_id extra and fills both the header
        // fields and the health history.
        val info = open(AnimalInfo::class.java, "a1")
        assertEquals(listOf("Daisy", "friesian", "Lactating", "01/01/2019", "On Farm"),
                listOf(R.id.animal_name, R.id.animal_breed, R.id.animal_stage, R.id.animal_dob, R.id.animal_status).map { text(info, it) })
        val list = info.findViewById<RecyclerView>(R.id.animal_info_recycler_view)
        val shown = { (list.adapter as AnimalInfoAdapter).healthInfos.map { it.id } }
        // Within the treatments, t-new (01/03/2024) comes before t-old (01/02/2024).
        assertEquals(listOf("v1", "t-new", "t-old"), shown())

        // The Treatment tag hides the vaccination and keeps the treatment order.
        tapTag(info, R.id.health_filter, "Treatment")
        assertEquals(listOf("t-new", "t-old"), shown())

        // Each load attaches a handler; the first one attached is the one a swipe reaches.
        val swipe = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // ItemTouchHelper keeps its callback in a private field; it is read by reflection so a
        // swipe can be fired without a touch gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        // The list is measured and laid out at a fixed size before each lookup so a view holder
        // exists for the position.
        val row = { position: Int -> list.measure(0, 0); list.layout(0, 0, 480, 2000); list.findViewHolderForAdapterPosition(position)!! }
        // Position 1 is t-old, flag 0, so the swipe is refused with a toast and nothing is
        // deleted.
        callback.onSwiped(row(1), ItemTouchHelper.LEFT)
        assertEquals("Cannot Delete An Item From The Server", toast())
        // Position 0 is t-new, flag 1, so it leaves both the list and the table while the
        // vaccination stays.
        callback.onSwiped(row(0), ItemTouchHelper.LEFT)
        assertEquals(listOf("t-old"), shown())
        assertEquals(listOf("t-old"), DbUtility.fetchAll(Treatment::class.java).map { it.id })
        assertEquals(listOf("v1"), DbUtility.fetchAll(Vaccination::class.java).map { it.id })

        tap(info, R.id.btn_edit_animal_details)
        // Only the target class of the edit intent is checked.
        assertEquals(AddAnimalActivity::class.java.name, nextIntent(info).component!!.className)
    }

    @Test
    fun recordATreatment() {
        animal("a1", "Daisy", "Lactating")
        val info = open(AnimalInfo::class.java, "a1")
        tap(info, R.id.add_treatment_info)
        val add = open(nextIntent(info), AddTreatmentActivity::class.java)
        // The date field starts on today; its parsed text must equal the start of today, so no
        // time part is kept.
        assertEquals(Dates.today.beginningOfDay, date(text(add, R.id.date_of_treatment)))
        pickDate(add, R.id.date_of_treatment, 2024, 2, 14)
        type(add, R.id.symptoms, "Fever")
        type(add, R.id.diagnosis, "East Coast Fever")
        type(add, R.id.treatment, "Buparvaquone")
        tap(add, R.id.submit_treatment)
        assertTrue(add.isFinishing)
        // single also asserts that exactly one treatment was saved.
        val t = DbUtility.fetchAll(Treatment::class.java).single()
        assertEquals(listOf("Fever", "East Coast Fever", "Buparvaquone", date("14/02/2024"), 1, "a1"),
                listOf(t.symptoms, t.diagnosis, t.mitigation, t.createdDate, t.updateFlag, t.animal?.id))
        drain()
        // After drain the detail screen opened earlier shows the new treatment in its history.
        assertEquals(listOf(t.id), (info.findViewById<RecyclerView>(R.id.animal_info_recycler_view).adapter as AnimalInfoAdapter).healthInfos.map { it.id })
    }

    @Test
    fun recordAVaccination() {
        animal("a1", "Daisy", "Lactating")
        val info = open(AnimalInfo::class.java, "a1")
        tap(info, R.id.add_vaccination_info)
        val add = open(nextIntent(info), AddVaccinationActivity::class.java)
        pickDate(add, R.id.date_of_vaccination, 2024, 1, 20)
        type(add, R.id.vacci_name, "Lumpy skin vaccine")
        type(add, R.id.vacci_disease, "Lumpy skin")
        tap(add, R.id.submit_vaccination)
        assertTrue(add.isFinishing)
        val v = DbUtility.fetchAll(Vaccination::class.java).single()
        assertEquals(listOf("Lumpy skin vaccine", "Lumpy skin", date("20/01/2024"), 1, "a1"),
                listOf(v.name, v.disease, v.dateofSubmission, v.updateFlag, v.animal?.id))
    }

    @Test
    fun recordAnAiService() {
        animal("a1", "Daisy", "Lactating")
        val info = open(AnimalInfo::class.java, "a1")
        tap(info, R.id.add_service_info)
        // Services go through ServiceSelection first; add_animal_service_info leads to the AI
        // form.
        val selection = open(nextIntent(info), ServiceSelection::class.java)
        tap(selection, R.id.add_animal_service_info)
        val add = open(nextIntent(selection), AddServiceActivity::class.java)
        type(add, R.id.service_round, "1")
        type(add, R.id.semen_type, "Sexed Friesian")
        pickDate(add, R.id.date_of_service, 2024, 3, 3)
        pickDate(add, R.id.date_of_heat, 2024, 3, 2)
        type(add, R.id.technician_name, "Okello")
        tap(add, R.id.submit_service)
        assertTrue(add.isFinishing)
        val s = DbUtility.fetchAll(Zervice::class.java).single()
        // type_of_service "ai" is set by the form, not typed; heat and service dates are stored as
        // picked.
        assertEquals(listOf("ai", "1", "Sexed Friesian", "Okello", date("03/03/2024"), date("02/03/2024"), 1, "a1"),
                listOf(s.type_of_service, s.service_round, s.type_of_semen, s.name_of_technician, s.dos, s.doh, s.updateFlag, s.animal?.id))
        // A service alone leaves the pregnancy status at "not pregnant".
        assertEquals("not pregnant", Animal.getAnimal("a1")!!.pregnancy_status)
    }

    @Test
    fun recordABullService() {
        animal("a1", "Daisy", "Heifer")
        // Opened straight with the animal's id, skipping the detail screen.
        val selection = open(ServiceSelection::class.java, "a1")
        tap(selection, R.id.add_bull_service_info)
        val add = open(nextIntent(selection), BullService::class.java)
        // Breed type is picked before breed, in the same order as on the add-animal form.
        pickSpinner(add, R.id.animalsbreedType_spinner, "Cross")
        pickSpinner(add, R.id.animalsbreed_spinner, "Jersey Cross")
        type(add, R.id.service_round, "2")
        pickDate(add, R.id.date_bull_service, 2024, 4, 10)
        pickDate(add, R.id.last_heat_bull, 2024, 4, 9)
        tap(add, R.id.submit_bull_service)
        assertTrue(add.isFinishing)
        val s = DbUtility.fetchAll(Zervice::class.java).single()
        // The breed from the second spinner is stored as bull_breed and type_of_service as "bull".
        assertEquals(listOf("bull", "2", "Jersey Cross", date("10/04/2024"), date("09/04/2024"), 1),
                listOf(s.type_of_service, s.service_round, s.bull_breed, s.dos, s.doh, s.updateFlag))
    }

    @Test
    fun recordAPregnancyDiagnosisAndSeeItInTheHistory() {
        val cow = animal("a1", "Daisy", "Lactating")
        // A prior AI service gives the diagnosis form a last service date to show.
        Zervice().apply {
            id = "s1"; animal = cow; type_of_service = "ai"; service_round = "1"; dos = date("01/03/2024")
            dateOfSubmission = date("01/03/2024"); updateFlag = 1
        }.save()
        // The detail screen is opened before the diagnosis so its history can be checked after
        // drain.
        val info = open(AnimalInfo::class.java, "a1")
        val selection = open(ServiceSelection::class.java, "a1")
        tap(selection, R.id.add_pregnancy_diagnosis_info)
        val add = open(nextIntent(selection), AddPregnancyDiagnosis::class.java)
        assertEquals("Last serviced: 01/03/2024", text(add, R.id.last_service_date))
        pickSpinner(add, R.id.preg_spinner, "Pregnant")
        pickDate(add, R.id.preg_date, 2024, 4, 20)
        // The form fills the expected delivery date itself once Pregnant and a date are picked; it
        // is saved as ed_date.
        assertEquals("05/12/2024", text(add, R.id.edd_date))
        tap(add, R.id.submit_pregnancy)
        assertTrue(add.isFinishing)
        val p = DbUtility.fetchAll(PregnancyDiagnosis::class.java).single()
        // The result is stored in lower case and the diagnosis date as dateOfSubmission.
        assertEquals(listOf("pregnant", date("05/12/2024"), date("20/04/2024"), 1, "a1"),
                listOf(p.result, p.ed_date, p.dateOfSubmission, p.updateFlag, p.animal?.id))
        // A pregnant result is expected to update the animal's pregnancy_status as well.
        assertEquals("pregnant", Animal.getAnimal("a1")!!.pregnancy_status)
        drain()
        // The history is expected to show the earlier service and then the diagnosis.
        assertEquals(listOf("s1", p.id), (info.findViewById<RecyclerView>(R.id.animal_info_recycler_view).adapter as AnimalInfoAdapter).healthInfos.map { it.id })
    }

    @Test
    fun bullServiceScreenTurnsWithTheBreedKept() {
        animal("a1", "Daisy", "Heifer")
        // Built with an ActivityController rather than open, so recreate can rebuild the screen as
        // on a rotation.
        val screen = Robolectric.buildActivity(BullService::class.java,
                Intent(RuntimeEnvironment.getApplication(), BullService::class.java).putExtra("animal_id", "a1")).setup()
        pickSpinner(screen.get(), R.id.animalsbreedType_spinner, "Cross")
        // recreate destroys the activity and builds a new one from its saved state; screen.get()
        // returns the new instance, which must still show Cross.
        screen.recreate()
        idle()
        assertEquals("Cross", screen.get().findViewById<Spinner>(R.id.animalsbreedType_spinner).selectedItem.toString())
    }

    @Test
    fun pregnancyDatePickedBeforePregnantAndPickerAfterARestart() {
        val cow = animal("a1", "Daisy", "Lactating")
        Zervice().apply { id = "s1"; animal = cow; type_of_service = "ai"; service_round = "1"; dos = date("01/03/2024") }.save()
        val screen = Robolectric.buildActivity(AddPregnancyDiagnosis::class.java,
                Intent(RuntimeEnvironment.getApplication(), AddPregnancyDiagnosis::class.java).putExtra("animal_id", "a1")).setup()
        // The date is picked while the result is Not Pregnant; switching to Pregnant afterwards
        // must still fill the expected delivery date from it.
        pickSpinner(screen.get(), R.id.preg_spinner, "Not Pregnant")
        pickDate(screen.get(), R.id.preg_date, 2024, 4, 20)
        pickSpinner(screen.get(), R.id.preg_spinner, "Pregnant")
        assertEquals("22/01/2025", text(screen.get(), R.id.edd_date))

        // the picker is open when the process is restored, which clears the screen's statics
        tap(screen.get(), R.id.preg_date)
        // The static is cleared by hand before recreate, so the restored picker must reach the new
        // screen without it.
        AddPregnancyDiagnosis.DatePickerDialogFragment.ctxt = null
        screen.recreate()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 3, 21) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // DatePickerDialog.updateDate counts months from zero, so 3 is April, matching 21/04/2024.
        assertEquals("21/04/2024", text(screen.get(), R.id.preg_date))
    }

    /** Daisy and Max on the farm, and the mass screen that the herd list's [button] opens. */
    private fun <A : Activity> massScreen(button: Int, type: Class<A>): A {
        // Both animals are on the farm, so a mass record is expected for each.
        animal("a1", "Daisy", "Lactating")
        animal("a2", "Max", "Bull", gender = "male")
        val herd = open(HerdActivity::class.java)
        tap(herd, button)
        return open(nextIntent(herd), type)
    }

    @Test
    fun massTreatment() {
        val mass = massScreen(R.id.mass_treatment, MassTreatment::class.java)
        type(mass, R.id.m_disease_treatment, "Worms")
        type(mass, R.id.m_treatment_treatment, "Albendazole")
        type(mass, R.id.m_remarks_treatment, "Whole herd")
        pickDate(mass, R.id.m_date_treatment, 2024, 4, 1)
        tap(mass, R.id.save_mass_treatment)
        // Saving shows an AppCompat alert; its neutral button closes the screen.
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Mass Treatment Info saved", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertTrue(mass.isFinishing)
        val saved = DbUtility.fetchAll(Treatment::class.java)
        // One treatment is expected per animal.
        assertEquals(setOf("a1", "a2"), saved.map { it.animal?.id }.toSet())
        saved.forEach {
            // The mass fields map onto each treatment: the disease fills disease and diagnosis,
            // the treatment fills name and mitigation, and the remarks go to symptoms.
            assertEquals(listOf("Worms", "Worms", "Albendazole", "Albendazole", "Whole herd", date("01/04/2024"), 1),
                    listOf(it.disease, it.diagnosis, it.name, it.mitigation, it.symptoms, it.createdDate, it.updateFlag))
        }
    }

    @Test
    fun massVaccination() {
        val mass = massScreen(R.id.mass_vaccination, MassVaccination::class.java)
        type(mass, R.id.m_disease_vaccination, "Anthrax")
        type(mass, R.id.m_name_vaccination, "Blanthax")
        pickDate(mass, R.id.m_date_of_vaccination, 2024, 4, 2)
        tap(mass, R.id.save_mass_vaccination)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // idle lets the finish from the alert's button take effect before isFinishing is read.
        idle()
        assertTrue(mass.isFinishing)
        val saved = DbUtility.fetchAll(Vaccination::class.java)
        assertEquals(setOf("a1", "a2"), saved.map { it.animal?.id }.toSet())
        saved.forEach {
            assertEquals(listOf("Anthrax", "Blanthax", date("02/04/2024"), 1), listOf(it.disease, it.name, it.dateofSubmission, it.updateFlag))
        }
    }

    /** The screen that Home's task menu opens with [button]. */
    private fun <A : Activity> taskScreen(button: Int, type: Class<A>): A {
        // The task buttons sit behind menu_tasks, so it is tapped first.
        val home = open(HomeActivity::class.java)
        tap(home, R.id.menu_tasks)
        tap(home, button)
        return open(nextIntent(home), type)
    }

    @Test
    fun changeTheCowsLactationStage() {
        animal("a1", "Daisy", "Non-Lactating")
        animal("a2", "Bella", "Heifer")
        animal("a3", "Max", "Bull", gender = "male")
        animal("a4", "Kit", "Calf")
        val status = taskScreen(R.id.animalStatus, AnimalStatusActivity::class.java)
        // Only Bella (Heifer) and Daisy (Non-Lactating) are listed; the bull and the calf are left
        // out.
        assertEquals(listOf("Bella", "Daisy"), listed<AnimalStatusCardView>(status) { it.animal.name })
        val tags = status.findViewById<TagFlowLayout>(R.id.lo_herd_filter)
        // The stage filter is expected to offer only Heifer, Lactating and Non-Lactating.
        assertEquals(listOf("Heifer", "Lactating", "Non-Lactating"), (0 until tags.childCount).map { ((tags.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() })

        tapRow(status, "Daisy")
        val change = open(nextIntent(status), ChangeAnimalStatusActivity::class.java)
        // The calf spinner lists a placeholder, then the farm's calves, here Kit.
        assertEquals(listOf("- Select One-", "Kit"), entries(change, R.id.calf_spinner))
        pickSpinner(change, R.id.animal_status_spinner, "Lactating")
        // Choosing Lactating reveals the container with the calving fields.
        assertEquals(View.VISIBLE, change.findViewById<View>(R.id.lactating_container).visibility)
        pickDate(change, R.id.calving_date, 2024, 4, 1)
        assertEquals("01/04/2024", text(change, R.id.calving_date))
        tap(change, R.id.submit_status)
        assertEquals("Animal Stage successfully changed!", toast())
        // After the toast the screen starts the status list again.
        assertEquals(AnimalStatusActivity::class.java.name, nextIntent(change).component!!.className)
        // The stage is saved and the flag goes from 0 to 2, marking a local edit of a synced
        // animal.
        assertEquals(listOf("Lactating", 2), Animal.getAnimal("a1")!!.let { listOf(it.stage?.name, it.updateFlag) })
    }

    /**
     * Each status change is expected to store the date as dd/MM/yyyy text, the notes in details,
     * amountSold only for a sale and null otherwise, and updateFlag 2.
     */
    private fun assertStatus(id: String, status: String, date: String, details: String, amount: Double? = null) =
            assertEquals(listOf(status, date, details, amount, 2),
                    Animal.getAnimal(id)!!.let { listOf(it.status, it.dateOfStatus, it.details, it.amountSold, it.updateFlag) })

    @Test
    fun markAnAnimalDead() {
        animal("a1", "Daisy", "Lactating")
        val dead = taskScreen(R.id.deadAnimal, DeadAnimalActivity::class.java)
        assertEquals(listOf("Daisy"), listed<DeadAnimalCardView>(dead) { it.animal.name })
        tapRow(dead, "Daisy")
        val register = open(nextIntent(dead), RegisterDeadAnimalActivity::class.java)
        // The dead form's date field is animaldod and its notes field death_notes; the lost form
        // reuses both ids.
        pickDate(register, R.id.animaldod, 2024, 4, 7)
        type(register, R.id.death_notes, "Snake bite")
        tap(register, R.id.lunda_animal)
        assertEquals("Success, Daisy has been marked dead!", toast())
        // The dead form is expected to hand the animal's id on to the next screen.
        assertEquals("a1", nextIntent(register).getStringExtra("animal_id"))
        assertStatus("a1", "Dead", "07/04/2024", "Snake bite")
    }

    @Test
    fun markAnAnimalLost() {
        animal("a1", "Daisy", "Lactating")
        val lost = taskScreen(R.id.lostAnimal, LostAnimalActivity::class.java)
        tapRow(lost, "Daisy")
        val register = open(nextIntent(lost), RegisterLostAnimalActivity::class.java)
        pickDate(register, R.id.animaldod, 2024, 4, 8)
        type(register, R.id.death_notes, "Strayed at the river")
        tap(register, R.id.lunda_animal)
        assertEquals("Success, Daisy has been marked lost!", toast())
        // The lost form is expected to go on to the animal's detail screen.
        assertEquals(AnimalInfo::class.java.name, nextIntent(register).component!!.className)
        assertStatus("a1", "Lost", "08/04/2024", "Strayed at the river")
    }

    @Test
    fun markAnAnimalSoldWithAnAmount() {
        animal("a1", "Max", "Bull", gender = "male")
        // Bella is already Dead, so the sold list is expected to show only Max.
        animal("a2", "Bella", "Heifer").apply { status = "Dead"; save() }
        val sold = taskScreen(R.id.soldAnimal, SoldAnimalActivity::class.java)
        assertEquals(listOf("Max"), listed<SoldAnimalCardView>(sold) { it.animal.name })
        tapRow(sold, "Max")
        val register = open(nextIntent(sold), RegisterSoldAnimalActivity::class.java)
        pickDate(register, R.id.animaldos, 2024, 4, 9)
        type(register, R.id.death_notes, "Sold at the market")
        // The typed "85000" is expected back in amountSold as 85000.0.
        type(register, R.id.amount, "85000")
        tap(register, R.id.lunda_animal)
        assertEquals("Success, Max has been marked sold!", toast())
        assertStatus("a1", "Sold", "09/04/2024", "Sold at the market", 85000.0)
    }

    @Test
    fun archiveAnAnimal() {
        animal("a1", "Daisy", "Lactating")
        animal("a2", "Bella", "Heifer")
        val delete = taskScreen(R.id.deleteAnimal, DeleteAnimalActivity::class.java)
        tapRow(delete, "Bella")
        // Tapping a row of the delete list opens a confirmation first; nothing changes until its
        // positive button is pressed.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Success, Bella has been deleted!", toast())
        assertTrue(delete.isFinishing)
        // Archiving only changes the status: Bella becomes Archived, Daisy stays On Farm, and both
        // rows remain in the table.
        assertEquals(listOf("Archived", "On Farm"), listOf("a2", "a1").map { Animal.getAnimal(it)!!.status })
        assertEquals(2, DbUtility.fetchAll(Animal::class.java).size)
    }
}
