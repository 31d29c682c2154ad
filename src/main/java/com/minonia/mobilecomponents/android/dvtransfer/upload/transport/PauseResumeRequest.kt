package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

/**
 * A request wrapper for a message to upload manager to pause/resume uploads.
 */
class PauseResumeRequest(var pauseReason: Int, var resumeReason: Int) :
    ActionRequestWrapper(ActionRequest.PAUSE_RESUME)
