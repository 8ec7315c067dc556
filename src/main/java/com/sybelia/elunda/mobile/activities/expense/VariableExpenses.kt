/*
 * Acts as a menu of variable-cost categories: each of four categories (herd, shed, feed, overhead)
 * opens its entry screen from either a button or a card. onCreate sets the layout, then
 * loadVariableCosts wires the category targets and initRecyclerView wires the two home icons to
 * ExpenseList. Back navigation also goes to ExpenseList, so this menu always leads back to the
 * expense list.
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

class VariableExpenses : AppCompatActivity() {
    lateinit var onItemSelected: ((Int) -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before loadVariableCosts and initRecyclerView, because their findViewById
        // calls need this layout.
        setContentView(R.layout.activity_variable_costs)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        loadVariableCosts()
        initRecyclerView()
    }
    private fun initRecyclerView() {
        object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemLongClick(view: View, position: Int) {}

            override fun onItemClick(view: View, position: Int) {
                onItemSelected.invoke(position)
            }
        }
        // The icon and its label both open ExpenseList, giving two tap targets for the same route.
        findViewById<IconicsTextView>(R.id.expenses_to_home)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@VariableExpenses,
                                ExpenseList::class.java)) }
                })

        findViewById<IconicsTextView>(R.id.go_to_hom)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(Intent(this@VariableExpenses,
                                ExpenseList::class.java)) }
                })
    }

    /**
     * Wires eight views to four screens. Each category has a Button and a CardView, and both start
     * the same activity with a plain Intent that carries no extras, so the target screen cannot
     * tell which of the two views was tapped.
     */
    fun loadVariableCosts(){
         val btnHerd = findViewById<Button>(R.id.herdcostsbutton)
             btnHerd.setOnClickListener(object : View.OnClickListener {
                 override fun onClick(p0: View?) {
                     val intent = Intent(this@VariableExpenses, HerdCosts::class.java)
                     startActivity(intent)
                 }
             })
         val btnHerd2 = findViewById<CardView>(R.id.heads_costs_card)
                    btnHerd2.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            val intent = Intent(this@VariableExpenses, HerdCosts::class.java)
                            startActivity(intent)
                        }
                    })
        // Shed pair: the button and the card both open ShedCosts, whose own back handling returns
        // to this menu.
        val btnShed = findViewById<Button>(R.id.shedcostsbutton)
            btnShed.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(this@VariableExpenses, ShedCosts::class.java)
                    startActivity(intent)
                }
            })
        val btnShed2 = findViewById<CardView>(R.id.shed_costs_card)
            btnShed2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(this@VariableExpenses, ShedCosts::class.java)
                    startActivity(intent)
                }
            })
        // Feed pair: the button and the card both open FeedCosts.
        val btnFeed = findViewById<Button>(R.id.feedcostsbutton)

            btnFeed.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(this@VariableExpenses, FeedCosts::class.java)
                    startActivity(intent)
                }
            })
        val btnFeed2 = findViewById<CardView>(R.id.feed_costs_card)

            btnFeed2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(this@VariableExpenses, FeedCosts::class.java)
                    startActivity(intent)
                }
            })
        val btnOverhead = findViewById<Button>(R.id.overheadbutton)
           btnOverhead.setOnClickListener(object : View.OnClickListener {
               override fun onClick(p0: View?) {
                   val intent = Intent(this@VariableExpenses, OverheadCosts::class.java)
                   startActivity(intent)
               }
           })
        // The last pair: the card, like the overhead button above, opens OverheadCosts.
        val btnOverhead2 = findViewById<CardView>(R.id.over_heads_card)
            btnOverhead2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(this@VariableExpenses, OverheadCosts::class.java)
                    startActivity(intent)
                }
            })
    }
    override fun onBackPressed() {
        // Finishes this menu through the default handler, then starts ExpenseList explicitly, so
        // going back from here always ends on the expense list whichever screen opened this one.
        super.onBackPressed()
        startActivity(Intent(this, ExpenseList::class.java))
    }
}
