/*
 * Defines the sync status codes and the flag, error and save members that synchronized models
 * implement.
 */
package com.sybelia.elunda.mobile.database

interface Syncable {

    //sync status values
    companion object{
        const val STATUS_SYNCED = 0
        const val STATUS_NEW = 1
        const val STATUS_EDITED = 2
        const val STATUS_COMPLETE = 3
    }

    var updateFlag : Int
    var syncError: String?

    fun save() : Boolean
}
