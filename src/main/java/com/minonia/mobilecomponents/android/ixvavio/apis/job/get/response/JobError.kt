/*
 * Holds a failed job's message and code as parsed from the response.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.job.get.response

data class JobError(val message: String, val code: String)
