/*
 * A Dagger Factory that returns the provider's value cast by switchId: 0 as
 * StoryDescriptionProvider, 1 as UiUploadFileActionAdapter, and any other id as
 * DownloadTransferListener.
 */
package com.minonia.android.di

import download.action.UiUploadFileActionAdapter
import app.folderitems2.DownloadTransferListener
import app.stories4.StoryDescriptionProvider
import dagger.internal.Factory
import javax.inject.Provider

class FlashbacksStoreProvider(
    private val instance: Any,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any> {

    override fun get(): Any? {
        when(switchId)
        {
            FLASH_BACKS_STORE_PROVIDER_OBJECT ->
                return provider.get() as StoryDescriptionProvider
            UI_UPLOAD_FILE_ACTION_OBJECT ->
                return provider.get()
                        as UiUploadFileActionAdapter
            else ->
                return provider.get()
                        as DownloadTransferListener

        }
    }

    /**
     * Only ids 0 and 1 have constants; the cast is the only check, so a wrong pairing fails with
     * ClassCastException.
     */
    private companion object {
        const val FLASH_BACKS_STORE_PROVIDER_OBJECT:Int = 0
        const val UI_UPLOAD_FILE_ACTION_OBJECT:Int = 1
    }
}
