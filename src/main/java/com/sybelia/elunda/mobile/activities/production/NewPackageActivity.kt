/*
 * Collects the details of a new yogurt package (name, description, size, package type, unit and
 * owning product) and saves them as a YogurtPackage record. onCreate fills the two
 * MaterialSpinners with fixed choices, binds the product Spinner to every product from
 * Product.getAllProducts(), then registers the back, clear and save handlers. The first spinner
 * entry "-- Select one --" marks "nothing chosen". The spinner setup, the clear handler and the
 * save check all use that exact text, so it must stay identical in all three places. The back
 * button, the system back key and a successful save each start AddProductActivity.
 */
package com.sybelia.elunda.mobile.activities.production

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.e_lunda.magicwand.e_lunda.R
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.database.YogurtPackage
import com.sybelia.elunda.mobile.utilities.shortToast

import java.util.UUID

class NewPackageActivity: AppCompatActivity() {
    lateinit var onItemSelected : (Int) -> Unit
    lateinit var productAdapter: ArrayAdapter<Product>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_add_yogurt_package)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_add_yoghut))

        // The first item is the placeholder that the save check treats as unselected.
        findViewById<MaterialSpinner>(R.id.package_type)
                .setItems("-- Select one --","Cup", "Jerrycan", "Sacket", "Tin/Container")

        findViewById<MaterialSpinner>(R.id.unit)
                .setItems( "-- Select one --", "Millilitre (ml)", "Litre (L)", "Grams (g)", "Kilogram (Kg)")

        initializeProductTypeSpinner()
        initButtons()
        // Only registers the save click listener; nothing is read or saved during onCreate.
        savePackage()
    }

    private fun initButtons() {
        findViewById<IconicsTextView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
                // This activity is finished as AddProductActivity is launched, so going back from
                // there does not return to this form.
                startActivity(Intent(this@NewPackageActivity, AddProductActivity::class.java))
            }
        })

        findViewById<IconicsButton>(R.id.clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<EditText>(R.id.description).setText("")
                // The spinner is reset by setting its displayed text, because the save check reads
                // that text rather than a selected index.
                findViewById<MaterialSpinner>(R.id.package_type).setText("-- Select one --")
                findViewById<MaterialSpinner>(R.id.unit).setText("-- Select one --")

                findViewById<EditText>(R.id.name).setText("")
                findViewById<EditText>(R.id.size).setText("")
            }
        })
    }

    fun savePackage() {
        findViewById<Button>(R.id.save_package).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val description = findViewById<EditText>(R.id.description).text.toString()
                val size = findViewById<EditText>(R.id.size).text.toString()
                val name = findViewById<EditText>(R.id.name).text.toString()
                val packageType = findViewById<MaterialSpinner>(R.id.package_type).text.toString()
                val itemUnit = findViewById<MaterialSpinner>(R.id.unit).text.toString()

                // selectedItem is null when the product list is empty, so as? gives null and the
                // form is rejected below.
                val mProduct = findViewById<Spinner>(R.id.product).selectedItem as? Product
                val yogurtPackage = YogurtPackage()

                if(mProduct == null || size.toDoubleOrNull() == null || packageType == "-- Select one --" || itemUnit == "-- Select one --"){
                    shortToast(this@NewPackageActivity,"Please fill all the required fields!")
                    return
                }

                // A fresh random UUID on each save, so two saves with identical fields create two
                // separate records.
                yogurtPackage.id = UUID.randomUUID().toString()
                yogurtPackage.type = packageType
                yogurtPackage.unit = itemUnit
                yogurtPackage.product_id = mProduct.id
                yogurtPackage.description = description
                yogurtPackage.size = size.toDouble()
                yogurtPackage.name = name
                yogurtPackage.save()
                // Unlike the back button, this path does not call finish, so the form stays
                // beneath AddProductActivity in the back stack.
                startActivity(Intent(this@NewPackageActivity,AddProductActivity::class.java))
                shortToast(this@NewPackageActivity,"Package Successfully Created!")
            }
        })
    }

    private fun initializeProductTypeSpinner() {
        val productList : List<Product> = Product.getAllProducts()
        // With simple_spinner_item, ArrayAdapter shows each Product by its toString.
        productAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, productList)
        productAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val spinner = findViewById<Spinner>(R.id.product)
        spinner.adapter = productAdapter

        productAdapter.notifyDataSetChanged()

    }

    override fun onBackPressed() {
        // super finishes this activity by default, and AddProductActivity is then started in its
        // place.
        super.onBackPressed()
        startActivity(Intent(this,AddProductActivity::class.java))
    }
}
