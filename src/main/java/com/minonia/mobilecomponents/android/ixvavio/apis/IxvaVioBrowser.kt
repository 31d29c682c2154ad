package com.minonia.mobilecomponents.android.ixvavio.apis

import com.minonia.mobilecomponents.android.ixvavio.apis.file.FileApiBrowser
import com.minonia.mobilecomponents.android.ixvavio.apis.job.JobApiBrowser

/**
 * Browses to access the classes concerned with Data Vault/Vault API calls.
 */
class IxvaVioBrowser
/**
 * The constructor is internal, so code outside this module can use instances but cannot create
 * them.
 */
internal constructor(
    private val fileApiBrowser: FileApiBrowser,
    private val jobApiBrowser: JobApiBrowser,
) {
    /**
     * Provides a file API browser for calling the File Operations of the Data Vault/Vault API.
     */
    fun file(): FileApiBrowser = fileApiBrowser

    /**
     * Provides a job API browser for calling the Job Status of the Data Vault/Vault API.
     */
    fun job(): JobApiBrowser = jobApiBrowser
}
