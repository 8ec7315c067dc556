/*
 * Extension helpers test and set updateFlag by status code and pair that with save(). saveSynced
 * clears syncError and marks the row synced in a single save, while saveSyncError keeps the
 * current flag.
 */
@file:JvmName("SyncableKt")

package com.sybelia.elunda.mobile.database

//checks for the various sync states

val Syncable.isNew get() = updateFlag == Syncable.STATUS_NEW
val Syncable.isSynced get() = updateFlag == Syncable.STATUS_SYNCED
val Syncable.isEdited get() = updateFlag == Syncable.STATUS_EDITED


fun <T : Syncable> T.markAsNew(): T = apply{ updateFlag = Syncable.STATUS_NEW }
fun <T : Syncable> T.markAsSynced(): T = apply{ updateFlag = Syncable.STATUS_SYNCED }
fun <T : Syncable> T.markAsEdited(): T = apply{ updateFlag = Syncable.STATUS_EDITED }


/**
 * A synced (0) or complete (3) row becomes edited (2), while a new row stays 1. The result of
 * save() is discarded.
 */
fun <T : Syncable> T.saveWithFlags(): T{
    if (!isNew) markAsEdited()
    save()
    return this
}

fun Syncable.saveSynced() : Boolean{
    syncError = null
    updateFlag = Syncable.STATUS_SYNCED
    return save()
}

fun Syncable.saveSyncError(error: String): Boolean{
    syncError = error
    return save()
}

fun Syncable.saveWithNoError() : Boolean{
    syncError = null
    return save()
}
