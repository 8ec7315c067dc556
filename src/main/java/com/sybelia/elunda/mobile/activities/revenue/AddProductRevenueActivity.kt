/*
 * Records a sale of a product as a Revenue entry. The date comes from a dialog capped at today and
 * is shown as dd/MM/yyyy. Editing either quantity or unit price recomputes the amount. Picking a
 * product reloads the package spinner with that product's packages. The save button checks the
 * required fields, stores a new Revenue and opens RevenueList.
 */
package com.sybelia.elunda.mobile.activities.revenue

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.Revenue
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.utilities.shortToast
import kotlinx.android.synthetic.main.activity_add_product_revenue.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class AddProductRevenueActivity : AppCompatActivity() {
    /**
     * Rebuilt from Product.getAllProducts() each time initializeProductTypeSpinner runs.
     */
    lateinit var productAdapter: ArrayAdapter<Product>
    /**
     * Replaced with a new adapter on every product selection, so the package choice resets
     * whenever the product changes.
     */
    lateinit var packageAdapter: ArrayAdapter<YogurtPackage>
    lateinit var onItemSelected: (Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product_revenue)
        val toolbar: Toolbar = findViewById(R.id.toolbar_add_product_revenue)
        setSupportActionBar(toolbar)

        val myCalendar = Calendar.getInstance()
        val textview = this.findViewById<TextView>(R.id.date)

        // The picked values are written into myCalendar, so the next dialog opens on the last
        // chosen date; month is zero-based as Calendar expects.
        val dateListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = month
            myCalendar[Calendar.DAY_OF_MONTH] = day
            updateLabel(textview, myCalendar)
        }

        date.setOnClickListener {
            val dp = DatePickerDialog(this@AddProductRevenueActivity, dateListener,
                myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH])

            // Caps the picker at the current time, so a future date cannot be chosen for a sale.
            dp.datePicker.maxDate = System.currentTimeMillis()
            dp.show()
        }

        // Reads both fields by id rather than from cs, since the quantity has to be fetched from
        // the other view anyway.
        unit_price.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {


                val textQuantity = findViewById<EditText>(R.id.quantity)

                val quantity = textQuantity.text.toString()

                // A blank or whitespace-only quantity counts as 0, which keeps the product at 0
                // and leaves the amount untouched.
                val _quantity: Int = if (quantity.trim().isEmpty()) {
                    0
                } else {
                    findViewById<EditText>(R.id.quantity).text.toString().toInt()
                }

                val textPrice = findViewById<EditText>(R.id.unit_price)

                val price = textPrice.text.toString()

                // A blank price, or one that is not a number, counts as 0.
                val _unit_price: Double = price.toDoubleOrNull() ?: 0.0

                // Int times Double gives a Double, so quantity 3 and price 2 put "6.0" in the
                // amount, and 3 at 2.5 gives "7.5".
                val result = _quantity * _unit_price

                // The amount is only written for a positive product, so clearing either field
                // keeps whatever amount was typed by hand.
                if (result > 0) {

                    val amount = findViewById<EditText>(R.id.amount)
                    amount.setText(Editable.Factory.getInstance().newEditable("$result"))
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // Mirrors the unit price watcher, so editing either field updates the amount.
        quantity.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {


                val textQuantity = findViewById<EditText>(R.id.quantity)

                val quantity = textQuantity.text.toString()

                val _quantity: Int = if (quantity.trim().isEmpty()) {
                    0
                } else {
                    findViewById<EditText>(R.id.quantity).text.toString().toInt()
                }

                val textPrice = findViewById<EditText>(R.id.unit_price)

                val price = textPrice.text.toString()

                // A blank price, or one that is not a number, counts as 0.
                val _unit_price: Double = price.toDoubleOrNull() ?: 0.0

                val result = _quantity * _unit_price

                if (result > 0) {

                    val amount = findViewById<EditText>(R.id.amount)
                    amount.setText(Editable.Factory.getInstance().newEditable("$result"))
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })


        val spinner = findViewById<Spinner>(R.id.product_type)
        // Attached before initializeProductTypeSpinner sets the adapter, so the spinner's initial
        // selection of the first product also fills the package spinner.
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val productValue = findViewById<Spinner>(R.id.product_type)
                val value = productValue.selectedItem as Product
                // Throws if the selected product has no id.
                updatePackageTypeSpinner(value.id!!)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        initializeProductTypeSpinner()
        initButtons()
        // Only attaches the click listener; nothing is saved during onCreate.
        saveIncome()

    }

    private fun initButtons() {
        val back = findViewById<IconicsTextView>(R.id.back)
        back.setOnClickListener {
            finish()
        }
        val clear = findViewById<IconicsButton>(R.id.clear)
        // Empties the text fields and the date label only; both spinners keep their current
        // selections.
        clear.setOnClickListener {

            description.setText("")
            amount.setText("")
            quantity.setText("")
            unit_price.setText("")
            val date = findViewById<TextView>(R.id.date)
            date.setText("")
             buyer.setText("")
        }
    }

    private fun updateLabel(textview: TextView, myCalendar: Calendar) {
        // This pattern must match the one used to parse the date in saveIncome, or the parse there
        // fails.
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        textview.setText(sdf.format(myCalendar.time))
    }

    fun saveIncome() {

        save_income.setOnClickListener {

            val desc = findViewById<EditText>(R.id.description)
            val _desc = desc.text.toString()
            val amt = findViewById<EditText>(R.id.amount)
            val _amt = amt.text.toString()
            val dte = findViewById<TextView>(R.id.date)
            val _dte = dte.text.toString()
            val _buyer = buyer.text.toString()
            val _quantity = quantity.text.toString()
            val _unit_price = unit_price.text.toString()
            val product = findViewById<Spinner>(R.id.product_type)
            // The nullable casts let an empty spinner reach the check below as null rather than
            // fail here.
            val selected_product = product.selectedItem as Product?
            val package_ = findViewById<Spinner>(R.id.product_package)

            val selected_package = package_.selectedItem as YogurtPackage?

            val revenue = Revenue()

            // Description and buyer are optional. Amount and unit price must parse as numbers,
            // while quantity is only checked for being non-blank. The amount is saved as shown,
            // whether computed or typed by hand.
            if(_amt.toDoubleOrNull() == null || _dte.isBlank() || _unit_price.toDoubleOrNull() == null || _quantity.isBlank() || selected_product == null || selected_package == null){
                shortToast(this, "Please fill all the required fields!")

            }else{

                revenue.id = UUID.randomUUID().toString()
                // Stores the product's toString() text as the item name.
                revenue.itemName =selected_product.toString()
                revenue.description = _desc
                revenue.amount = _amt.toDouble()
                revenue.buyer = _buyer
                revenue.unit_price = _unit_price.toDouble()
                revenue.quantity = _quantity.toInt()
                revenue.product_package_id = selected_package.id
                // category and type are fixed strings, so every entry from this screen is tagged
                // the same way.
                revenue.category = "product"
                revenue.product_id = selected_product.id
                // Parses the label set by updateLabel, so 05/03/2024 becomes that day at midnight
                // in the default time zone.
                revenue.date = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(_dte)
                revenue.type = "farm_item"
                revenue.save()

                // The "product" extra is passed as the string "true", not a Boolean.
                startActivity(Intent(this, RevenueList::class.java).apply {
                    putExtra("product", "true")
                })
                shortToast(this, "Product revenue successfully recorded!")
            }


        }
    }
    /**
     * The default handling finishes this screen, then RevenueList is started again on top.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        startActivity(Intent(this, RevenueList::class.java))

    }

    private fun initializeProductTypeSpinner() {
        // Loads every product, unfiltered, each time this runs.
        val allProducts = Product.getAllProducts()

        productAdapter =
            ArrayAdapter<Product>(this, android.R.layout.simple_spinner_item, allProducts)
        productAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<Spinner>(R.id.product_type)

        spinner.adapter = productAdapter
        productAdapter.notifyDataSetChanged()

    }

    /**
     * Called from the product listener with the selected product's id; any earlier package
     * selection is dropped along with the old adapter.
     */
    private fun updatePackageTypeSpinner(productId: String) {
        val allPackagesByProduct = YogurtPackage.getAllByProduct(productId)
        packageAdapter =
            ArrayAdapter<YogurtPackage>(this, android.R.layout.simple_spinner_item, allPackagesByProduct)
        packageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<Spinner>(R.id.product_package)

        spinner.adapter = packageAdapter
        packageAdapter.notifyDataSetChanged()

    }
}
