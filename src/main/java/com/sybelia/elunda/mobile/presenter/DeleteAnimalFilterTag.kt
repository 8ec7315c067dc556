/*
 * Pairs an AnimalStage id and name for the delete screen's filter.
 */
package com.sybelia.elunda.mobile.presenter

data class DeleteAnimalFilterTag(val id: String, val name: String) {
}
