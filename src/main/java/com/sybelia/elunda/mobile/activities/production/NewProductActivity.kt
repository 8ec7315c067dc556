/*
 * Form for creating a product from a name and a description, saved as a Product with a random UUID
 * id. onCreate sets the layout and toolbar, then registers the back, clear and save handlers. Only
 * the name is required. The back button, the system back key and a successful save each lead to
 * AddProductActivity.
 */
package com.sybelia.elunda.mobile.activities.production

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.e_lunda.magicwand.e_lunda.R
import com.mikepenz.iconics.view.IconicsButton
import com.mikepenz.iconics.view.IconicsTextView
import com.sybelia.elunda.mobile.database.Product
import com.sybelia.elunda.mobile.utilities.shortToast

import java.util.UUID

class NewProductActivity: AppCompatActivity() {
    lateinit var onItemSelected : (Int) -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_add_product)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_add_product))

        initButtons()
        saveProduct()
    }

    private fun initButtons() {
        findViewById<IconicsTextView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Finishing here removes this form from the back stack as AddProductActivity
                // starts.
                finish()
                startActivity(Intent(this@NewProductActivity, AddProductActivity::class.java))
            }
        })

        findViewById<IconicsButton>(R.id.clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<EditText>(R.id.description).setText("")
                // Clearing empties both fields; nothing already saved is affected.
                findViewById<EditText>(R.id.name).setText("")
            }
        })
    }

    fun saveProduct() {
        findViewById<Button>(R.id.save_package).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val description = findViewById<EditText>(R.id.description).text.toString()
                val name = findViewById<EditText>(R.id.name).text.toString()
                val product = Product()

                // isBlank rejects both "" and whitespace-only names such as "   ". The description
                // may stay empty.
                if(name.isBlank()){
                    shortToast(this@NewProductActivity,"Please fill all the required fields!")
                    return
                }

                // A new UUID on each save, so saving the same name twice creates two products.
                product.id = UUID.randomUUID().toString()
                product.description = description
                product.name = name
                product.save()
                // The activity is not finished here, so this form remains in the back stack.
                startActivity(Intent(this@NewProductActivity,AddProductActivity::class.java))
                shortToast(this@NewProductActivity,"Product Successfully Created!")
            }
        })
    }

    override fun onBackPressed() {
        // super finishes this activity by default before AddProductActivity is started.
        super.onBackPressed()
        startActivity(Intent(this,AddProductActivity::class.java))
    }
}
