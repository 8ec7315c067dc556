package com.sybelia.elunda.mobile.herd

import android.app.Activity
import android.content.Intent
import android.widget.Spinner
import android.widget.TextView

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.AppKit.idle
import com.sybelia.elunda.mobile.AppKit.start
import com.sybelia.elunda.mobile.activities.AnimatedRecyclerView
import com.sybelia.elunda.mobile.connection.toAnimalTypeAndStages
import com.sybelia.elunda.mobile.database.Animal
import com.sybelia.elunda.mobile.database.AnimalStage
import com.sybelia.elunda.mobile.database.Farm
import com.sybelia.elunda.mobile.events.ApplicationListener
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.proto.MsgAnimalType
import com.sybelia.elunda.proto.MsgAnimalTypeStage

import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

import java.text.SimpleDateFormat

/** Shared setup of the herd tests: the seeded stages, a farm, animals, and the gestures of the herd screens. */
object HerdFixture {

    /** The farm of a signed-in user and the Cow type with its stages as ANIMAL_TYPES_GET delivers them; no sync runs. */
    fun setUp() {
        ApplicationListener.unregister()
        Farm().apply { id = "farm-1"; name = "Green Farm"; location = "Nakuru" }.save()
        val cow = MsgAnimalType.Builder().id("type-1").name("Cow").description("Dairy cattle")
                .stages(listOf("Calf", "Heifer", "Bull", "Lactating", "Non-Lactating").mapIndexed { i, name ->
                    MsgAnimalTypeStage.Builder().id("stage-$i").name(name).description(name).build()
                }).build()
        cow.toAnimalTypeAndStages().let { it.first.save(); DbUtility.saveAll(it.second) }
    }

    fun stage(name: String): AnimalStage = AnimalStage.getStageByName(name)!!

    /** An animal as a synced download leaves it (flag 0, "On Farm"). */
    fun animal(id: String, name: String, stageName: String, gender: String = "female") = Animal().apply {
        this.id = id; this.name = name; tag = name; breed = "friesian"; this.gender = gender
        stage = stage(stageName); farm = Farm.getOnlyFarm(); dob = date("01/01/2019")
        save()
    }

    fun date(text: String) = SimpleDateFormat("dd/MM/yyyy").parse(text)!!

    fun <A : Activity> open(type: Class<A>, animalId: String? = null): A =
            open(Intent(RuntimeEnvironment.getApplication(), type).apply {
                if (animalId != null) putExtra("animal_id", animalId)
            }, type)

    fun <A : Activity> open(intent: Intent, type: Class<A>): A = start(type, intent).also { idle() }

    fun entries(activity: Activity, spinnerId: Int): List<String> =
            activity.findViewById<Spinner>(spinnerId).adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The names in an animal list, in the order shown. */
    fun <T> listed(activity: Activity, names: (T) -> String?): List<String?> =
            activity.findViewById<AnimatedRecyclerView>(R.id.my_recycler_view)
                    .flexAdapter<T>().items().map(names)

    /** Taps the row of the animal list that shows [name]. */
    fun tapRow(activity: Activity, name: String) {
        val list = activity.findViewById<AnimatedRecyclerView>(R.id.my_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.animal_list_name).text == name }
                .performClick()
        idle()
    }
}
