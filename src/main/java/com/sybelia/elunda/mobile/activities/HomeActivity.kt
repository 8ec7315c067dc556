/*
 * Runs the home dashboard screen. It shows the first stored user's name and role, and wires each
 * dashboard card, options-menu item and animal action row to a lambda property. A HomePresenter is
 * created with this activity, started in onCreate and finished in onDestroy. The task card and the
 * back button switch between the scrolling dashboard and the animal action menu, with isFABOpen
 * holding which one is shown. onCreate also starts OnlineUpdateService and asynchronously logs the
 * Firebase instance ID token.
 */
package com.sybelia.elunda.mobile.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.e_lunda.magicwand.e_lunda.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.iid.FirebaseInstanceId
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.events.StartSyncEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.presenter.HomePresenter
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.shortToast
import com.sybelia.elunda.mobile.zervices.OnlineUpdateService

class HomeActivity : AppCompatActivity() {

    /**
     * Built when the activity object is created, before any view exists. It is only used through
     * init() in onCreate, after the action rows are wired, and finish() in onDestroy.
     */
    val homePresenter = HomePresenter(this)

    /**
     * These lateinit lambdas are read only when a view is tapped, so each must be assigned before
     * its first tap. Reading an unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var onMilkInfoClick: () -> Unit
    lateinit var onHerdInfoClick: () -> Unit
    lateinit var onExpenseClick: () -> Unit
    lateinit var onRevenueClick: () -> Unit
    lateinit var onFabClick: () -> Unit
    lateinit var onReportsClick: () -> Unit
    lateinit var onGoToWeb: () -> Unit
    lateinit var onNoticeClick: () -> Unit
    lateinit var onAbout: () -> Unit
    lateinit var onLogoutAccount: () -> Unit
    lateinit var onLostAnimalClick: () -> Unit
    lateinit var onDeleteAnimalClick: () -> Unit
    lateinit var onDeadAnimalClick: () -> Unit
    lateinit var onSoldAnimalClick: () -> Unit
    lateinit var onAnimalStatusClick: () -> Unit
    /**
     * Set only by showFABMenu and closeFABMenu. The task card and onBackPressed read it to choose
     * between opening and closing the menu.
     */
    var isFABOpen: Boolean = false
    private lateinit var fabDeadAnimal: FloatingActionButton
    private lateinit var fabSoldAnimal: FloatingActionButton
    private lateinit var fabLostAnimal: FloatingActionButton
    private lateinit var fabDeleteAnimal: FloatingActionButton
    private lateinit var fabAnimalStatus: FloatingActionButton
    private lateinit var deadAnimalLayout: LinearLayout
    private lateinit var soldAnimalLayout: LinearLayout
    private lateinit var lostAnimalLayout: LinearLayout
    private lateinit var deleteAnimalLayout: LinearLayout
    private lateinit var animalStatusLayout: LinearLayout
    private lateinit var generalButtonsLayout: LinearLayout
    private lateinit var scrollView: ScrollView
    private lateinit var mainFab: FloatingActionButton

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        // A fresh launch passes a null bundle, so nothing is posted. Only a restored state whose
        // "firstSync" flag is true posts StartSyncEvent(true).
        savedInstanceState?.apply {
            if (getBoolean("firstSync"))
                tinyBus.post(StartSyncEvent(true))
        }
        // statusBarColor needs API 21. Clearing translucent status and drawing system bar
        // backgrounds lets the set colour show.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.colorText)
        }
        val user = DbUtility.fetchFirst(User::class.java)
        // If fetchFirst returns null, the role check fails and the role is "Farm Worker". For
        // example, a user with role ROLE_FARM_MANAGER named Sam shows "Sam \n(Farm Owner)". With
        // no user, the template prints "null" as the name.
        val role = if (user?.role == "ROLE_FARM_MANAGER") "Farm Owner" else "Farm Worker"

        findViewById<IconicsTextView>(R.id.home_text).text = "${user?.name} \n($role)"

        // These lookups must run before any click can reach showFABMenu or closeFABMenu, which use
        // these lateinit views.
        fabDeadAnimal = findViewById(R.id.fab_dead_animal)
        fabSoldAnimal = findViewById(R.id.fab_sold_animal)
        fabLostAnimal = findViewById(R.id.fab_lost_animal)
        fabDeleteAnimal = findViewById(R.id.fab_delete_animal)
        fabAnimalStatus= findViewById(R.id.fab_animal_status)
        deadAnimalLayout= findViewById(R.id.deadAnimal)
        soldAnimalLayout= findViewById(R.id.soldAnimal)
        lostAnimalLayout= findViewById(R.id.lostAnimal)
        deleteAnimalLayout= findViewById(R.id.deleteAnimal)
        animalStatusLayout= findViewById(R.id.animalStatus)
        generalButtonsLayout= findViewById(R.id.fabBGLayout)
        scrollView= findViewById(R.id.major_scroll_view)
        mainFab = findViewById(R.id.fab)

        deadAnimalLayout.setOnClickListener { onDeadAnimalClick() }
        soldAnimalLayout.setOnClickListener { onSoldAnimalClick() }
        lostAnimalLayout.setOnClickListener { onLostAnimalClick() }
        deleteAnimalLayout.setOnClickListener { onDeleteAnimalClick() }
        animalStatusLayout.setOnClickListener { onAnimalStatusClick() }


        homePresenter.init()

        findViewById<CardView>(R.id.go_to_web).setOnClickListener { onGoToWeb() }

        findViewById<CardView>(R.id.menu_herd).setOnClickListener { onHerdInfoClick() }

        // Tapping the header starts another instance of this same activity.
        findViewById<IconicsTextView>(R.id.home_text).setOnClickListener{
            startActivity(Intent(this, HomeActivity::class.java))
        }
        findViewById<CardView>(R.id.menu_reports).setOnClickListener {
            // The role is taken from the user read once in onCreate. Any other role, or no user,
            // gets a toast instead of the reports action.
            if(user?.role == "ROLE_FARM_MANAGER"){
                onReportsClick()
            }else shortToast("Sorry! You don't have permission to access reports.")
        }

        // Toggles between the dashboard and the animal action menu.
        findViewById<CardView>(R.id.menu_tasks).setOnClickListener {
            if (!isFABOpen) {
                showFABMenu()
            } else {
                closeFABMenu()
            }
        }

        findViewById<CardView>(R.id.menu_revenue).setOnClickListener {
            onRevenueClick()
        }

        findViewById<CardView>(R.id.menu_milk_info).setOnClickListener {
            onMilkInfoClick()
        }

        findViewById<CardView>(R.id.menu_notice).setOnClickListener {
            onNoticeClick()
        }

        findViewById<CardView>(R.id.menu_expense).setOnClickListener {
            onExpenseClick()
        }

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // Plays the rotation on the main button first, then hands off to onFabClick without
            // waiting for the animation to end.
            val anim = AnimationUtils.loadAnimation(this, R.anim.fab_rotate)
            findViewById<FloatingActionButton>(R.id.fab).startAnimation(anim)
            onFabClick()
        }


        // A failure to start the service is only logged, so the screen still finishes loading. The
        // message is passed as the log tag.
        try {
            startService(Intent(this, OnlineUpdateService::class.java))
        } catch (e: Exception) {
            Log.e("Error starting online update service", e.toString());
        }

        //FIREBASE

        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // The completion callback runs later, outside onCreate. On failure it logs
                        // the exception and stops before reading the result.
                        Log.w("FIREBASE", "getInstanceId failed", task.exception);
                        return@OnCompleteListener
                    }

                    // Get new Instance ID token
                    val token = task.result?.token

                    // Log the token
                    val msg = getString(R.string.msg_token_fmt, token)
                    // The token can be null here, and the format string then receives null.
                    Log.d("FIREBASE", msg);
                })
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with homePresenter.init() in onCreate.
        homePresenter.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.user_menu, menu)
        // Returning true lets the inflated user menu be shown.
        return true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true to consume the selection. Any other id goes to the superclass.
        return when (item.itemId) {
            R.id.logout_menu -> {
                onLogoutAccount()
                true
            }
            R.id.about -> {
                onAbout()
                true
            }
            R.id.action_settings -> {
                startActivity(Intent(this,SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * With the menu closed, back moves the whole task to the background and does not finish this
     * activity. With the menu open, back only closes it.
     */
    override fun onBackPressed() {
        if (!isFABOpen) {
            moveTaskToBack(true)
        } else {
            closeFABMenu()
        }
    }


    /**
     * Swaps the whole screen: the five action rows and fabBGLayout are shown, and the scroll view
     * and main button are removed from layout.
     */
    private fun showFABMenu() {
        isFABOpen = true
        deadAnimalLayout.visibility =View.VISIBLE
        soldAnimalLayout.visibility= View.VISIBLE
        lostAnimalLayout.visibility =View.VISIBLE
        deleteAnimalLayout.visibility =View.VISIBLE
        animalStatusLayout.visibility =View.VISIBLE
        generalButtonsLayout.visibility =View.VISIBLE
        scrollView.visibility =View.GONE
        mainFab.visibility =View.GONE
    }

    /**
     * Clears the flag, hides fabBGLayout and restores the scroll view and main button. The five
     * row layouts keep the visibility showFABMenu gave them.
     */
    private fun closeFABMenu() {
        isFABOpen = false

        generalButtonsLayout.visibility =View.GONE
        scrollView.visibility =View.VISIBLE
        mainFab.visibility =View.VISIBLE
    }
}
