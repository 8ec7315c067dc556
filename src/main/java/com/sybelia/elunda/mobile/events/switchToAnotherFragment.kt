/*
 * Event carrying the position of the fragment to switch to.
 */
package com.sybelia.elunda.mobile.events

data class switchToAnotherFragment(val position: Int)
