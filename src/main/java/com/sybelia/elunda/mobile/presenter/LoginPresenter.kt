/*
 * Drives the sign-in screen. init reads the first stored User once and wires three buttons, so the
 * sign-in handler always checks against that snapshot. If a user is stored, the entered
 * credentials are matched locally. Otherwise an AUTHENTICATE request goes to the server, and a
 * successful response saves the farm and user before a sync event is posted. Both success paths
 * close this screen and open the home screen, while the other two buttons open web pages in an
 * external viewer.
 */
package com.sybelia.elunda.mobile.presenter

import android.content.Intent
import android.net.Uri
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.e_lunda.magicwand.e_lunda.R
import com.sybelia.elunda.mobile.activities.HomeActivity
import com.sybelia.elunda.mobile.activities.LoginActivity
import com.sybelia.elunda.mobile.connection.Connection
import com.sybelia.elunda.mobile.connection.toFarm
import com.sybelia.elunda.mobile.connection.toUser
import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.events.StartSyncEvent
import com.sybelia.elunda.mobile.events.tinyBus
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.mobile.utilities.longToast
import com.sybelia.elunda.proto.ClientRequest
import com.sybelia.elunda.proto.ServerResponse

class LoginPresenter(private val loginActivity: LoginActivity) {
    fun init(): LoginPresenter {

        // Read once and captured by the click listener, so every tap compares against this same
        // snapshot; null sends taps down the server path.
        val onlyUser = DbUtility.fetchFirst(User::class.java)

        loginActivity.findViewById<Button>(R.id.btn_sign_in_button).setOnClickListener {
            doLogin(onlyUser)
        }

        loginActivity.findViewById<android.widget.Button>(R.id.create_account).setOnClickListener {
            createAccount()
        }

        loginActivity.findViewById<TextView>(R.id.forgot_password).setOnClickListener {
            forgotPassword()
        }
        return this
    }


    private fun doLogin(user: User?){
        val password = loginActivity.findViewById<EditText>(R.id.txt_password).text.toString()
        val email = loginActivity.findViewById<AutoCompleteTextView>(R.id.txt_email).text.toString()

        // Blank fields stop here with a toast, and no local check or network call happens.
        if (email.isNotBlank() && password.isNotBlank()) {
            if(user != null){
                // The email field's text is compared with the stored phoneNumber, and both values
                // must match exactly.
                if(email == user.phoneNumber && password == user.password){
                    loginActivity.finish()
                    loginActivity.startActivity(Intent(loginActivity, HomeActivity::class.java))
                }else{
                    loginActivity.longToast("Please Enter correct credentials")
                }
            }else {
                val request = ClientRequest.Builder()
                        .request(ClientRequest.RequestType.AUTHENTICATE)
                        .username(email)
                        .password(password)
                        .build()

                // Progress is shown before the async call, but only the failure callback hides it,
                // because the success path leaves the screen instead.
                loginActivity.showProgress(true)
                // The response is saved before StartSyncEvent(true) is posted, so the sync starts
                // with the new user and farm already stored.
                Connection.postDataAsync(request, { onLoginSuccessFull(it, email, password); tinyBus.post(StartSyncEvent(true))  }) {
                    loginActivity.longToast("Failed to Login. Please try again.")
                    loginActivity.runOnUiThread { loginActivity.showProgress(false) }
                }
            }
        } else {
            loginActivity.longToast("Please fill all fields!")
        }
    }


    private fun onLoginSuccessFull(serverResponse: ServerResponse, username: String, pPassword: String) {
        // A response without a farm leaves farm null, and the user is still saved with no farm
        // linked.
        val farm = serverResponse.farm?.let { it.toFarm() }
        farm?.save()
        val user = serverResponse.user
        val user_role = serverResponse.user.user_role
        // The entered username and password are stored with the user, which lets later logins use
        // the local check in doLogin.
        val user1 = user.toUser(username, pPassword, user_role)
        user1.farm = farm
        user1.save()
        loginActivity.finish()
        loginActivity.startActivity(Intent(loginActivity, HomeActivity::class.java))
    }

    private fun createAccount() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://farmapp.example:8080/app/user/signup"))
        loginActivity.startActivity(intent)
    }

    private fun forgotPassword() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://farmapp.example:8080/app/passwordHandler/forgotPassword"))
        loginActivity.startActivity(intent)
    }


}
