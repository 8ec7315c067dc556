/*
 * Shows a form for entering a sale and wires its fields to two lateinit callbacks. onCreate builds
 * a SaleDialogPresenter with this activity and calls its init(). start() then attaches a text
 * watcher to the unit price and litre fields, each tied to the total price view, and hooks up the
 * save and close buttons.
 */
package com.sybelia.elunda.mobile.activities.production

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.sybelia.elunda.mobile.presenter.SaleDialogPresenter

class SaleDialogActivity : AppCompatActivity() {
    lateinit var onSaveSale: (EditText, EditText, EditText, TextView) -> Unit
    lateinit var getWatcher: (String, TextView) -> TextWatcher
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_dialog)
        val presenter = SaleDialogPresenter(this@SaleDialogActivity)
        presenter.init()
        // start() reads getWatcher at once and onSaveSale on click; both must be set by then or
        // Kotlin throws UninitializedPropertyAccessException, and only the presenter's constructor
        // and init() run before this point.
        start()
    }

    fun start(){
        findViewById<EditText>(R.id.add_unit_price)
            .addTextChangedListener(getWatcher("unitprice", findViewById<TextView>(R.id.add_total_price)))
        findViewById<EditText>(R.id.add_litre_number)
            .addTextChangedListener(getWatcher("litres", findViewById<TextView>(R.id.add_total_price)))

        // The four views are looked up on each click and passed as views, not values, so the save
        // callback reads whatever the user has typed at that moment.
        findViewById<IconicsButton>(R.id.add_new_sale)
            .setOnClickListener(object:View.OnClickListener{
                override fun onClick(p0: View?) {
                    val add_buyer = findViewById<EditText>(R.id.add_buyer)
                    val add_unit_price = findViewById<EditText>(R.id.add_unit_price)
                    val add_litre_number = findViewById<EditText>(R.id.add_litre_number)
                    val add_total_price = findViewById<TextView>(R.id.add_total_price)
                    onSaveSale(add_buyer, add_unit_price, add_litre_number, add_total_price)
                }

            })

        findViewById<IconicsButton>(R.id.close_new_sale)
            .setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }

            })
    }
}
