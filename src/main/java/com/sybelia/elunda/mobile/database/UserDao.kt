/*
 * Exposes a getUser lookup by id through the companion object.
 */
package com.sybelia.elunda.mobile.database

class UserDao{
    companion object {
        fun getUser(id: String) : User?{

            return null
        }
    }

}
