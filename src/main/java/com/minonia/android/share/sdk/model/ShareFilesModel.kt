/*
 * Contract for a model that downloads the shared files for a files view and can cancel that
 * download.
 */
package com.minonia.android.share.sdk.model

import com.minonia.android.share.sdk.presenter.ShareFilesView

/**
 * Model Interface for Share Files
 *
 */
interface ShareFilesModel : ShareModel {
    fun startDownload(shareFilesPresenter: ShareFilesView)
    fun cancelDownload()
}
