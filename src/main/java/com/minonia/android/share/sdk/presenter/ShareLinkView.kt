/*
 * Callbacks between a link presenter and its model: start creation, then receive the link or the
 * failure.
 */
package com.minonia.android.share.sdk.presenter

import com.minonia.android.quaroza.exception.QuaroZaException

/**
 * Presenter Interface for Share Link
 *
 */
interface ShareLinkView : SharePresenter {
    fun startLinkCreation()
    fun onLinkCreationFailed(quaroZaException: QuaroZaException)
    fun onLinkCreated(shareLink: String?)
}
