/*
 * Event carrying the id of an animal that was edited.
 */
package com.sybelia.elunda.mobile.events

data class AnimalEditEvent(val id: String)
