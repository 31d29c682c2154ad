/*
 * Wraps the CANCEL_ALL action as a request wrapper that carries no other data.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

class CancelAllRequestWrapper : ActionRequestWrapper(ActionRequest.CANCEL_ALL)
