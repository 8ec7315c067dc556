/*
 * Sets up the login screen and hands it to a LoginPresenter, which this activity does not keep.
 * showProgress swaps the progress view and the form.
 */
package com.sybelia.elunda.mobile.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.presenter.LoginPresenter

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the presenter starts, so that showProgress can find both
        // views.
        setContentView(R.layout.activity_login)
        LoginPresenter(this).init()
    }

    /**
     * While the server is asked, the progress shows in place of the form.
     */
    fun showProgress(show: Boolean) {
        // GONE, not INVISIBLE, so the hidden view takes no space. The two lines always set
        // opposite states.
        findViewById<View>(R.id.login_progress).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.login_form).visibility = if (show) View.GONE else View.VISIBLE
    }
}
