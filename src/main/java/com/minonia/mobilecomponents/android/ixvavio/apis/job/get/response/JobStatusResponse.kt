/*
 * The four states a job status lookup can report, each keeping the job uid; only Success and Error
 * carry extra data.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.job.get.response

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode

sealed class JobStatusResponse(val uid: String) {

    class Success(uid: String, val files: List<FileNode>) : JobStatusResponse(uid)

    class Running(uid: String) : JobStatusResponse(uid)

    class Error(uid: String, val error: JobError) : JobStatusResponse(uid)

    class Cancelled(uid: String) : JobStatusResponse(uid)
}
