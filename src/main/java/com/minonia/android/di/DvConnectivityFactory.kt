/*
 * Dagger factory serving three bindings from one Provider, chosen by caseIndex: a connectivity
 * implementation, the platform StorageManager looked up from a Context, or an account URI handler.
 */
package com.minonia.android.di

import android.content.Context
import android.os.storage.StorageManager
import com.minonia.mobilecomponents.android.ixvavio.DvConnectivityImpl
import app.assistant.command.AssistantAccountUriHandler
import dagger.internal.Factory
import javax.inject.Provider

class DvConnectivityFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> provider.get() as DvConnectivityImpl?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            // getSystemService can return null, so a missing storage service fails here with
            // NullPointerException rather than later in a caller.
            1 -> (provider.get() as Context).getSystemService(Context.STORAGE_SERVICE) as StorageManager?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            else -> provider.get() as AssistantAccountUriHandler
        }
}
