/*
 * Pairs an animal stage's id with its shown name for filtering.
 */
package com.sybelia.elunda.mobile.presenter

data class LostAnimalFilterTag(val id: String, val name: String)
