/*
 * Event carrying the id of an animal that was added.
 */
package com.sybelia.elunda.mobile.events

data class AnimalAddEvent(val id: String)
