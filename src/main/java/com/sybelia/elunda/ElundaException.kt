/*
 * Defines an unchecked exception that carries only a message string.
 */
package com.sybelia.elunda

class ElundaException(message: String): java.lang.RuntimeException(message)
