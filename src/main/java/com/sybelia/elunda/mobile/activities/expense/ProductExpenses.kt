/*
 * Presents six product cost categories, each reachable from both a button and a card, and opens
 * NewProductExpense with a costType extra naming the chosen category. onCreate applies
 * activity_product_costs and the toolbar, then wires the category listeners in loadVariableCosts
 * and the two home links in initRecyclerView. The home links and the back key both start
 * ExpenseList.
 */
package com.sybelia.elunda.mobile.activities.expense

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.activities.RecyclerItemClickListener

class ProductExpenses : AppCompatActivity() {

    lateinit var onItemSelected: (position: Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every view ID looked up below must exist in this layout. The findViewById results are
        // used without null checks, so a missing view throws when its listener is set.
        setContentView(R.layout.activity_product_costs)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        // Both setup calls look up views in the content layout, so they must come after
        // setContentView.
        loadVariableCosts()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val recyclerItemClickListener = object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onItemSelected(position)
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }
        }
        // Two separate views, expenses_to_home and go_to_hom, each start ExpenseList with a plain
        // intent that carries no extras.
        val gotoHome = findViewById<IconicsTextView>(R.id.expenses_to_home)
        gotoHome.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, ExpenseList::class.java))
        })
        val goToHome = findViewById<IconicsTextView>(R.id.go_to_hom)
        goToHome.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, ExpenseList::class.java))
        })
    }

    /**
     * Each category has a button and a card that start identical intents differing only by
     * costType: assets, labor, marketing, administrative, inventories or other. That string is the
     * only extra NewProductExpense receives from here.
     */
    fun loadVariableCosts() {
        val btnAssets = findViewById<Button>(R.id.btn_assets)
        btnAssets.setOnClickListener(View.OnClickListener {
            val newAssets = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newAssets.putExtra("costType", "assets")
            startActivity(newAssets)
        })
        val cardAssets = findViewById<CardView>(R.id.card_assets)
        // The card repeats the button's intent, so a tap anywhere on the category card also opens
        // NewProductExpense for assets.
        cardAssets.setOnClickListener(View.OnClickListener {
            val newAssets = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newAssets.putExtra("costType", "assets")
            startActivity(newAssets)
        })
        val btnLabor = findViewById<Button>(R.id.btn_labor_costs)
        btnLabor.setOnClickListener(View.OnClickListener {
            val newLabor = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newLabor.putExtra("costType", "labor")
            startActivity(newLabor)
        })
        val cardLabor = findViewById<CardView>(R.id.card_labor_costs)
        cardLabor.setOnClickListener(View.OnClickListener {
            val newLabor = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newLabor.putExtra("costType", "labor")
            startActivity(newLabor)
        })
        val btnMarketing = findViewById<Button>(R.id.btn_marketing)
        btnMarketing.setOnClickListener(View.OnClickListener {
            val newMarketing = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newMarketing.putExtra("costType", "marketing")
            startActivity(newMarketing)
        })
        val cardMarketing = findViewById<CardView>(R.id.card_marketing)
        cardMarketing.setOnClickListener(View.OnClickListener {
            val newMarketing = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newMarketing.putExtra("costType", "marketing")
            startActivity(newMarketing)
        })
        val btnAdministrative = findViewById<Button>(R.id.btn_administrative)
        btnAdministrative.setOnClickListener(View.OnClickListener {
            val newAdministrative = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newAdministrative.putExtra("costType", "administrative")
            startActivity(newAdministrative)
        })
        val cardAdministrative = findViewById<CardView>(R.id.card_administrative)
        cardAdministrative.setOnClickListener(View.OnClickListener {
            val newAdministrative = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newAdministrative.putExtra("costType", "administrative")
            startActivity(newAdministrative)
        })
        val btnInventories = findViewById<Button>(R.id.btn_inventories)
        // The inventories pair uses trailing-lambda syntax instead of the explicit
        // View.OnClickListener wrapper, but the resulting listener does the same.
        btnInventories.setOnClickListener {
            val newInventories = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newInventories.putExtra("costType", "inventories")
            startActivity(newInventories)
        }
        val cardInventories = findViewById<CardView>(R.id.card_inventories)
        cardInventories.setOnClickListener {
            val newInventories = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newInventories.putExtra("costType", "inventories")
            startActivity(newInventories)
        }
        val btnOtherExpenses = findViewById<Button>(R.id.btn_other_expenses)
        btnOtherExpenses.setOnClickListener(View.OnClickListener {
            val newOtherExpenses = Intent(this@ProductExpenses, NewProductExpense::class.java)
            // This pair sends "other" rather than a value matching its view IDs, so anything that
            // reads costType sees "other" for this category.
            newOtherExpenses.putExtra("costType", "other")
            startActivity(newOtherExpenses)
        })
        val cardOtherExpenses = findViewById<CardView>(R.id.card_other_expenses)
        cardOtherExpenses.setOnClickListener(View.OnClickListener {
            val newOtherExpenses = Intent(this@ProductExpenses, NewProductExpense::class.java)
            newOtherExpenses.putExtra("costType", "other")
            startActivity(newOtherExpenses)
        })
    }

    override fun onBackPressed() {
        // By default super.onBackPressed finishes this activity. ExpenseList is then started with
        // a plain intent, so back leads to ExpenseList rather than only revealing the previous
        // screen.
        super.onBackPressed()
        startActivity(Intent(this, ExpenseList::class.java))
    }
}
