/*
 * Holds process-wide state: a lateinit application instance that must be assigned before it is
 * read, and a two-thread pool for background work.
 */
package com.sybelia.elunda.mobile

import com.sybelia.elunda.mobile.application.ELundaApplication

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Globals {
    companion object {
        lateinit var application: ELundaApplication
        val executors: ExecutorService = Executors.newFixedThreadPool(2)!!
    }
}
