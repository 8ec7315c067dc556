/*
 * Pairs an animal stage's id with its display name to form a filter tag.
 */
package com.sybelia.elunda.mobile.presenter

data class SoldAnimalFilterTag (
    val id : String,
    val name : String
)
