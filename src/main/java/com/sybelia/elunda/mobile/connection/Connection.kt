package com.sybelia.elunda.mobile.connection

import com.sybelia.elunda.mobile.database.User
import com.sybelia.elunda.mobile.utilities.DbUtility
import com.sybelia.elunda.proto.ClientRequest

/**
 * Credentials come from the first stored User. The config block runs after them, so it can
 * override the request type, username or password.
 */
fun clientRequest(cr: ClientRequest.RequestType, config: (ClientRequest.Builder.() -> Unit)? = null) =
        ClientRequest.Builder()
                .request(cr)
                .run {
                    val user = DbUtility.fetchFirst(User::class.java)
                    if (user != null) {
                        username(user.phoneNumber)
                        password(user.password)
                    } else {
                        // Builds no request without a stored user.
                        throw RuntimeException("No User Found In Data Base")
                    }
                }
                .apply {
                    config?.invoke(this)
                }
