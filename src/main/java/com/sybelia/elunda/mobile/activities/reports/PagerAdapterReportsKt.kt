package com.sybelia.elunda.mobile.activities.reports

/**The number of report pages.  */
private val NUM_PAGES = 3
