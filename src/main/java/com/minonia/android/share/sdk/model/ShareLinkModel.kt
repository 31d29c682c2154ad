package com.minonia.android.share.sdk.model

import com.minonia.android.share.sdk.presenter.ShareLinkView

/**
 * Model Interface for Share with links
 *
 */
interface ShareLinkModel : ShareModel {
    /**
     * The outcome is reported through onLinkCreated or onLinkCreationFailed on the given view.
     */
    fun createShareLink(shareLinkPresenter: ShareLinkView)
}
