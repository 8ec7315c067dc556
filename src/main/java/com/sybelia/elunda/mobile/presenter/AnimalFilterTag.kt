/*
 * Immutable id-and-name pair describing one animal filter tag.
 */
package com.sybelia.elunda.mobile.presenter

data class AnimalFilterTag(val id:String,
                           val name: String)
