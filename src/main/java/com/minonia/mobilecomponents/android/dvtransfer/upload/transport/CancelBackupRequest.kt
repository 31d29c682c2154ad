package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

/**
 * A request wrapper for a message to upload manager to cancel session.
 */
class CancelBackupRequest : ActionRequestWrapper(ActionRequest.CANCEL_BACKUP)
