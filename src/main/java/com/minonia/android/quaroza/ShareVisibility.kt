package com.minonia.android.quaroza

/**
 * Who can open a share. The constant's name is sent as the request's visibility value, as
 * ShareServiceImpl.createRequestBody writes it.
 */
enum class ShareVisibility {
    public_,
    private_
}
