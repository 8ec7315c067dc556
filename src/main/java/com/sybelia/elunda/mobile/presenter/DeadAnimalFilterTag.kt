/*
 * Holds an id and a name; equality and hashing compare both fields.
 */
package com.sybelia.elunda.mobile.presenter

data class DeadAnimalFilterTag(val id: String, val name: String)
