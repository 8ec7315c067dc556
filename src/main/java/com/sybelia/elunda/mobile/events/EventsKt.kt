/*
 * Shares one TinyBus tied to the application. unregisterSafe checks registration first, so it can
 * be called on objects that are not registered. The page helpers post a PageChangeRequest after a
 * 50 ms delay.
 */
@file:JvmName("EventsKt")

package com.sybelia.elunda.mobile.events

import com.sybelia.elunda.mobile.Globals

import de.halfbit.tinybus.TinyBus

val tinyBus: TinyBus get() = TinyBus.from(Globals.application)

fun TinyBus.unregisterSafe(any: Any) {
    if (this.hasRegistered(any)) this.unregister(any)
}

fun PageChangeEvent.goForward(tinyBus: TinyBus) {
    tinyBus.postDelayed(PageChangeRequest(this.position + 1), 50L)
}

fun PageChangeEvent.goBack(tinyBus: TinyBus) {
    val page = this.position - 1
    tinyBus.postDelayed(PageChangeRequest(page), 50L)
}

fun PageChangeEvent.goToPrevious(tinyBus: TinyBus) {
    tinyBus.postDelayed(PageChangeRequest(this.previous), 50L)
}
